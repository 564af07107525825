/*
 * Base for one-shot timers: start sets the deadline to now plus delay and starts a TimerThread,
 * which calls onExpire once that deadline passes; resetDeadline pushes the deadline back while it
 * waits.
 */
package unnamed;

public abstract class DelayedTimer {

    public final Thread thread;
    public final int delay;
    public long deadline;

    public DelayedTimer(int delay) {
        thread = new TimerThread(this);
        this.delay = delay;
    }

    /**
     * Can run only once, since a Thread cannot be started twice.
     */
    public final void start() {
        resetDeadline();
        thread.start();
    }

    public final void resetDeadline() {
        deadline = System.currentTimeMillis() + delay;
    }

    public abstract void onExpire();

    static long getDeadline(DelayedTimer timer) {
        return timer.deadline;
    }
}
