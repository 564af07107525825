/*
 * Runs on the Timer's own thread, toggling tickCount between 0 and 1, then notifying the listener
 * if one is set.
 */
package unnamed;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    public final void run(){
        TickScheduler.tickCount = (TickScheduler.tickCount + 1) % 2 ;
        if(TickScheduler.listener != null)
            TickScheduler.listener.onTick();
    }
}
