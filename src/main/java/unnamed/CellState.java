package unnamed;

public final class CellState {
    public int type = 0;
    public boolean removed;
    public boolean exploding;
    public int value = -1;

    /**
     * Only value is compared, and type and flags are ignored. This is what the run collection in
     * Cell matches on.
     */
    public final boolean equals(Object o) {
        CellState ao = (CellState)o;
        return ao.value == this.value;
    }

    public final boolean isEmpty() {
        // A value of -1 marks an empty cell, and clearState sets exactly that.
        if(this.value==-1) {
            return true;
        }
        return false;
    }

    public final void setType(int t) {
        this.type = t;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * A run of five leaves special kind 5, which takes every cell of the colour it is swapped
     * with.
     */
    public final boolean isBomb() {
        return this.type == 5;
    }

    public final boolean isSpecial() {
        if(this.type==6){
            return true;
        }
        return false;
    }
}
