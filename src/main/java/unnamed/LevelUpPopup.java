/*
 * Drives the game screen's level-up animation: each frame redraws the screen, and the end clears
 * the popup, restarts the clock and ends board animation.
 */
package unnamed;

final class LevelUpPopup extends LevelUpAnimation 
{
  public GameScreen screen;

  LevelUpPopup(GameScreen gameScreen) 
  {
    screen = gameScreen;
  }

  protected final void onFrame() 
  {
    screen.invalidate();

  }

  protected final void onFinished() 
  {
    screen.popup = null;
    screen.invalidate();
    screen.board.startClock();
    screen.board.animating = false;

  }

        
}
