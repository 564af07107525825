package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK's ad loader used by AdCanvas; the ad server cannot be had, so
 * every request answers that no ad is available and wakes the waiting AdCanvas.
 */
public final class AdLoader {
    /** no ad is available */
    public static final int NO_AD = 2;

    public final Frames frames = new Frames();
    public Image frame;

    public AdLoader(MIDlet midlet, String appId, int width, int height, Object listener) {
    }

    public int getStatus() {
        return NO_AD;
    }

    public void requestAd(boolean cached) {
        new Thread() {
            public void run() {
                AdCanvas.notifyWaiter();
            }
        }.start();
    }

    public Image getImage() {
        return frame;
    }

    public void setFrame(Image image) {
        frame = image;
    }

    public String getClickUrl() {
        return null;
    }

    public String getClickTracker() {
        return null;
    }

    /**
     * The frames of an animated ad: none.
     */
    public static final class Frames {
        public int size() {
            return 0;
        }

        public Image getFrame(int index) {
            return null;
        }

        public int getDelay(int index) {
            return 0;
        }
    }
}
