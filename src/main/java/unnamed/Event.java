/*
 * Event bound to its dispatching queue; dispatch hands it back as operation 3, or does nothing
 * without a queue.
 */
package unnamed;

public class Event {
    public EventQueue source;

    final void setSource(EventQueue source) {
        this.source = source;
    }

    public final void dispatch(int type, boolean flag) {
        if(this.source != null) {
            this.source.process(this, 3);
        }

    }
}
