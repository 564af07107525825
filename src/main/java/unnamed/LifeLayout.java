/*
 * Vertical layout measured against 80% of the width hint that outlines its bounds with a rounded
 * rectangle over its background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LifeLayout extends VerticalLayout {

	LifeLayout(LevelStartScreen levelStartScreen) {
	}

	protected void measure(int wHint, int hHint) {
		// The cast truncates: a 240 hint gives 192.
		super.measure((int)(wHint * 0.8), hHint);
	}

    protected void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.drawRoundRect(getX(), getY(), getWidth(), getHeight(), 15, 15);
    }
    
}
