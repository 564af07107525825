/*
 * Tracks one marker on the board, always starting at the top-left cell, and animates each step
 * with counters that, like Cell's, run from 1 back up to MAX_SLIDE. move changes col or row and
 * restarts one counter, advanceSlide steps both, and the getPixel methods combine position and
 * counter into drawing coordinates. getPixelX uses row and cell height, getPixelY uses col and
 * cell width, and vertical moves restart offsetX, so callers must keep that pairing.
 */
package unnamed;

public final class Mover {
    public static int MAX_SLIDE = 4;
    public Board board;
    public int col;
    public int row;
    public int offsetX = MAX_SLIDE;
    public int offsetY = MAX_SLIDE;
    public int direction;
    public int width = 1;
    public int height = 1;

    public Mover(Board board, int col, int row) {
        // The start position is always the top-left cell; col and row are not used.
        this.col = 0;
        this.row = 0;
        this.width = 1;
        this.height = 1;
        this.board = board;
    }

    /**
     * Same bounds rule as CellRun: the whole width by height block must stay on the board.
     */
    public final boolean canMove(int direction) {
        switch (direction) {
            case 1:
                return row > 0;
            case 2:
                return row +  (height-1) < board.rows -1;
            case 3:
                return col > 0;
            case 4:
                return col + (width - 1) < board.columns - 1;
        }
        return false;
    }

    public final boolean move(int d) {
        boolean t = this.canMove(d);
        if(!t) {
            return false;
        }
        if(d == 3) {
            --this.col;
        } else if (d == 4) {
            ++this.col;
        } else if (d == 2) {
            ++this.row;
        } else if (d == 1){
            --this.row;
        }

        this.direction = d;
        // Vertical moves animate offsetX and horizontal moves animate offsetY, matching which
        // coordinate each getPixel method builds.
        if(d == 1 || d== 2){
            offsetX = 1;
        } else {
            offsetY = 1;
        }
        return true;
    }

    /**
     * Steps each counter by one until it reaches MAX_SLIDE, so a move settles after three calls.
     */
    public final void advanceSlide(boolean xDir, boolean yDir) {
        if(offsetX< MAX_SLIDE) {
            offsetX++;
        }
        if(offsetY< MAX_SLIDE) {
            offsetY++;
        }
    }

    public final boolean isSettled(){
        boolean r = false;
        if(offsetX== MAX_SLIDE && offsetY== MAX_SLIDE)
            r = true;
        return r;
    }

    /**
     * With a 40-pixel cell height, row 2 and offsetX 1, the step is 10, so the offset is -30.
     * Direction 2 keeps it and gives 80 - 30 = 50. Any other direction flips it and gives 110.
     */
    public final int getPixelX() {
        int offset = 0;
        if (offsetX < MAX_SLIDE && offsetX> 0){
            double division = ((double)board.getCellHeight()/ MAX_SLIDE);
            offset = (int) (-board.getCellHeight() + (division * offsetX)) * (direction == 2 ?1:-1);
        }
        return (row * (board.getCellHeight())) + offset;
    }

    public final int getPixelY() {
        int offset = 0;
        if (offsetY < MAX_SLIDE && offsetY> 0){
            double division = ((double)board.getCellWidth()/ MAX_SLIDE );
            offset = (int) (-board.getCellWidth() + (division * offsetY)) * (direction == 4 ?1:-1);
        }
        return (col * (board.getCellWidth()) ) + offset;
    }

    /**
     * Built from height and cell height, just as getPixelX is built from row.
     */
    public final int getPixelWidth() {
        return this.height * this.board.getCellHeight();
    }

    public final int getPixelHeight() {
        return this.width * this.board.getCellWidth();
    }
}
