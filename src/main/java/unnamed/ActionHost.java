/*
 * Event target; EventQueue checks isRunning before handing it the next event.
 */
package unnamed;

public abstract class ActionHost {

    public abstract void handleEvent(Event event);

    public abstract boolean isRunning();
}
