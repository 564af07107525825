/*
 * Performs one step of a board-wide settling animation per isDone call. While any cell is still
 * sliding, it advances every cell's counters and reports not done. Once all cells are at rest, it
 * applies one pass of the rule chosen by mode: pack each row toward higher x (1) or lower x (2),
 * or shift rows beyond the first empty row (3 and 4). It is done only when cells are at rest and
 * that pass moved nothing, so repeated calls alternate animation and movement until the board is
 * stable.
 */
package unnamed;

public final class FallAction extends Action {
    public Board board;
    public Cell[][] cells;
    public int mode;
    /**
     * Passed as the marking flag to moveIfEmpty and, in shiftRow, to swapWith. It is set from
     * slowGravity.
     */
    public boolean gravityWhenFull = true;

    public FallAction(Board board, boolean slowGravity, int move) {
        this.board = board;
        this.cells = board.cells;
        this.gravityWhenFull = slowGravity;
        this.mode = 1;
    }

    public final boolean isDone() {
        boolean t = true;
        for(int i = 0; i < this.board.columns; ++i) {
            for(int r = 0; r < this.board.rows; ++r) {
                // The break leaves only the inner loop. Later columns are still scanned, but t
                // stays false.
                if(!this.board.cells[i][r].isYAligned()) {
                    t = false;
                    break;
                }
                if(!this.board.cells[i][r].isXAligned()) {
                    t = false;
                    break;
                }
            }
        }

        boolean anyMove = !t;
        if (anyMove){
            for (int i = 0; i < this.board.columns; i++) {
                for (int j = 0; j < this.board.rows; j++) {
                    // Settled cells are unaffected, because advanceSlide stops each counter at 4.
                    this.board.cells[i][j].advanceSlide(true, true);
                }
            }
        } else {
            boolean adj = false;
            switch(this.mode) {
                // move cells into empty spaces towards higher x
                case 1:
                    for(int y = 0; y < this.board.rows; ++y) {
                        boolean flag = false;
                        // Scanning from columns-2 down to 0 moves right-hand cells first, so gaps
                        // open for cells to their left. Each cell moves at most one column per
                        // pass. For example, in row [A, _, _], A reaches column 1 now and column 2
                        // on a later pass.
                        int x = this.board.columns - 2;

                        while(true) {
                            if(x < 0) {
                                adj = adj || flag;
                                break;
                            }

                            Cell c;
                            if(!(c = this.cells[x][y]).getState().isEmpty()) {
                                Cell c2 = c.moveIfEmpty(4, this.gravityWhenFull);
                                // moveIfEmpty returns the same cell when nothing moved.
                                flag |= c != c2;
                            }

                            --x;
                        }
                    }
                    break;
                // move cells into empty spaces towards lower x
                case 2:
                    for(int y = 0; y < this.board.rows; ++y) {
                        boolean flag = false;
                        // Mirror of mode 1: scanning from column 1 upward moves left-hand cells
                        // first.
                        int x = 1;

                        while(true) {
                            if(x >= this.board.columns) {
                                adj = adj || flag;
                                break;
                            }

                            Cell c;
                            if(!(c = this.cells[x][y]).getState().isEmpty()) {
                                Cell c2 = c.moveIfEmpty(3, this.gravityWhenFull);
                                flag |= c != c2;
                            }

                            ++x;
                        }
                    }
                    break;
                // past the first empty row of the lower half, shift rows up
                case 3:
                    // Starts at rows - rows/2, which is row 4 of 7. After the first empty row is
                    // found, every later row with a non-empty cell swaps one row up, so the empty
                    // row drifts toward the bottom.
                    int d = this.board.rows / 2;
                    boolean fl = false;
                    boolean shifted = false;
                    int i = this.board.rows - d;

                    while(true) {
                        if(i >= this.board.rows) {
                            adj = shifted;
                            break;
                        }

                        if(!fl) {
                            if(this.isRowEmpty(i)) {
                                fl = true;
                            }
                        } else {
                            shifted |= this.shiftRow(i, 1);
                        }
                        ++i;
                    }
                    break;
                // past the first empty row of the upper half, shift rows down
                case 4:
                    // Scans from the centre row up to row 0. After the first empty row, each row
                    // above it with a non-empty cell swaps one row down.
                    int centre = this.board.rows / 2;
                    boolean flag = false;
                    boolean moved = false;
                    int r = centre;

                    while(true) {
                        if(r < 0) {
                            adj = moved;
                            break;
                        }

                        if(!flag) {
                            if(this.isRowEmpty(r)) {
                                flag = true;
                            }
                        } else {
                            moved |= this.shiftRow(r, 2);
                        }

                        --r;
                    }

            }
            // The pass counts as finished only when no cell moved.
            t= !adj;
        }
        return t;
    }

    private boolean isRowEmpty(int row) {
        for(int i = this.board.columns - 1; i >= 0; --i) {
            if(!this.cells[i][row].getState().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Swaps every non-empty cell's state with its neighbour in d, whatever that neighbour holds.
     * It returns true whenever the row held a non-empty cell, even if canSwap refused the swap at
     * the board edge.
     */
    private boolean shiftRow(int row, int d) {
        boolean t = false;

        for(int i = 0; i < this.board.columns; ++i) {
            Cell c;
            if(!(c = this.cells[i][row]).getState().isEmpty()) {
                c.swapWith(d, this.gravityWhenFull);
                t = true;
            }
        }

        return t;
    }
}
