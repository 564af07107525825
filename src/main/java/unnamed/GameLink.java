/*
 * Wraps an ActionController as the host of an EventQueue, gives both the same listener, and
 * returns that controller typed.
 */
package unnamed;

public class GameLink extends EventQueue {
    public GameLink(ActionController controller, ActionListener listener) {
        super(controller, listener);
        controller.setListener(listener);
    }

    public final ActionController getGame() {
        return (ActionController)super.getHost();
    }
}
