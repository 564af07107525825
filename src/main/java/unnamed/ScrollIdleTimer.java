/*
 * Fires 1000 ms after the last drag move. It starts a settling fling if none is running, then
 * drops itself from the view so the next drag creates a fresh timer.
 */
package unnamed;

final class ScrollIdleTimer extends DelayedTimer {

    public ScrollView owner;

    ScrollIdleTimer(ScrollView sv, int delay) {
        super(1000);
        owner = sv;
    }
    
    public final void onExpire() {
        if (ScrollView.getFling(owner) == null) {
            ScrollView.restartFling(owner, 0);
        }
        ScrollView.clearSnapTimer(owner, null);
    }
}
