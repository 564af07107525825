/*
 * Extends the cascade so that, once the board settles, each remaining special cell is set
 * exploding, removed and locked, and is fed back into matches with a bonus sound. Returning false
 * makes the next base isDone calls animate those cells out, repeating until no special is left.
 */
package unnamed;

public final class CascadeBurst extends CascadeAction {

  public CascadeBurst(Board board) {
    super(board, true, true);
  }

  public final boolean isDone() {
    boolean done = super.isDone();
    if (done) {
      boolean missing = false;
      for (int x = 0; x < this.board.columns; x++) {
        for (int y = 0; y < this.board.rows; y++) {
          Cell cell = this.board.getCell(x, y);
          if (cell.getState().getSpecial() != 0) {
            cell.getState().exploding = true;
            cell.getState().setSpecial(0);
            cell.getState().removed = true;
            cell.setLocked(true);
            this.matcher.matches.addElement(cell);
            missing = true;
          }
        }
      }
      if (missing) {
        GameManager.playBonusSound();
        return false;
      }
    }
    return done;
  }
}
