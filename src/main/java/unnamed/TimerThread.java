/*
 * Waits for a DelayedTimer's deadline, sleeping at least 1 ms per round and checking again after
 * each wake, since resetDeadline may have moved it. It calls onExpire once and then the thread
 * ends; an interrupt just starts another round.
 */
package unnamed;

final class TimerThread extends Thread {

    public DelayedTimer timer;

    TimerThread(DelayedTimer owner) {
        timer = owner;
    }

    public final void run() {

        boolean waiting = true;
        while (waiting) {

            long delay = DelayedTimer.getDeadline(timer) - System.currentTimeMillis();
            // If the deadline has already passed, sleeps 1 ms rather than a negative time, which
            // sleep rejects.
            if (delay < 1) {
                delay = 1;
            }

            // The deadline may have been pushed back while sleeping, so check it again.
            try {
                sleep(delay);
                if (DelayedTimer.getDeadline(timer) <= System.currentTimeMillis()) {
                    waiting = false;
                    timer.onExpire();
                }
            } catch (InterruptedException ignore) {
            }
        }
    }
}
