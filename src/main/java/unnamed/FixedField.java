/*
 * A disabled widget that always measures to its fixed width and height and paints nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FixedField extends Widget {

        public int width, height;

    private FixedField(int w, int h) {
        
        this.width = w;
        this.height = h;
        setEnabled(false);
    }

    /**
     * Makes a square of side h, e.g. 8 gives 8x8.
     */
    public FixedField(int h) {
        this(h, h);
    }
    
    protected final void measure(int w, int h) {
        setSize(width, height);
    }
    
    protected final void paintContent(Graphics g) {
    }
}
