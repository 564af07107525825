/*
 * Callback that TickTask invokes on each timer tick through TickScheduler's static listener.
 */
package unnamed;

public interface TickListener {
    void onTick();
}
