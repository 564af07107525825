/*
 * Ticks a GameState each second after a one-second delay. setRunning cancels any current Timer
 * and, when play is true, schedules this task on a new one. run skips while paused, and cancels
 * itself when the game reports running or advance returns true.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public final class LevelClock extends TimerTask {
  public Timer timer;
  public GameState game;

  public LevelClock(GameState game) {
    this.timer = new Timer();
    this.game = game;
  }

  public final void setRunning(boolean play) {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    if (!play) {
      return;
    }
    this.timer = new Timer();
    this.timer.schedule(this, 1000L, 1000L);
  }

  public final void run() {
    if (GameManager.paused) {
      return;
    }
    if (this.game.isRunning()) {
      cancel();
      return;
    }
    if (this.game.advance()) {
      cancel();
    }
  }
}
