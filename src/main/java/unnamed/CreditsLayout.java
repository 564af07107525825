/*
 * Vertical layout that measures its children at 80 percent of the offered width (240 gives 192)
 * and paints a framed box image behind them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CreditsLayout extends VerticalLayout {

    CreditsLayout(AboutScreen screen) {
    }

    protected final void measure(int width, int height) {
        super.measure((int)(width * 0.8D), height);
    }

    protected final void paintBackground(Graphics graphics) {
        super.paintBackground(graphics);
        Gfx.drawFrame("white_box.png", graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight(), 200, 200);
    }
}
