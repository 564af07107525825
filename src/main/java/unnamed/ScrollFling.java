/*
 * Drives a ScrollView's scroll offset: each computed position goes to applyOffset, which also
 * clears the view's fling on the final step.
 */
package unnamed;

final class ScrollFling extends FlingThread {

    public ScrollView owner;

    ScrollFling(ScrollView sv, int pixelPos, int velPix, int minPix, int maxPix, int decelPix, int bounceAccelPix, boolean fix) {
        // Runs bounded between minPix and 0, with deceleration 300 and bounce acceleration 10000.
        super(pixelPos, velPix, minPix, 0, 300, 10000, true);
        owner = sv;
    }
    
    protected final void onPosition(int scrollPix, boolean stop) {
        ScrollView.applyOffset(owner, scrollPix, stop);
    }
}
