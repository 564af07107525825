package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Zero-size widget that paints nothing.
 */
public final class EmptyField extends Widget {
    
    public EmptyField() {
        this.setFlags(getFlags());
    }
    
    protected final void layoutChildren(int w, int h) {
        setContentSize(0, 0);
    }
    
    protected final void paint(Graphics g) {
    }
}
