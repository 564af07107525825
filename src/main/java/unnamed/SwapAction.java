/*
 * Swaps two neighbouring cells with an animation, then runs a cascade seeded with both cells.
 * isDone plays the animation first, then the cascade. If no round matched, it plays the move back
 * the opposite way and ends after that.
 */
package unnamed;

public final class SwapAction extends Action {

  public Cell first;
  public Cell second;
  public int direction;
  public CellRun run;
  public ListStepAction animation;
  public CascadeAction cascade;

  public SwapAction(Cell from, Cell to) {
    this.first = from;
    this.second = to;
    // direction is the neighbour index, 1 to 4, at which second lies; any other position leaves it
    // 0.
    if (this.first.getNeighbor(1) == this.second) {
      direction = 1;
    } else if (this.first.getNeighbor(2) == this.second) {
      direction = 2;
    } else if (this.first.getNeighbor(3) == this.second) {
      direction = 3;
    } else if (this.first.getNeighbor(4) == this.second) {
      direction = 4;
    }

    Board b = first.getBoard();

    run = new CellRun(first.getBoard(), from.x, from.y);
    animation = new ListStepAction(run, direction, true);

    cascade = new CascadeAction(b, true, true);
    cascade.addCell(from);
    cascade.addCell(to);

    GameManager.playMatchSound();
  }

  public final boolean isDone() {
    if (animation != null) {
      if (!animation.isDone()) {
        return false;
      }
      animation = null;
    }

    if (cascade != null) {
      if (!cascade.isDone()) {
        return false;
      }
      boolean success = cascade.isFinished();

      cascade = null;

      if (!success) {
        // no match: swap back in the opposite direction
        animation = new ListStepAction(run, (direction == 1) ? 2 : (direction == 2) ? 1 : (direction == 3) ? 4 : (direction == 4) ? 3 : -1, true);

        return false;
      }
    }

    return true;
  }

  /**
   * Only reaches the cascade while it exists, so the listener must be set before the cascade ends.
   */
  public final void setListener(MatchListener listener) {
    if (cascade != null) {
      cascade.setListener(listener);
    }
  }
}
