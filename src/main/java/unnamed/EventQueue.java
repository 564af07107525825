package unnamed;

import java.util.Vector;

/**
 * FIFO of events handed one at a time to the host while the host is idle.
 */
public class EventQueue {

    public ActionHost host;
    public Vector queue;
    public Event current;
    public ActionListener listener;

    public void process(Event event, int operation) {
        if(operation == 3) {
            // Operation 3 needs a non-null listener; other operations do nothing.
            this.listener.onAction(event);
        }

        // Clears the current event, then either reports that the host is still busy or moves on to
        // the next event.
        this.current = null;
        if(this.host.isRunning()) {
            this.listener.onFinished();
        } else {
            this.dispatchNext();
        }

    }

    public EventQueue(ActionHost actionHost, ActionListener listener) {
        this.queue = new Vector();
        this.host = actionHost;
        this.listener = listener;
    }

    public ActionHost getHost() {
        return this.host;
    }

    public void enqueue(Event event) {
        // Only the vector changes under the lock; dispatching happens outside it.
        synchronized(this) {
            this.queue.addElement(event);
        }

        this.dispatchNext();
    }

    /**
     * Does nothing while the host runs, so events wait in order until a later process or enqueue
     * call.
     */
    private void dispatchNext() {
        if(this.host.isRunning()) {
            return;
        }

        Event event;
        synchronized(this) {
            if(0 == this.queue.size()) {
                return;
            }
            event = this.current = (Event)this.queue.elementAt(0);
            this.queue.removeElementAt(0);
        }

        // Checked again because the host may have started while the lock was held; the event then
        // goes back to the head of the queue.
        if(this.host.isRunning()) {
            synchronized(this) {
                this.queue.insertElementAt(event, 0);
            }
            return;
        }

        // The source must be set before handling so the event can call dispatch later.
        event.setSource(this);
        this.host.handleEvent(event);
    }
}
