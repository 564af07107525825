/*
 * Abstract drawer that paints a rectangle, given by position and size, onto a Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Painter {
    
    public abstract void paint(Graphics g, int x, int y, int w, int h);
}
