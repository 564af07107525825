/*
 * Action that runs its steps in order. For each step, one poll calls performStep, and later polls
 * call isStepComplete until it returns true; then the index moves on. With steps {5}: poll 1
 * performs 5, poll 2 finds it incomplete, and poll 3 finds it complete, so isDone returns true.
 */
package unnamed;

public abstract class StepAction extends Action {
    public int[] steps;
    public boolean[] stepDone;
    public int stepIndex;

    public StepAction(int[] steps) {
        this.stepIndex = 0;
        this.steps = steps;
        this.stepDone = new boolean[this.steps.length];

        for(int i = 0; i < this.stepDone.length; ++i) {
            this.stepDone[i] = false;
        }
    }

    public final boolean isDone() {


        if(!this.stepDone[this.stepIndex]) {
            this.performStep(this.steps[this.stepIndex]);
            this.stepDone[this.stepIndex] = true;
            return false;
        } else if(this.isStepComplete()) {
            ++this.stepIndex;
            if(this.stepIndex >= this.steps.length) {
                return true;
            }
        }

        return false;
    }

    public abstract void performStep(int step);

    public abstract boolean isStepComplete();
}
