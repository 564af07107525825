package unnamed;

public final class CellState {
    public int special = 0;
    public boolean removed;
    public boolean exploding;
    public int color = -1;

    /**
     * Only color is compared, and special and flags are ignored. This is what the run collection in
     * Cell matches on.
     */
    public final boolean equals(Object o) {
        CellState ao = (CellState)o;
        return ao.color == this.color;
    }

    public final boolean isEmpty() {
        // A color of -1 marks an empty cell, and clearState sets exactly that.
        if(this.color==-1) {
            return true;
        }
        return false;
    }

    public final void setSpecial(int t) {
        this.special = t;
    }

    public final int getSpecial() {
        return this.special;
    }

    /**
     * A run of five leaves special kind 5, which takes every cell of the colour it is swapped
     * with.
     */
    public final boolean isBomb() {
        return this.special == 5;
    }

    public final boolean isHint() {
        if(this.special==6){
            return true;
        }
        return false;
    }
}
