/*
 * Event whose completion is polled: isDone is asked repeatedly until it returns true.
 */
package unnamed;

public abstract class Action extends Event {

    public abstract boolean isDone();
}
