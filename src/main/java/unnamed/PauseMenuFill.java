/*
 * Paints the pause menu background: the fill from CachedFill, a frame around it, and a small
 * triangle below the menu whose size follows the resume button's height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PauseMenuFill extends CachedFill {

    public PauseScreen pauseMenu;

    public PauseMenuFill(PauseScreen pauseScreen) {
        super(0xEE62AB25, true);
        pauseMenu = pauseScreen;
    }

    /** {@inheritDoc} */
    public void paint(Graphics g, int x, int y, int width, int height) {
        super.paint(g, x, y, width, height);
        Gfx.drawFrame(g, 0x386E10, x - 2, y, width + 2, height + 2);
        // small triangle below the menu
        final int originalColor = g.getColor();
        g.setColor(0x386E10);
        // With a 30-pixel resume button, size is 15 and midX 7: the triangle spans x 7 to 22 and
        // dips 7 pixels below the bottom edge.
        final int size = pauseMenu.resumeButton.getHeight() / 2;
        final int midX = size / 2;
        g.fillTriangle(midX, y + height, midX + size, y + height, midX + midX,
                       y + height + midX);
        g.setColor(originalColor);
    }
}
