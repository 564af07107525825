/*
 * Runs the clear, refill and fall loop of a board, one step per isDone call, until isDone returns
 * true. Matched cells are animated out and empty cells at x 0 are refilled. After the fall,
 * MatchFinder rescans its seeds and re-seeds through expandMatches for the next round. finished
 * records whether any round found a match.
 */
package unnamed;

public class CascadeAction extends Action {
  public boolean instant;
  protected Board board;
  public boolean finished;
  public int pauseTicks;
  public boolean soundOn;
  protected MatchFinder matcher;
  public FallAction fall;

  public CascadeAction(Board board, boolean air, boolean sound) {
    this.board = board;
    this.instant = true;
    this.soundOn = sound;
    this.fall = new FallAction(board, air, 1);
    this.matcher = new MatchFinder(board);
    // Specials are only created when sound is on, so a silent cascade makes no new special cells.
    this.matcher.specialsEnabled = sound;
  }

  public final void addCell(Cell cell) {
    this.matcher.addSeed(cell);
  }

  public boolean isDone() {
    // A special blast sets five ticks of pause, so five calls return false before anything else
    // moves.
    if (this.pauseTicks > 0) {
      this.pauseTicks--;
      return false;
    }

    boolean allMoved = true;
    if (this.matcher.matches.size() != 0) {
      for (int i = 0; i < this.matcher.matches.size(); i++) {
        Cell cell = ((Cell) this.matcher.matches.elementAt(i));
        // Any cell still moving keeps this call pending; finished cells are cleared and unlocked.
        if (cell.advanceMove()) {
          allMoved = false;
        } else {
          cell.clearState();
          cell.setLocked(false);
        }
      }
    } else {
      allMoved = true;
    }
    if (!allMoved) {
      return false;
    }

    this.matcher.hasSpecial = false;
    for (int j = 0; j < this.matcher.matches.size(); j++) {
      Cell cell2 = (Cell) this.matcher.matches.elementAt(j);
      cell2.getState().removed = false;
      cell2.getState().exploding = false;
    }
    this.matcher.matches.removeAllElements();

    // Refilled cells take a random colour index from GameManager.colors.
    refillTopRow(this.board);
    if (this.fall.isDone()) {
      this.matcher.findMatches();
      // No match after the fall ends the cascade with true.
      if (!(this.matcher.matches.size() > 0)) {
        return true;
      }
      this.finished = true;
      this.matcher.expandMatches();
      for (int i = 0; i < this.matcher.matches.size(); i++) {
        Cell c = (Cell) this.matcher.matches.elementAt(i);
        // Locked cells are drawn as the growing burst while their moves play out.
        if (this.instant) {
          c.setLocked(true);
        } else {
          c.clearState();
        }
        // A seed that just became special is left out of matches, so it keeps its new kind.
        c.getState().setSpecial(0);
      }
      if (this.matcher.hasSpecial) {
        this.pauseTicks = 5;
      }
      if (this.soundOn) {
        GameManager.playBonusSound();
      }
      return false;
    }
    refillTopRow(this.board);
    return false;
  }

  private static boolean refillTopRow(Board board) {
    boolean added = false;
    for (int y = 0; y < board.rows; y++) {
      Cell c;
      if ((c = board.getCell(0, y)).isEmpty()) {
        added = true;
        c.assignRandom(GameManager.colors);
        Cell.markDirection(c, 4, false);
      }
    }
    return added;
  }

  public final void setListener(MatchListener listener) {
    if (this.matcher != null) {
      this.matcher.setListener(listener);
    }
  }

  public final boolean isFinished() {
    return this.finished;
  }
}
