/*
 * Represents one grid position whose CellState can be traded with a neighbour, along with the
 * counters that animate that trade. A swap or move exchanges states, and markDirection restarts
 * slideX or slideY at 1 on each moved, non-empty cell. advanceSlide steps that counter back up to
 * 4, and getOffsetX and getOffsetY turn a counter of 1 to 3 into a pixel shift. getConnected
 * gathers cells whose state equals this one along straight lines, and CellState equality compares
 * colour only. A separate locked and moveCount pair counts up to four moves after each lock.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class Cell  {
    private static final int MOVE_COUNT= 4;

    public Board board;
    public CellState state;
    public int x = -1;
    public int y = -1;
    /**
     * Slide counters run from 1 to 4, and 4 means at rest, so a new cell starts settled with no
     * drawing offset.
     */
    public int slideX = 4;
    public int slideY = 4;
    /**
     * Set only by markDirection, and read only for the sign of the drawing offset.
     */
    public int direction;
    /**
     * One generator shared by every cell.
     */
    public static Random random = new Random();
    public boolean locked = false;
    /**
     * Starts at the limit, so advanceMove returns false until setLocked(true) resets the count to
     * 0.
     */
    public int moveCount= MOVE_COUNT;

    public Cell(Board board, int x, int y) {
        this.board = board;
        this.x = x;
        this.y = y;
        this.state = new CellState();
    }

    public final Board getBoard() {
        return this.board;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final CellState getState() {
        return this.state;
    }

    private int cellWidth() {
        if(board == null)
            return 0;
        return board.getCellWidth();
    }

    private int cellHeight() {
        if(board == null)
            return 0;
        return board.getCellHeight();
    }

    // Directions: 1 up, 2 down, 3 left, 4 right, 5 to 8 the diagonals.
    public final Cell getNeighbor(int direction) {
        // Board.getCell returns null for off-grid positions, so edge cells give null instead of
        // throwing. Unlike cellWidth, this uses board without a null check.
        Cell c;
        switch (direction) {
            case 1:
                c = board.getCell(x, y - 1);
                break;
            case 2:
                c = board.getCell(x, y + 1);
                break;
            case 3:
                c = board.getCell(x - 1, y);
                break;
            case 4:
                c = board.getCell(x + 1, y);
                break;
            case 5:
                c = board.getCell(x - 1, y - 1);
                break;
            case 6:
                c = board.getCell(x + 1, y - 1);
                break;
            case 7:
                c = board.getCell(x - 1, y + 1);
                break;
            case 8:
                c = board.getCell(x + 1, y + 1);
                break;
            default:
                throw new IllegalArgumentException("Invalid Direction");
        }
        return c;
    }

    public final Cell[] getConnected(boolean xDir, boolean yDir) {
        Vector v;
        (v = new Vector()).addElement(this);
        this.collectConnected(v, this, xDir, yDir);
        Cell[] arr = new Cell[v.size()];
        v.copyInto(arr);
        return arr;
    }

    /**
     * With xDir set, it walks up (1) and down (2) from start while each next state equals this
     * cell's state, not start's. With yDir set, it walks left (3) and right (4). When both are
     * set, each cell found on one axis starts a walk on the other axis only, so the result is
     * lines crossing lines rather than a full flood fill. The return value says whether anything
     * new was added, and the recursive calls ignore it.
     */
    private boolean collectConnected(Vector v, Cell start, boolean xDir, boolean yDir) {
        Cell t1 = null;
        boolean added = false;
        if(xDir) {
            // Each walk stops at the first different state, or at the edge, where getNeighbor
            // gives null.
            for(t1 = start.getNeighbor(1); t1 != null && t1.state.equals(this.state); t1 = t1.getNeighbor(1)) {
                if(!v.contains(t1)) {
                    v.addElement(t1);
                    added = true;
                }
                if(yDir) {
                    this.collectConnected(v, t1, false, true);
                }
            }
            for(t1 = start.getNeighbor(2); t1!= null && t1.state.equals(this.state); t1= t1.getNeighbor(2)) {
                if(!v.contains(t1)) {
                    v.addElement(t1);
                    added = true;
                }
                if(yDir) {
                    this.collectConnected(v, t1, false, true);
                }
            }
        }
        if(yDir) {
            for(t1 = start.getNeighbor(3); t1 != null && t1.state.equals(this.state); t1 = t1.getNeighbor(3)) {
                if(!v.contains(t1)) {
                    v.addElement(t1);
                    added = true;
                }
                if(xDir) {
                    this.collectConnected(v, t1, true, false);
                }
            }
            for(t1 = start.getNeighbor(4); t1!= null && t1.state.equals(this.state); t1= t1.getNeighbor(4)) {
                if(!v.contains(t1)) {
                    v.addElement(t1);
                    added = true;
                }
                if(xDir){
                    this.collectConnected(v, t1, true, false);
                }
            }
        }
        return added;
    }

    /**
     * Only the four straight directions count, and matching is by reference, so a diagonal cell is
     * not adjacent.
     */
    public final boolean isAdjacentTo(Cell c) {
        if (c != null && (this.getNeighbor(1) == c || this.getNeighbor(2) == c
                || (this.getNeighbor(3) == c || this.getNeighbor(4) == c))) {
            return true;
        }
        return false;
    }
    /**
     * For slideX from 1 to 3, the cell is drawn back toward where it came from. With a 40-pixel
     * cell the step is 10, so slideX 1 gives -40 + 10 = -30; direction 4 keeps -30 and any other
     * direction gives +30.
     */
    public final int getOffsetX(){
        if(slideX<4 && slideX>0){
            double division = (cellWidth()/4.0);
            double offset = -cellWidth() + (division * slideX) ;
            return (int) offset *(direction==4?1:-1);
        }
        return 0;
    }

    public final int getOffsetY(){
        if(slideY<4 && slideY>0){
            double division = (cellHeight()/4.0);
            double offset = -cellHeight() + (division * slideY );
            return (int)  offset *(direction==2?1:-1);
        } else {
            return 0;
        }
    }

    /**
     * Advances the slide animation by one step on each requested axis.
     */
    public final void advanceSlide(boolean xDir, boolean yDir){
        if(xDir && slideY <  4) {
            slideY ++;
        }
        if(yDir && slideX < 4) {
            slideX ++;
        }
    }

    public final boolean isYAligned() {
        if(slideY == 4){
            return true;
        }
        return false;
    }

    public final boolean isXAligned() {
        if(slideX == 4){
            return true;
        }
        return false;
    }

    public final boolean isSettled(){
        if(isYAligned() && isXAligned()){
            return true;
        }
        return false;
    }

    /**
     * If canSwap allows it, trades states with the neighbour in d and returns that neighbour.
     * Otherwise it returns this cell unchanged, which happens when d points off the board or is
     * not 1 to 4. With flagNeighbors, the neighbour, now holding the old state, animates in d.
     * This cell, if its new state is not empty, animates the opposite way, so both start drawn at
     * their old places.
     */
    public final Cell swapWith(int d, boolean flagNeighbors) {
        if(this.canSwap(d)) {
            Cell c = this.getNeighbor(d);
            CellState ts = c.state;
            c.state = this.state;
            this.state = ts;
            if (flagNeighbors) {
                markDirection(c, d, false);
                if (!state.isEmpty()) {
                    markDirection(this, d, true);
                }
            }
            return c;
        }
        return this;
    }

    /**
     * Bounds checks alone let swapWith assume getNeighbor returns a cell. Diagonals and unknown
     * directions are refused.
     */
    private boolean canSwap(int d) {
        switch (d) {
            case 1:
                if(this.y > 0) {
                    return true;
                }
                return false;
            case 2:
                if(this.y < board.rows-1) {
                    return true;
                }
                return false;
            case 3:
                if(this.x > 0) {
                    return true;
                }
                return false;
            case 4:
                if(this.x < board.columns-1) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Moves this state one step in d only when the neighbour is empty, and marks the moved state
     * to animate. It returns the destination, or this cell when nothing moved, so callers compare
     * the result to detect movement.
     */
    public final Cell moveIfEmpty(int d, boolean markDirty) {
        if(this.canSwap(d)) {
            Cell neighbor = this.getNeighbor(d);
            if(neighbor.state.isEmpty()) {
                CellState ts = neighbor.state;
                neighbor.state = this.state;
                this.state = ts;
                markDirection(neighbor, d, false);
                return neighbor;
            }
        }
        return this;
    }

    /**
     * reverse flips only the four straight directions. An empty state is left unmarked, since
     * nothing visible moves. Directions 1 and 2 restart slideY, and any other value restarts
     * slideX, at 1, which is drawn three quarters of a cell back.
     */
    public static void markDirection(Cell c, int d, boolean reverse) {
        if(!c.state.isEmpty()) {
            if(reverse){
                if (d == 1) {
                    d = 2;
                } else if (d == 2) {
                    d = 1;
                } else if (d == 3) {
                    d = 4;
                } else if (d == 4) {
                    d = 3;
                }
            }

            c.direction = d;
            if (d == 1 || d == 2) {
                c.slideY = 1;
            } else {
                c.slideX = 1;
            }
        }

    }

    /**
     * The colors array must not be empty, or nextInt throws.
     */
    public final void assignRandom(int[] colors) {
        int r = colors[random.nextInt(colors.length)];
        this.state.color = r;
    }

    public final boolean isEmpty() {
        return this.state.isEmpty();
    }

    public final void clearState() {
        // A colour of -1 is what CellState.isEmpty treats as empty.
        this.state.color = -1;
    }

    /**
     * Locking resets moveCount to 0 so advanceMove can count again. Unlocking leaves the count as
     * it is.
     */
    public final void setLocked(boolean b){
        this.locked = b;
        if(this.locked)
            this.moveCount = 0;
    }

    public final boolean isLocked(){
        return this.locked;
    }

    /**
     * After a lock, it returns true on the first four calls and false from then on.
     */
    public final boolean advanceMove(){
        if (this.moveCount<MOVE_COUNT){
            this.moveCount++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The argument must be a Cell. Matching is by grid position only, so Vector.contains in
     * collectConnected finds cells by coordinates.
     */
    public final boolean equals(Object o) {
        Cell ao = (Cell)o;
        return ao.x == this.x && ao.y == this.y;
    }
}
