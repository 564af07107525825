package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the Vserv ad SDK's banner slot; the SDK and its ad server cannot be had, so no ad
 * is served: the slot takes no room, paints nothing and takes no focus.
 */
public final class AdBannerItem extends Widget {

    public AdBannerItem() {
        setEnabled(false);
    }

    protected void measure(int tw, int th) {
        setSize(0, 0);
    }

    protected void paintContent(Graphics g) {
    }
}
