/*
 * Holds one child and scrolls it vertically by scrollOffset, which is 0 at the top and negative as
 * the content moves up. Pointer moves shift the offset directly. Release, activation and becoming
 * visible each start a ScrollFling of velocity 0, which settles the offset back into range and
 * bounces when it is past an edge. Scrolling shows the bar and arms HideBarTimer, which hides the
 * bar after a second, and ScrollIdleTimer, which settles the offset after a second without moves.
 * Those threads call back through the static helpers at the end, and hideBarLater and hideBar are
 * synchronized because they run on those threads as well as on the event thread.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// A ScrollView scrolls a single child vertically and paints a scrollbar
// while scrolling.
public final class ScrollView extends Container {

    // Scrollbar appearance.
    public int color = 0x888C88;
    public int barWidth = 3;
    public int barRadius = 2;
    public int barMargin = 4;
    public int barInset = 5;

    /**
     * Pixels the content is shifted; in range it lies between min(view height - content height, 0)
     * and 0.
     */
    public int scrollOffset;
    public boolean showBar = true;
    public boolean scrollEnabled = true;
    /**
     * True when the content is taller than the view; when false, pointer events go straight to the
     * superclass.
     */
    public boolean scrollable;
    public boolean showingBar;

    /**
     * The running fling, or null; stopFling clears it, and so does the arrival of the fling's
     * final position.
     */
    public FlingThread fling = null;
    /**
     * Each timer is one thread, so after it expires the field is set to null and the next scroll
     * builds a new one.
     */
    public DelayedTimer hideTimer = null;
    public DelayedTimer idleTimer = null;

    // Cached total height of the children, recomputed when dirty.
    public int contentHeight = 0;
    public boolean dirty = false;

    public boolean touched = false;
    public boolean dragging;
    public int dragY;
    /**
     * -1 means no drag origin has been recorded yet.
     */
    public int dragStart = -1;

    public ScrollView(Widget child) {
        
        super.addChild(child, false);
    }

    protected final void layoutChildren(int availWidth, int availHeight) {
        try {
            Widget child = getChild(0);
            // Only the first child is measured, with unlimited height, so it takes its full
            // content height; the view then takes the smaller of the child's size and the
            // available size.
            measureChild(child, availWidth, Integer.MAX_VALUE);
            int pixelWidth = Math.min(child.bounds.width, availWidth);
            int pixelHeight = Math.min(child.bounds.height, availHeight);
            setSize(pixelWidth, pixelHeight);
            // Marks the cached height stale so that the scrollable test below recounts it.
            dirty = true;
            scrollable = (getContentHeight() > pixelHeight);
        } catch (Exception ex) {
            System.out.println("ScrollView.sublayout() ");
        }
    }

    /**
     * Sum of child heights, recounted only after layoutChildren marks it dirty.
     */
    private int getContentHeight() {
        
        if (dirty) {
            dirty = false;
            int pixelHeight = 0;
            int count = super.children.size();
            for (int idx = 0; idx < count; idx++) {
                Widget child = (Widget) super.children.elementAt(idx);
                pixelHeight += child.bounds.height;
            }
            contentHeight = pixelHeight;
        }

        return contentHeight;
    }

    private void fling(int velocity) {
        // Clamps the velocity to ±1000 pixels per second. The range runs from view height minus
        // content height up to 0, e.g. a view of 200 and content of 500 give -300 to 0, and a
        // taller view gives 0 to 0.
        velocity = Math.max(Math.min(1000, velocity), -1000);
        int pixelHeight = getContentHeight();
        fling = new ScrollFling(this, scrollOffset, velocity, Math.min(bounds.height - pixelHeight, 0), 0, 300, 10000, true);
        fling.start();
    }

    /**
     * Returns true if a fling was running; the field is dropped at once, and cancel stops the
     * fling's loop and callbacks.
     */
    private boolean stopFling() {

        boolean running = false;
        if (fling != null) {
            fling.cancel();
            fling = null;
            running = true;
        }
        return running;
    }
    
    protected final void onActivate() {
        super.onActivate();
        fling(0);
    }

    final boolean handleEvent(PointerEvent e) {
        if (!scrollable) {
            return super.handleEvent(e);
        }
        
        switch (e.getType()) {
            // Ends a gesture: cancels any motion and starts a zero-velocity fling to settle into
            // range. After a real drag the event is returned as handled without being passed to
            // the superclass.
            case 2:
            case 4: {
                stopFling();
                fling(0);
                if (dragging) {
                    dragging = false;
                    dragStart = -1;
                    return true;
                }
                break;
            }
            case 0: {
                // Records the pointer Y and the offset at the start of the gesture; it is not yet
                // a drag.
                dragY = e.getY();
                dragging = false;
                dragStart = scrollOffset;
                break;
            }
            case 1: {
                // Each move is applied as the change since the last event, not since the press.
                int deltaY = e.getY() - dragY;
                e.consume();
                dragY = e.getY();
                int pixelHeight = getContentHeight();
                // While a fling runs, moves are applied only when the offset is strictly between
                // view height minus content height and 0.
                if (fling == null || (scrollOffset > bounds.height - pixelHeight && scrollOffset < 0)) {
                    scrollOffset = (scrollOffset + deltaY);
                    hideBarLater();
                    // Each move starts the idle timer or pushes its deadline back, so the settle
                    // comes 1000 ms after the last move.
                    if (idleTimer == null) {
                        idleTimer = new ScrollIdleTimer(this, 1000);
                        idleTimer.start();
                    } else {
                        idleTimer.resetDeadline();
                    }
                    invalidate();
                }
                if (dragStart == -1) {
                    dragStart = scrollOffset;
                    dragging = false;
                }
                if (!dragging) {
                    // The gesture becomes a drag once the offset has moved 10 pixels in magnitude
                    // from its start, e.g. a start of -20 and a current offset of -32 give |20 -
                    // 32| = 12.
                    int delta = Math.abs(dragStart) - Math.abs(scrollOffset);
                    delta = Math.abs(delta);
                    if (delta >= 10) {
                        dragging = true;
                    }
                }
                invalidate();
                break;
            }
            case 3: {
                // Stop the scroll in progress.
                stopFling();
                break;
            }
        }

        // Every case except a finished drag also passes the event on.
        return super.handleEvent(e);
    }

    public final boolean isScrollable() {
        return this.scrollable;
    }
    
    /**
     * Adds scrollOffset; the code here uses super.getY for the view's own frame and this getY for
     * the scrolled content top.
     */
    public final int getY() {
        return super.getY() + scrollOffset;
    }

    final void paintInternal(Graphics g) {
        
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        Rect oldClip = new Rect(clipX, clipY, clipWidth, clipHeight);
        
        int viewX = super.getX();
        int viewY = super.getY();
        Rect view = new Rect(viewX, viewY, bounds.width, bounds.height);
        
        // Intersect the view with the current clip.
        int x0 = view.x;
        int y0 = view.y;
        // The right and bottom edges are computed in long so that adding the width to x cannot
        // overflow int.
        long x1 = (long) x0 + view.width;
        long y1 = (long) y0 + view.height;
        long clipRight = (long) oldClip.x + oldClip.width;
        long clipBottom = (long) oldClip.y + oldClip.height;
        if (x0 < oldClip.x) {
            x0 = oldClip.x;
        }
        if (y0 < oldClip.y) {
            y0 = oldClip.y;
        }
        if (x1 > clipRight) {
            x1 = clipRight;
        }
        if (y1 > clipBottom) {
            y1 = clipBottom;
        }
        long width = x1 - x0;
        long height = y1 - y0;
        if (width < Integer.MIN_VALUE) {
            width = Integer.MIN_VALUE;
        }
        if (height < Integer.MIN_VALUE) {
            height = Integer.MIN_VALUE;
        }
        Rect newClip = new Rect(x0, y0, (int) width, (int) height);

        // Children paint inside the view, and the old clip is restored afterwards so that later
        // painting is not limited to this view.
        g.setClip(newClip.x, newClip.y, newClip.width, newClip.height);
        super.paintInternal(g);
        g.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
    }

    protected final void paintContent(Graphics g) {
        
        try {
            int oldColor = g.getColor();
            // Paints an opaque white background over the view's unscrolled frame, using an array
            // built anew on each paint.
            int[] fillRgb = new int[bounds.width * bounds.height];
            for (int i = 0; i < fillRgb.length; i++) {
                fillRgb[i] = 0xffffffff;
            }
            int w = bounds.width;
            g.drawRGB(fillRgb, 0, w, getX(), super.getY(), bounds.width, bounds.height, true);
            g.setColor(oldColor);
        } catch (Exception ex) {
            System.out.println("ERROR: SV.paint " + ex);
        }
        super.paintContent(g);

        if (showBar) {
            int y = this.scrollOffset;
            int h = getContentHeight();
            int h0 = bounds.height;
            int w = bounds.width;

            int oldColor = g.getColor();
            if (h > h0 && showingBar) {
                // The track is the view height minus an inset at each end. The thumb length is the
                // visible fraction of the track plus 1, and its start is the scrolled fraction.
                // E.g. a view of 200, content of 500, an inset of 5 and an offset of -150 give a
                // track of 190, a length of 77, a start of 62 and an end of 139.
                int parts = h0 - (barInset + barInset);
                int length = parts * h0 / h + 1;
                length = Math.max(length, barWidth);
                int start = barInset + parts * (-y) / h;
                int end = start + length;
                // When overscrolled, the thumb pins at the top or bottom inset and shrinks, but
                // always keeps at least barWidth.
                if (start < barInset) {
                    start = barInset;
                    end = Math.max(start + barWidth, end);
                } else if (end > h0 - barInset) {
                    end = h0 - barInset;
                    start = Math.min((end - barWidth), start);
                }
                g.setColor(this.color);
                // The bar sits barMargin in from the right edge of the view.
                int x = (super.getX() + w) - barWidth - barMargin;
                g.fillRoundRect(x, start + super.getY(), barWidth, end - start, barRadius, barRadius);
            }
            g.setColor(oldColor);
        }
    }

    public final boolean contains(int x, int y) {
        
        int x0 = super.getX();
        int y0 = super.getY();
        int x1 = x0 + bounds.width;
        int y1 = y0 + bounds.height;
        // The comparisons are strict, so points on the border count as outside.
        if (x > x0 && x < x1 && y > y0 && y < y1) {
            return true;
        }
        return false;
    }
    
    protected final void onDeactivate() {
        super.onDeactivate();
        if (scrollable) {
            stopFling();
        }
    }
    
    protected final void onVisibility(boolean shown) {
        super.onVisibility(shown);
        // Settles the offset into range each time the view is shown.
        if (scrollable && shown) {
            fling(0);
        }
    }

    private synchronized void hideBarLater() {
        // Sets showingBar first, so the bar is shown even when scrollEnabled is false; only after
        // that is the hide timer started or pushed back 1000 ms.
        if (!(showingBar = true) || !scrollEnabled) {
            return;
        }
        if (hideTimer == null) {
            hideTimer = new HideBarTimer(this, 1000);
            hideTimer.start();
        } else {
            hideTimer.resetDeadline();
        }
        invalidate();
    }

    private synchronized void hideBar() {
        // Runs from the hide timer's thread; clearing hideTimer lets the next scroll create a new
        // timer, since an expired thread cannot be restarted.
        hideTimer = null;
        showingBar = false;
        invalidate();
    }
    
    final void notifyFocus(Widget field, boolean focused) {
        super.notifyFocus(field, focused);
        if (focused) {
            // Brings each newly focused field into view.
            scrollToFocus();
        }
    }

    protected final boolean handleNavigation(int dx, int dy) {
        
        Widget child;
        if ((child = getChild(0)) instanceof Container) {
            // Let the nested container move the focus itself.
            int vertical = dx != 0 ? 0 : 1;
            // vertical is 1 for up or down moves, and next is 1 for right or down and -1
            // otherwise; the view then reports the move as not handled.
            int next = (dx > 0 || dy > 0) ? 1 : -1;
            ((Container) child).findNextFocus(next, vertical);
            return false;
        }
        
        boolean handled;
        if (handled = super.handleNavigation(dx, dy)) {
            scrollToFocus();
        }
        else {
            Widget focus;
            if ((focus = getFocusedLeaf()) != null) {
                int y = focus.getY() - this.getY();
                int h = focus.bounds.height;
                if (dy > 0 && y + h > bounds.height + Math.abs(this.scrollOffset)) {
                    scrollOffset -= Font.getDefaultFont().getHeight();
                    hideBarLater();
                    return true;
                }
                if (dy < 0 && this.scrollOffset < 0) {
                    int coffset = this.scrollOffset + Font.getDefaultFont().getHeight();
                    if (coffset > 0) {
                        coffset = 0;
                    }
                    this.scrollOffset = coffset;
                    hideBarLater();
                    return true;
                }
            }
        }
        return handled;
    }

    private void scrollToFocus() {

        Widget focus;
        if ((focus = getFocusedLeaf()) != null) {
            // Measures the focus relative to this.getY, which includes scrollOffset. If the field
            // is above the window starting at -scrollOffset, its top is aligned with the view's
            // top; if it is below, its bottom is aligned with the view's bottom. E.g. a view of
            // 100, an offset of -50 and a field from 140 to 170: end 170 > 150, so the offset
            // becomes -70.
            int beg = focus.getY() - this.getY();
            int end = beg + focus.bounds.height;
            Log.write("ScrollView.scrollToArea() " + beg + " " + end + " " + scrollOffset + " " + bounds.height);
            if (beg < Math.abs(scrollOffset)) {
                scrollOffset = -beg;
                hideBarLater();
            } else {
                if (end > Math.abs(scrollOffset) + bounds.height) {
                    scrollOffset = bounds.height - end;
                    hideBarLater();
                }
            }
        }
    }
    
    /**
     * Called by ScrollFling; on the final step it drops the fling, so getFling returns null and
     * later gestures can start a new one.
     */
    static void applyOffset(ScrollView sv, int pixelOffsetY, boolean stop) {
        sv.scrollOffset = pixelOffsetY;
        sv.hideBarLater();
        sv.invalidate();
        if (stop) {
            sv.fling = null;
        }
    }
    
    static FlingThread getFling(ScrollView sv) {
        return sv.fling;
    }
    
    /**
     * Starts a settling fling of velocity 0.
     */
    static void restartFling(ScrollView sv, int velocity) {
        sv.fling(0);
    }
    
    /**
     * Called by ScrollIdleTimer once it fires, so that the next drag creates a new timer.
     */
    static void clearSnapTimer(ScrollView sv, DelayedTimer timer) {
        sv.idleTimer = null;
    }
    
    static void endScroll(ScrollView sv) {
        sv.hideBar();
    }
}
