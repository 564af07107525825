/*
 * Holds global tick state: one listener, the Cell being ticked for, and the Timer that drives
 * TickTask. setTile replaces the timer each call, and null stops ticking.
 */
package unnamed;

import java.util.Timer;

public final class TickScheduler {
    static TickListener listener;
    public static Timer timer;
    static int tickCount;
    public static Cell tile;

    static {
        timer = new Timer();
    }

    public static void setListener(TickListener l) {
        listener = l;
    }
    public static void setTile(Cell value) {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        tile = value;

        if(tile != null) {
            timer = new Timer();
            // The first tick comes after 100 ms, then one every 100 ms.
            timer.schedule(new TickTask(), 100, 100);
        }
    }

    public static Cell getTile() {
        return tile;
    }
}
