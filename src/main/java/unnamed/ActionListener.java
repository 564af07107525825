/*
 * Callbacks; ActionController and EventQueue call onFinished, onComplete and onAction.
 */
package unnamed;

public interface ActionListener {

    void onFinished();

    void onAction(Event event);

    void onComplete();

    void onScore(int score);

    void onLevelUp(int level);

    void onClockTick();
}
