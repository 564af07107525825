/*
 * Tracks a rectangular block of cells by its top-left corner and size, and moves its contents one
 * cell at a time. trySlide first requires that the whole row or column just beyond the block in
 * the chosen direction is empty. It then calls slide, which swaps every cell of the block one step
 * through Cell.swapWith and moves the corner. Each slide returns the non-empty cells that took
 * part.
 */
package unnamed;

import java.util.Vector;

public final class CellRun {
    public Board board;
    public int x;
    public int y;
    public int width;
    public int height;

    public CellRun(Board board, int x, int y) {
        this.x = x;
        this.y = y;
        this.width = 1;
        this.height = 1;
        this.board = board;
    }

    /**
     * Right and bottom are inclusive. For example, x 2 with width 3 gives column 4.
     */
    private int getRight() {
        return this.x + (this.width - 1);
    }

    private int getBottom() {
        return this.y + (this.height - 1);
    }

    /**
     * Checks only that the block would stay on the board, not what it would move into.
     */
    private boolean canMoveTo(int d) {
        switch(d) {
            case 1:
                if(this.y > 0) {
                    return true;
                }
                return false;
            case 2:
                if(this.getBottom() < this.board.rows - 1) {
                    return true;
                }
                return false;
            case 3:
                if(this.x > 0) {
                    return true;
                }
                return false;
            case 4:
                if(this.getRight() < this.board.columns - 1) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * clear stays 0 when canMoveTo fails or a blocking cell is found. In that case an empty Vector
     * comes back and neither the board nor x and y change.
     */
    public final Vector trySlide(int d, boolean flag) {
        boolean t = this.canMoveTo(d);
        int clear = 0;
        if(t) {
            if(d == 1) {
                clear = 1 ;
                int r = this.y - 1;
                for(int i = this.x; i <= this.getRight(); ++i) {
                    if(!this.board.getCell(i, r).getState().isEmpty()) {
                        clear = 0;
                        break;
                    }
                }
            } else if(d == 2) {
                clear = 1;
                int r = this.getBottom() + 1;
                for(int i = this.x; i <= this.getRight(); ++i){
                    if(!this.board.getCell(i, r).getState().isEmpty()) {
                        clear = 0;
                        break;
                    }
                }
            } else if(d == 3) {
                clear = 1;
                int i = this.x - 1;
                for(int r = this.y; r <= this.getBottom(); ++r) {
                    if(!this.board.getCell(i, r).getState().isEmpty()) {
                        clear = 0;
                        break;
                    }
                }
            } else if(d == 4) {
                clear = 1;
                int i = this.getRight() + 1;
                for(int r = this.y; r <= this.getBottom(); ++r){
                    if(!this.board.getCell(i, r).getState().isEmpty()) {
                        clear = 0;
                        break;
                    }
                }
            }

        }

        return clear == 0? new Vector():this.slide(d);
    }

    /**
     * Cells are visited from the leading edge backward: the right column first for 4, the bottom
     * row first for 2, and the left or top first for 3 and 1. This lets each swap push a state
     * into the cell the previous swap just emptied. Example: A and B at columns 1 and 2, with 3
     * empty, and d 4. B swaps into 3, then A swaps into 2, leaving 1 empty and x at 2. slide does
     * not check what lies beyond the block.
     */
    public final Vector slide(int d) {
        Vector a = new Vector();
        if(!this.canMoveTo(d)) {
            return a;
        } else {
            int i;
            int r;
            if(d == 3) {
                for(r = this.y; r <= this.getBottom(); ++r) {
                    for(i = this.x; i <= this.getRight(); ++i){
                        Cell c = this.board.getCell(i, r);
                        collectPair(c, d, true, a);
                    }
                }
                --this.x;
                return a;
            }
            if(d == 4) {
                for(r = this.y; r <= this.getBottom(); ++r) {
                    for(i = this.getRight(); i >= this.x; --i){
                        Cell c = this.board.getCell(i, r);
                        collectPair(c, d, true, a);
                    }
                }
                ++this.x;
                return a;
            }
            if(d == 2) {
                for(r = this.getBottom(); r >= this.y; --r) {
                    for(i = this.x; i <= this.getRight(); ++i) {
                        Cell c = this.board.getCell(i, r);
                        collectPair(c, d, true, a);
                    }
                }
                ++this.y;
                return a;
            }
            if(d == 1) {
                for(i = this.y; i <= this.getBottom(); ++i) {
                    for(r = this.x; r <= this.getRight(); ++r) {
                        Cell c = this.board.getCell(r, i);
                        collectPair(c, d, true, a);
                    }
                }
                --this.y;
            }
        }
        return a;
    }

    /**
     * After the swap, one holds the neighbour's former state and two holds the state that moved.
     * Whichever of them is not empty is reported. Every call here passes true, so each swap is
     * animated.
     */
    private static void collectPair(Cell one, int d, boolean markNeighbors, Vector results) {
        Cell two = one.swapWith(d,markNeighbors);
        if(!one.getState().isEmpty()) {
            results.addElement(one);
        }
        if(!two.getState().isEmpty()) {
            results.addElement(two);
        }

    }
}
