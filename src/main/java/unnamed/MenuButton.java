/*
 * Pause-menu entry that marks itself with two inward-pointing triangles at its left and right
 * edges and a line along its bottom, and is measured 1.5 times as tall as its parent class makes
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MenuButton extends FixedSizePanel {

	MenuButton(PauseScreen pauseScreen, String text) {
		super(text);
	}

    protected void paintOverlay(Graphics g) {
		final int originalColor = g.getColor();
        final int height = (getHeight() / 2);
        final int x = getX() + 1;
        final int y = getY() + (height / 2);
        final int x2 = x + getWidth() - 2;
        // Each triangle is half the button height tall and starts a quarter height down; height 40
        // gives triangles 20 tall and 10 wide, starting 10 below y.
        g.fillTriangle(x, y, x, y + height, x + height / 2, y + height / 2);
        g.fillTriangle(x2, y, x2, y + height, x2 - height / 2, y + height / 2);
        g.setColor(originalColor);
    }

    protected void paintContent(Graphics g) {
		final int originalColor = g.getColor();
        super.paintContent(g);
        g.setColor(0x37, 0x6e, 0x0a);
        final int x = getX();
        final int y = getY();
        g.drawLine(x, y + getHeight(), x + getWidth(), y + getHeight());
        g.setColor(originalColor);
    }

    protected void measure(int wHint, int hHint) {
        super.measure(wHint, hHint);
        // The scaled height is truncated: 25 becomes 37.
        setSize(getWidth(), (int) (getHeight() * 1.5));
    }

}
