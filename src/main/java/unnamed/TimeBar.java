/*
 * Draws a vertical countdown bar, capped at 10 pixels wide and centred in its bounds. fraction is
 * the used share of time, so the green fill shows 1 - fraction, grows from the bottom and is
 * clamped at empty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimeBar extends Widget 
{

    public int width = 10;
    public int height;
    public float fraction = 0;
    public Image background;
    
    public TimeBar(int w, int h)
    {
        width = w;
        height = h;
        // The bar is disabled from the start.
        setEnabled(false);
    }

    public final void setFraction(float amount)
    {
	fraction = amount;
	invalidate();      
    }    

    // our sizes are set from outside
    protected final void measure(int vw, int vh) 
    {
      // The offered size is ignored; the size comes only from the constructor.
      setSize(width,height);
    }

    protected final void paintContent(Graphics g)
    {
        float f = 1 - fraction;
        if (f < 0) f = 0;
	int startX = getX();
	int startY = getY();
	int w = getWidth();
	int h = getHeight();
        if (w > 10) w = 10;
	
        int offsetX = (getWidth() - w)/2;
        if (background == null)
        {
            // The background is built once, at the size seen on the first paint, and then reused.
            background = Gfx.createBarImage("time_line_bg.png", w, h, w, h, 0,0);
        }
        if (background != null)
            g.drawImage(background, startX + offsetX, startY, Graphics.TOP | Graphics.LEFT);
		 
        w-=2;
        h-=2;
        startX+=1;
        startY+=1;
        if (f >= 0)
        {
            // Example: height 100 and fraction 0.25 give an inner height of 98 and a fill of 73
            // pixels, starting 26 pixels below the top.
            int newHeight = (int)(f * h);
            Gfx.drawBarFill("time_line_green.png", g, startX + offsetX, startY + h - newHeight, w, newHeight, w, newHeight, 0, 0);
        }
    }
}
