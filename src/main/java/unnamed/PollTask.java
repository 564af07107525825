/*
 * Timer task that polls one action per tick. When isDone returns true it cancels its own schedule
 * and reports a final completion; otherwise it reports a non-final poll.
 */
package unnamed;

import java.util.TimerTask;

public final class PollTask extends TimerTask {

    public Action action;
    public ActionScheduler scheduler;

    public PollTask(Action action, ActionScheduler scheduler) {
        this.action = action;
        this.scheduler = scheduler;
    }

    public final void run() {
        if (this.action.isDone()) {
            this.cancel();
            this.scheduler.complete(this.action, true);
        } else {
            this.scheduler.complete(this.action, false);
        }
    }
}
