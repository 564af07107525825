package unnamed;

/**
 * A pointer event from the canvas. Types: 0 down, 1 drag, 2 up, 3 click.
 */
public final class PointerEvent {
    /**
     * type holds one of the codes in the class comment; the constructor does not check the value.
     */
    public final int type;
    public final int x;
    public final int y;

    public PointerEvent(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public final int getType() {
        return type;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void consume() {
    }
}
