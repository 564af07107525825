package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the Vserv ad SDK's splash view drawn by AdCanvas; with no ad SDK there is
 * nothing to draw.
 */
public final class SplashView {

    public void paint(Graphics g) {
    }
}
