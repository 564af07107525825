package unnamed;

/**
 * Shows the level number and the score against the level's target, i.e "13/10".
 *
 */
public final class LevelPanel extends HeaderBar {

	/**
	 * Placeholder level so setScore works before setLevel is called.
	 */
	public Level level = new Level(0, 0, 0, 0, 0, 0, 0);

	public LevelPanel() {
        setEnabled(false);
	}

	public final void setLevel(Level level) {
		this.level = level;
        setLeftText("Level: " + level.number);
	}

	public final void setScore(int score) {
        // Shown as "score/target", e.g. 7 of 10 gives "7/10".
        setRightText(String.valueOf(score) + '/' + this.level.targetValue);
	}

}
