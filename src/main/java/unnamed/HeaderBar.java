/*
 * Paints a header strip: an image inset one pixel on every side, then up to three small-font texts
 * in one colour, at the left, centre and right, each vertically centred. Empty strings are
 * skipped, so the no-argument constructor draws only the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A header panel with three texts shown side by side: one at the left edge,
 * one in the center and one at the right edge.
 *
 */
public class HeaderBar extends Widget {

	public String leftText = "";
	public String rightText = "";
	public String centerText = "";

	public HeaderBar() {
		
	}

	public HeaderBar(String leftText, String centerTitle, String rightText) {
		this.leftText = leftText;
		this.centerText = centerTitle;
		this.rightText = rightText;
	}

    protected void measure(int wHint, int hHint) {
        // Takes the full width hint but a fixed height from GameConstants.
        setSize(wHint, GameConstants.headerHeight);
    }

    protected void paintContent(Graphics g) {
        final int x = getX();
        final int y = getY();
        Gfx.drawImageAt("header.png", g, x + 1, y + 1, getWidth() - 1 - 1, getHeight() - 1 - 1);

        final int originalColor = g.getColor();
        g.setColor(0xFF1493);
        g.setFont(Gfx.smallFont);

        final String rt = rightText;
        final String lt = leftText;
        final String ct = centerText;
        if (lt.length() > 0) {
            // Left text starts 5 pixels in, right text ends 5 pixels before the edge and the
            // centre text is anchored at mid-width; with height 20 and font height 12 each text's
            // top sits (20 - 12) / 2 = 4 pixels below y.
            g.drawString(lt, x + 5, y + (getHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        if (rt.length() > 0) {
            g.drawString(rt, x + getWidth() - 5, y + (getHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
        }
        if (ct.length() > 0) {
            g.drawString(ct, x + getWidth() / 2, y + (getHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        }
        // Only the colour is restored; the small font set above stays on the Graphics.
        g.setColor(originalColor);
    }

	public void setLeftText(String text) {
		leftText = text;
	}

	public void setRightText(String text) {
		rightText = text;
	}

}
