/*
 * A widget that measures to zero by zero and paints nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EmptyField extends Widget {
    
    public EmptyField() {
    }
    
    protected final void measure(int w, int h) {
        setSize(0, 0);
    }
    
    protected final void paintContent(Graphics g) {
    }
}
