package unnamed;

/**
 * Shows the level number and how many moves are left of the maximum, i.e "13/10".
 *
 */
public final class LevelPanel extends HeaderBar {

	/**
	 * Placeholder level so setMovesLeft works before setLevel is called.
	 */
	public Level level = new Level(0, 0, 0, 0, 0, 0, 0);

	public LevelPanel() {
        setEnabled(false);
	}

	public final void setLevel(Level level) {
		this.level = level;
        setLeftText("Level: " + level.number);
	}

	public final void setMovesLeft(int movesLeft) {
        // Shown as "left/max", e.g. 7 left of 10 gives "7/10".
        setRightText(String.valueOf(movesLeft) + '/' + this.level.targetValue);
	}

}
