/*
 * Links a GameState to its listener and clears TickScheduler's selected tile on creation.
 */
package unnamed;

public final class LevelGame extends GameLink {
  public LevelGame(GameState game, ActionListener listener) {
    super(game, listener);
    TickScheduler.setTile(null);
  }

  public final GameState getState() {
    return (GameState) getGame();
  }
}
