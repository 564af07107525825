/*
 * Drives Actions for a Board: handleEvent passes each Action to an ActionScheduler, whose timer
 * polls it and reports every poll through finishAction. The running flag is set by start, which
 * also calls onFinished, and cleared by onActionStop.
 */
package unnamed;

public class ActionController extends ActionHost {
    public Board owner;
    public ActionListener listener;
    public ActionScheduler scheduler;
    public boolean running;

    public ActionController(Board owner) {
        this.owner = owner;
        scheduler = new ActionScheduler(this);
    }

    public ActionController() {
        scheduler = new ActionScheduler(this);
    }

    public final Board getOwner() {
        return owner;
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected final ActionListener getListener() {
        return listener;
    }

    public final boolean isRunning() {
        return running;
    }

    public void handleEvent(Event event) {
        if (event instanceof Action) {
            Action action = (Action) event;
            scheduler.schedule(action);
        }
    }

    /**
     * Runs on every poll. A non-final poll only calls listener.onComplete. The final poll first
     * returns the action to its queue through dispatch, then runs the start and stop hooks, which
     * clears running.
     */
    protected final void finishAction(Action action, boolean immediateCallback) {
        if (immediateCallback) {
            action.dispatch(3, true);
            onActionStart(action);
            onActionStop();
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    protected void onActionStart(Action action) {
    }

    protected void onActionStop() {
        running = false;
    }

    public final void start() {
        running = true;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public final void stop(boolean force, boolean notifyListener) {
        running = false;
    }
}
