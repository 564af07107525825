/*
 * Single-step action that slides a CellRun and keeps the cells it returns; the completion check
 * advances those cells while they move.
 */
package unnamed;

import java.util.Vector;

public final class ListStepAction extends StepAction {
    public CellRun source;
    public Vector items;
    public boolean waitForAll;

    public ListStepAction(CellRun source, int step, boolean waitForAll) {
        this(source, new int[] {step}, true);
    }

    private ListStepAction(CellRun source, int[] steps, boolean waitForAll) {
        super(steps);
        this.source = source;
        this.waitForAll = waitForAll;
    }

    public final void performStep(int step) {
        // Uses slide when waitForAll is set and trySlide with true otherwise; the returned cells
        // are what later polls check.
        this.items = this.waitForAll?this.source.slide(step):this.source.trySlide(step, true);
    }

    /**
     * Returns false while any kept cell is unsettled and advances each such cell once per poll; a
     * null list counts as complete.
     */
    public final boolean isStepComplete() {
        boolean complete = true;
        if(this.items != null) {
            for(int i = 0; i < this.items.size(); ++i) {
                Cell cell;
                if(!(cell = (Cell)this.items.elementAt(i)).isSettled()) {
                    cell.advanceSlide(true, true);
                    complete = false;
                }
            }

            return complete;
        } else {
            return complete;
        }
    }
}
