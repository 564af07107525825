/*
 * Hides the owning ScrollView's scrollbar through endScroll once its 1000 ms deadline passes.
 */
package unnamed;

final class HideBarTimer extends DelayedTimer {

    public ScrollView owner;

    HideBarTimer(ScrollView sv, int delay) {
        super(1000);
        owner = sv;
    }
    
    public final void onExpire() {
        ScrollView.endScroll(owner);
    }
}
