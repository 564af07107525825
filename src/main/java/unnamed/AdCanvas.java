/*
 * Shared full-screen Canvas that fetches, shows and animates one ad. start builds an AdLoader
 * sized to the canvas and blocks until notifyWaiter is called. paint shows either a splash view or
 * the loader's current image, stretching tall images to the canvas. Taps inside the image, the
 * SCREEN command or FIRE after RIGHT open the click URL through the platform; EXIT or any other
 * FIRE switches to nextDisplay. run either keeps repainting or cycles the loader's frames.
 */
package unnamed;

import com.norvotra.candycrusher.VservManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdCanvas extends Canvas implements Runnable, CommandListener {
    /**
     * Created eagerly; getInstance builds a new one only if this field has been set to null.
     */
    public static AdCanvas instance = new AdCanvas();
    /**
     * Canvas size read once in the constructor; paint scales ads to it and centres the hit area
     * with it.
     */
    public static int width;
    public static int height;
    protected static MIDlet midlet;
    /**
     * 1 after RIGHT, 2 after LEFT, 0 before either; FIRE opens the link only when it is 1.
     */
    public int keyState;
    protected Vector items;
    public AdLoader adLoader;
    /**
     * Monitor for the start handshake: init waits on it and notifyWaiter wakes the waiting thread.
     */
    public static Object lock = new Object();
    protected Displayable savedDisplay;
    public static Image splashImage;
    public static Displayable nextDisplay;
    public static boolean visible = true;
    /**
     * While true, paint shows the splash image and splashView instead of the ad; notifyWaiter
     * clears it.
     */
    public static boolean splashing = false;
    public SplashView splashView;
    static boolean initialized = false;
    static boolean animating = false;

    // current ad image
    public Image image;
    public int imageWidth;
    public int imageHeight;
    public int offsetX;
    public int offsetY;
    public int pointerX;
    public int pointerY;

    /**
     * init sets this to 0; run enters its repaint loop only when it is 1 and initialized is false.
     */
    public static int phase;

    private AdCanvas() {
        width = getWidth();
        height = getHeight();
    }

    // call this to initialize
    private static Vector init(MIDlet mid, String id, Hashtable resoln) {
        try {
            midlet = mid;
            getInstance().reset();
            phase = 0;
            getInstance().adLoader = new AdLoader(midlet, id, width, height, null);
            if (getInstance().adLoader.getStatus() != 4) {
                getInstance().adLoader.requestAd(false);
                waitFor(-1);
                if (getInstance().adLoader.getStatus() == 0 || getInstance().adLoader.getStatus() == 3) {
                    return getInstance().items;
                }
            } else {
                System.out.println("YOUR APP ID IS INVALID!! please verify you're using the correct app ID");
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Vector start(MIDlet mid, String id) {
        return init(mid, id, null);
    }

    static AdCanvas getInstance() {
        if(instance != null) {
            return instance;
        } else {
            instance = new AdCanvas();
            return instance;
        }
    }

    /**
     * SCREEN opens the click URL and EXIT leaves the ad; other command types do nothing.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if(command.getCommandType() == Command.SCREEN) {
            openLink();
        } else if(command.getCommandType() == Command.EXIT) {
            returnToMenu();
        }

    }

    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;

    /**
     * Stops frame animation and asks the platform to open the click URL. A false result means the
     * request needs no exit, so the previous display is restored. A true result goes on to build
     * the configuration table and call showAtEnd, at most once because of isEndInstanceRunning. A
     * ConnectionNotFoundException also restores the display.
     */
    private void openLink() {
        animating = false;
        String url = this.adLoader.getClickUrl();
        try {
            if(null != getInstance().adLoader.getClickTracker()) {
                getInstance().adLoader.getClickTracker();
            }

            if(!midlet.platformRequest(url)) {
                restoreDisplay();
                return;
            }

            vservMidlet=midlet;

            if(isEndInstanceRunning)
                return;

            isEndInstanceRunning = true;

            //Code to trigger vserv default ad display
            configHashTable=new Hashtable();

            //set values for properties
            configHashTable.put("staticAdOnlyOnFailure","false");
            configHashTable.put("zoneId","YOUR_ZONE_ID");
            configHashTable.put("viewMandatory","true");
            configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition","0");
            configHashTable.put("staticAdTemplate","staticAd_end.txt");
            configHashTable.put("showAds","true");

            new VservManager(vservMidlet,configHashTable).showAtEnd();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            restoreDisplay();
        }

    }

    private static void returnToMenu() {
        animating = false;
        if(null != getInstance().adLoader.getClickTracker()) {
            getInstance().adLoader.getClickTracker();
        }

        Display.getDisplay(midlet).setCurrent(nextDisplay);
    }

    /**
     * A positive timeout waits at most that many milliseconds; zero or a negative value waits
     * until notified. notify wakes only a thread already waiting, so notifyWaiter must come after
     * this wait has begun.
     */
    private static void waitFor(long timeout) {
        synchronized(lock) {
            try {
                if(timeout > 0L) {
                    lock.wait(timeout);
                    return;
                }
                lock.wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected static void notifyWaiter() {
        synchronized(lock) {
            try {
                lock.notify();
                splashing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void pointerDragged(int x, int y) {
        this.pointerX = x ;
        this.pointerY = y;
        this.repaint();
    }

    /**
     * Saves the caller's clip, clears the whole canvas, draws the ad or the splash, and puts the
     * clip back at the end. The ad image is fetched from the loader on every paint, and a null
     * image restores the previous display.
     */
    public final void paint(Graphics g) {
        int[] clip = new int[]{g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
        g.setColor(16119285);
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if(!splashing) {
            Image image2 = null;
            if(null != getInstance().adLoader) {
                Image image1;
                if(null != (image1 = (getInstance().image = getInstance().adLoader.getImage()))) {
                    this.imageWidth = getInstance().image.getWidth();
                    this.imageHeight = getInstance().image.getHeight();
                    // Images taller than 100 px are stretched to the whole canvas; shorter ones
                    // are drawn at their own size, centred.
                    if(this.imageHeight > 100) {
                        // stretch the ad to the screen, first column by column, then row by row
                        image1 = getInstance().image;
                        int image1w = image1.getWidth();
                        int image1h = image1.getHeight();
                        image2 = Image.createImage(width, image1h);
                        Graphics g1 = image2.getGraphics();
                        // 16.16 fixed-point step that samples each column's centre. A 120 px wide
                        // ad on a 240 px canvas gives stepX 32768 and srcX 16384, so target
                        // columns 0, 1, 2 and 3 take source columns 0, 0, 1 and 1.
                        int stepX = (image1w << 16) / width;
                        int srcX = stepX / 2;

                        int pos;
                        for(pos = 0; pos < width; ++pos) {
                            g1.setClip(pos, 0, 1, image1h);
                            // The one-column clip keeps only column pos, and shifting the image
                            // left by the source index lands that source column there.
                            g1.drawImage(image1, pos - (srcX >> 16), 0, Graphics.TOP | Graphics.LEFT);
                            srcX += stepX;
                        }

                        Image image3 = Image.createImage(width, height);
                        Graphics g2 = image3.getGraphics();
                        int stepY = (image1h << 16) / height;
                        int srcY = stepY / 2;

                        for(pos = 0; pos < height; ++pos) {
                            g2.setClip(0, pos, width, 1);
                            g2.drawImage(image2, 0, pos - (srcY >> 16), Graphics.TOP | Graphics.LEFT);
                            srcY += stepY;
                        }

                        // The image is now the canvas size, so both offsets come out 0 and any tap
                        // on the canvas counts as a hit.
                        image2 = image3;
                        this.imageWidth = image2.getWidth();
                        this.imageHeight = image2.getHeight();
                    } else {
                        image2 = getInstance().image;
                    }
                    // Offsets record the image bounds that pointerPressed uses for hit testing;
                    // drawing itself is centred on the canvas.
                    this.offsetX = (width - this.imageWidth) / 2;
                    this.offsetY = (height - this.imageHeight) / 2;

                    g.drawImage(image2, this.getWidth() >> 1, this.getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    restoreDisplay();
                }
            }
        } else {
            g.setColor(16119285);
            g.fillRect(0, 0, width, height);

            try {
                // Any exception while drawing the splash image, including one from a null image,
                // is ignored.
                g.drawImage(splashImage, 110, 65, Graphics.HCENTER | Graphics.VCENTER);
            } catch (Exception ignored) {
            }

            // The splash view paints in coordinates shifted 20 px right and half a screen down; the shift
            // is undone right after.
            g.translate(20, height / 2);
            splashView.paint(g);
            g.translate(-20, -(height / 2));
        }

        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    /**
     * The hit test includes the image's edges and uses the offsets from the last paint.
     */
    protected final void pointerPressed(int x, int y) {
        this.pointerX = x ;
        this.pointerY = y;
        if (this.pointerX >= this.offsetX && this.pointerX <= this.offsetX + this.imageWidth
                && this.pointerY >= this.offsetY && this.pointerY <= this.offsetY + this.imageHeight) {
            openLink();
        }
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.repaint();
    }

    protected final void keyReleased(int key) {
    }

    protected final void keyPressed(int key) {
        // FIRE opens the link only after RIGHT was pressed last.
        switch (this.getGameAction(key)) {
            case Canvas.LEFT:
                this.keyState = 2;
                break;
            case Canvas.RIGHT:
                this.keyState = 1;
                break;
            // keyState 0 or 2 leaves the ad. keyState is not cleared, so later FIREs repeat the
            // same choice until LEFT or RIGHT is pressed.
            case Canvas.FIRE:
                if (this.keyState == 1) {
                    openLink();
                } else {
                    returnToMenu();
                }
        }
        this.repaint();
    }

    private static void restoreDisplay() {
        if(nextDisplay != null) {
            Display.getDisplay(midlet).setCurrent(nextDisplay);
        }
    }

    /**
     * With phase 1 before initialisation it repaints every 100 ms in a loop with no exit, printing
     * errors and going on. Once initialised with an image loaded, it plays the loader's frames
     * while animating is true. Otherwise it returns at once.
     */
    public final void run() {
        try {
            if (!initialized && phase == 1) {
                while (true) {
                    try {
                        while (true) {
                            this.repaint();
                            // wait needs this object's monitor; without it wait throws
                            // IllegalMonitorStateException.
                            synchronized (this) {
                                this.wait(100L);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if(initialized && this.adLoader != null && null != getInstance().adLoader.getImage()) {

                    // animating is checked only between full passes, so clearing it stops playback
                    // after the current cycle of frames.
                    while(animating) {
                        int frameCount = this.adLoader.frames.size();

                        for(int i = 0; i < frameCount; ++i) {
                            this.adLoader.setFrame(this.adLoader.frames.getFrame(i));
                            int delay = this.adLoader.frames.getDelay(i);
                            this.repaint();
                            // serviceRepaints finishes painting the frame before the sleep, so
                            // each frame stays up for its own delay.
                            this.serviceRepaints();

                            try {
                                Thread.sleep(delay);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }
    }

    private void reset() {
        getInstance().items = null;
        items = new Vector(2);
        initialized = false;
    }
}
