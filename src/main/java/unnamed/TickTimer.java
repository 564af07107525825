package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public final class TickTimer extends TimerTask {
  public Timer timer;
  public GameState level;

  public TickTimer(GameState level) {
    this.timer = new Timer();
    this.level = level;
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
    if (this.level.isRunning()) {
      cancel();
      return;
    }
    if (this.level.advance()) {
      cancel();
    }
  }
}
