/*
 * Fills a rectangle with one color, either with fillRect or, when cacheable, by drawing a w*h int
 * array of that color with drawRGB. The arrays are kept in one static table shared by every
 * instance, and any later fill of the same color and size reuses them.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class CachedFill extends Painter {

    public static Hashtable cache = new Hashtable();

    public int color;
    public boolean cached;
    
    public CachedFill(int color, boolean cacheable) {
        this.color = color;
        this.cached = cacheable;
    }
    
    public void paint(Graphics g, int x, int y, int w, int h) {
        int oldColor = g.getColor();
        if (cached) {
            // The key is color, width and height in decimal, e.g. color 255 at 10x5 gives
            // "255_10_5".
            String key = (new StringBuffer()).append(color).append("_").append(w).append("_").append(h).toString();
            int[] fillRgb = (int[]) cache.get(key);
            if (fillRgb == null) {
                fillRgb = new int[w * h];
                for (int i = 0; i < fillRgb.length; i++) {
                    fillRgb[i] = color;
                }
                cache.put(key, fillRgb);
            }
            // processAlpha is true, so the top byte of color acts as alpha here, while setColor in
            // the other branch uses only the low 24 bits.
            g.drawRGB(fillRgb, 0, w, x, y, w, h, true);
        }
        else {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        g.setColor(oldColor);
    }
}
