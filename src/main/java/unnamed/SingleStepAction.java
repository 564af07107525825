package unnamed;

/**
 * Step action with a single move for one Mover.
 */
public final class SingleStepAction extends StepAction {
    public Mover mover;

    public SingleStepAction(Mover mover, int step) {
        this(mover, new int[] {step});
    }

    private SingleStepAction(Mover mover, int[] steps) {
        super(steps);
        this.mover = mover;
    }

    public final void performStep(int step) {
        this.mover.move(step);
    }

    /**
     * Each poll that finds the mover unsettled also advances its animation by calling advanceSlide.
     */
    public final boolean isStepComplete() {
        boolean complete = true;
        if(!this.mover.isSettled()) {
            this.mover.advanceSlide(true, true);
            complete = false;
        }

        return complete;
    }
}
