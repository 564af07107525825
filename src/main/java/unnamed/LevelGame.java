package unnamed;

public final class LevelGame extends GameLink {
  public LevelGame(LevelGame2 game, ActionListener listener) {
    super(game, listener);
    TickScheduler.setTile(null);
  }

  public final LevelGame2 dispatchNext() {
    return (LevelGame2) getGame();
  }
}
