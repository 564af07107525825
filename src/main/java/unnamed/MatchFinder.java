/*
 * Finds cells to clear from a set of seed cells and expands special cells into blasts. findMatches
 * fills matches with every cell of one colour when a bomb is one of exactly two seeds, and
 * otherwise with the runs of three or more through each seed. markMatch fires any special a
 * matched cell held, gathering the blast through collectBlast. expandMatches replaces the seeds
 * with the cells that refilling will move, for the next scan. A MatchListener hears each new
 * special, blast step and match count.
 */
package unnamed;

import java.util.Vector;

public final class MatchFinder {
  public Vector seeds;
  Vector matches;
  public Board board;
  public MatchListener listener;
  boolean hasSpecial;
  boolean specialsEnabled;

  public MatchFinder(Board board) {
    this.seeds = new Vector();
    this.matches = new Vector();
    this.hasSpecial = false;
    this.specialsEnabled = true;
    this.board = board;
  }

  public final void findMatches() {
    this.matches.removeAllElements();

    boolean handled = false;
    if (this.seeds.size() == 2) {
      // swapping a bomb with another cell takes every cell of the other's colour
      Cell first = (Cell) this.seeds.elementAt(0);
      Cell second = (Cell) this.seeds.elementAt(1);
      Cell bomb = null;
      Cell other = null;
      // When both seeds are bombs, the first one is treated as the bomb.
      if (first.getState().isBomb()) {
        bomb = first;
        other = second;
      } else if (second.getState().isBomb()) {
        bomb = second;
        other = first;
      }
      if (bomb != null) {
        // The bomb's special is cleared before the scan, and the bomb is only removed if it shares
        // the other cell's colour.
        bomb.getState().setSpecial(0);
        int otherColor = other.getState().color;
        for (int x = 0; x < this.board.columns; x++) {
          for (int y = 0; y < this.board.rows; y++) {
            if (this.board.getCell(x, y).getState().color == otherColor) {
              this.matches.addElement(this.board.getCell(x, y));
            }
          }
        }
        handled = true;
      }
    }

    if (!handled) {
      for (int i = 0; i < this.seeds.size(); i++) {
        Cell seed = (Cell) this.seeds.elementAt(i);
        // Empty seeds, and seeds already matched through an earlier seed, are skipped.
        if (!seed.isEmpty() && !this.matches.contains(seed)) {
          Cell[] v = seed.getConnected(false, true);
          Cell[] h = seed.getConnected(true, false);
          // v and h are the two connected runs through the seed; either one reaching 3 makes a
          // match.
          if (v.length >= 3 || h.length >= 3) {
            markMatch(seed);

            int blastKind = 0;
            if (this.specialsEnabled) {
              // Later checks override earlier ones: runs of 3 and 3 give 1, a run of 4 in v with 3
              // in h still ends as 21, 4 and 4 ends as 22, and any run of 5 or more gives 5.
              if (v.length >= 3 && h.length >= 3) {
                blastKind = 1;
              }
              if (v.length == 4) {
                blastKind = 21;
              }
              if (h.length == 4) {
                blastKind = 22;
              }
              if (v.length >= 5 || h.length >= 5) {
                blastKind = 5;
              }
              if (blastKind == -1) {
                if (h.length == 4) {
                  blastKind = 31;
                }
                if (v.length == 4) {
                  blastKind = 32;
                }
              }
            } else {
              blastKind = 0;
            }
            // The seed keeps the new kind and, below, is left out of matches, so it stays on the
            // board as a special.
            seed.getState().setSpecial(blastKind);

            if (blastKind != 0 && this.listener != null) {
              this.listener.onSpecial(blastKind);
            }

            if (v.length >= 3) {
              for (int k = 0; k < v.length; k++) {
                Cell e = v[k];
                // markMatch on each run cell fires any special that cell already held.
                if (!(blastKind != 0 && seed == e) && !this.matches.contains(e)) {
                  this.matches.addElement(e);
                  markMatch(e);
                }
              }
            }

            if (h.length >= 3) {
              for (int k = 0; k < h.length; k++) {
                Cell e = h[k];
                if (!(blastKind != 0 && seed == e) && !this.matches.contains(e)) {
                  this.matches.addElement(e);
                  markMatch(e);
                }
              }
            }
          }
        }
      }
    }

    if (this.matches.size() > 0 && this.listener != null) {
      this.listener.onMatch(this.matches.size());
    }
  }

  private void markMatch(Cell cell) {
    int special = cell.getState().getSpecial();
    cell.getState().setSpecial(0);

    // Plain cells collect nothing here; only a held special adds blast cells, and each of them is
    // marked removed.
    Vector tmp = new Vector();
    collectBlast(cell, special, tmp);
    if (tmp.size() > 0) {
      this.hasSpecial = true;
    }
    for (int i = 0; i < tmp.size(); i++) {
      Cell c = (Cell) tmp.elementAt(i);
      if (!this.matches.contains(c)) {
        this.matches.addElement(c);
      }
      c.getState().removed = true;
    }
  }

  private void collectBlast(Cell cell, int special, Vector out) {
    // combined blasts handle one part recursively and then continue with the other
    while (true) {
      if (special == 0) {
        return;
      }

      // Marking the cell and clearing its special before spreading keeps chained blasts from
      // detonating it again.
      cell.getState().exploding = true;
      cell.getState().setSpecial(0);
      if (!out.contains(cell)) {
        out.addElement(cell);
      }

      if (this.listener != null) {
        this.listener.onStep();
      }

      switch (special) {
        case 1:
          // Kind 1 takes all eight neighbours, and each neighbour's own special fires in turn.
          int[] directions = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
          for (int i = 0; i < directions.length; i++) {
            Cell n;
            if ((n = cell.getNeighbor(directions[i])) != null && !out.contains(n)) {
              out.addElement(n);
              collectBlast(n, n.getState().getSpecial(), out);
            }
          }
          return;
        case 5:
          // Kind 5 clears both lines: it runs 22 for directions 1 and 2, then continues as 21 for
          // 3 and 4.
          collectBlast(cell, 22, out);
          special = 21;
          continue;
        case 21:
          directions = new int[]{3, 4};
          for (int i = 0; i < directions.length; i++) {
            Cell n = cell;
            // Each direction is walked to the board edge; cells already collected are skipped, but
            // the walk goes on past them.
            while ((n = n.getNeighbor(directions[i])) != null) {
              if (!out.contains(n)) {
                out.addElement(n);
                collectBlast(n, n.getState().getSpecial(), out);
              }
            }
          }
          return;
        case 22:
          directions = new int[]{1, 2};
          for (int i = 0; i < directions.length; i++) {
            Cell n = cell;
            while ((n = n.getNeighbor(directions[i])) != null) {
              if (!out.contains(n)) {
                out.addElement(n);
                collectBlast(n, n.getState().getSpecial(), out);
              }
            }
          }
          return;
        case 31:
          // Kinds 31 and 32 fire the eight-neighbour blast, then one line.
          collectBlast(cell, 1, out);
          special = 21;
          continue;
        case 32:
          collectBlast(cell, 1, out);
          special = 22;
          continue;
        // Unknown kinds, such as 6, end after the cell is marked exploding.
        default:
          return;
      }
    }
  }

  public final void expandMatches() {
    this.seeds.removeAllElements();
    for (int i = 0; i < this.matches.size(); i++) {
      Cell cell = (Cell) this.matches.elementAt(i);
      if (!this.seeds.contains(cell)) {
        int x = cell.x, y = cell.y;
        // Each matched cell seeds itself and every cell at the same y with a smaller x, e.g. (3,2)
        // adds (3,2), (2,2), (1,2) and (0,2); a cell may be seeded more than once.
        for (int p = x; p >= 0; p--) {
          Cell e = this.board.getCell(p, y);
          this.seeds.addElement(e);
        }
      }
    }
  }

  public final void addSeed(Cell cell) {
    if (!this.seeds.contains(cell)) {
      this.seeds.addElement(cell);
    }
  }

  public final void setListener(MatchListener listener) {
    this.listener = listener;
  }
}
