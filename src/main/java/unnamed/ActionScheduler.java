/*
 * Owns one java.util.Timer for a controller: every scheduled action gets its own PollTask on it,
 * and each poll result goes back through complete to the controller's finishAction.
 */
package unnamed;

import java.util.Timer;

public class ActionScheduler {

    public ActionController controller;
    public Timer timer;

    public void complete(Action action, boolean immediate) {
        this.controller.finishAction(action, immediate);
    }

    public ActionScheduler(ActionController controller) {
        this.timer = new Timer();
        this.controller = controller;
    }

    // polls the action every 50 ms until it reports done
    public void schedule(Action action) {
        PollTask pollTask = new PollTask(action, this);
        this.timer.schedule(pollTask, 50L, 50L);
    }
}
