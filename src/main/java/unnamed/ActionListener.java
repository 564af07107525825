package unnamed;

/**
 * Callbacks used by the controller and the event queue.
 */
public interface ActionListener {

    void onFinished();

    void onAction(Event event);

    void onComplete();

    void onProgress(int value);

    void onStep(int step);

    void onReset();
}
