package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fonts and drawing helpers. Every image is drawn scaled to the area it is given, through
 * ImageCache.
 */
public final class Gfx {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public static final String DEFAULT_BACKGROUND = "bg2.png";
    public static final String SPLASH = "splash.png";

    /**
     * Room left free above the main menu: an eighth of the screen height.
     */
    public static int getTopMargin() {
        // Integer division rounds down, so a 320-pixel screen gives 40 and a 321-pixel one also
        // gives 40.
        return UiManager.getScreenHeight() / 8;
    }

    public static void drawBackground(Graphics g, int w, int h) {
        drawBackground(DEFAULT_BACKGROUND, g, w, h);
    }

    public static void drawBackground(String name, Graphics g, int w, int h) {
        drawImageAt(name, g, 0, 0, w, h);
    }

    public static void drawSplash(Graphics g, int w, int h) {
        drawImageAt(SPLASH, g, 0, 0, w, h);
    }

    /**
     * Draws the image stretched over the area; srcW and srcH are the image's own size.
     */
    public static void drawFrame(String name, Graphics g, int x, int y, int w, int h, int srcW, int srcH) {
        drawImageAt(name, g, x, y, w, h);
    }

    /**
     * Draws a button frame stretched over the area; the segment size and corner are the source
     * image's, which a flat image does not need.
     */
    public static void drawSegmentedImage(String name, Graphics g, int x, int y, int w, int h,
            int segmentW, int segmentH, int corner) {
        drawImageAt(name, g, x, y, w, h);
    }

    public static void drawImageAt(String name, Graphics g, int x, int y, int w, int h) {
        // An empty or negative area neither loads nor draws anything.
        if (w <= 0 || h <= 0) {
            return;
        }
        Image image = ImageCache.loadScaledImage(name, w, h);
        // An image that could not be loaded is skipped without drawing.
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * A one-pixel rectangle outline in the given colour; the caller's colour is kept.
     */
    public static void drawFrame(Graphics g, int color, int x, int y, int w, int h) {
        int oldColor = g.getColor();
        g.setColor(color);
        // drawRect covers w+1 by h+1 pixels, so the outline reaches one pixel past the given width
        // and height.
        g.drawRect(x, y, w, h);
        g.setColor(oldColor);
    }

    /**
     * Dims the area while the game is paused with dark lines on every other row, so what lies
     * beneath stays visible; the caller's colour is kept.
     */
    public static void drawPausedOverlay(Graphics g, int x, int y, int w, int h) {
        int oldColor = g.getColor();
        g.setColor(0x404040);
        // Lines fall on rows y, y+2 and so on below y+h; for example h 5 darkens rows y, y+2 and
        // y+4.
        for (int row = y; row < y + h; row += 2) {
            g.drawLine(x, row, x + w - 1, row);
        }
        g.setColor(oldColor);
    }

    public static Image createBarImage(String name, int w, int h, int srcW, int srcH, int srcX, int srcY) {
        // An empty area returns null without asking the cache.
        if (w <= 0 || h <= 0) {
            return null;
        }
        return ImageCache.loadScaledImage(name, w, h);
    }

    public static void drawBarFill(String name, Graphics g, int x, int y, int w, int h, int srcW,
            int srcH, int srcX, int srcY) {
        drawImageAt(name, g, x, y, w, h);
    }
}
