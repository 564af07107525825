package unnamed;

import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.InputMethodImpl;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

import com.norvotra.candycrusher.MainMidlet;
import com.norvotra.candycrusher.OptionScreen;

/** Runs the real MainMidlet in MicroEmulator's headless mode (as org.microemu.app.Headless does) and drives it. */
final class Emu implements EmulatorContext {
    /**
     * These must equal the key codes in the device descriptor, because key() finds the button by
     * getKeyCode.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;

    private final NoUiDisplayComponent screen = new NoUiDisplayComponent();
    private final InputMethod im = new J2SEInputMethod();
    private final DeviceDisplay dd = new J2SEDeviceDisplay(this);
    private final FontManager fm = new J2SEFontManager();
    private MIDlet midlet;
    private Display display;
    public DisplayComponent getDisplayComponent() { return screen; }
    public InputMethod getDeviceInputMethod() { return im; }
    public DeviceDisplay getDeviceDisplay() { return dd; }
    public FontManager getDeviceFontManager() { return fm; }
    /**
     * Resources load through the running MIDlet's class, so this only works while a MIDlet is
     * current.
     */
    public InputStream getResourceAsStream(String n) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(n); }
    public boolean platformRequest(String url) { return false; }

    /**
     * Starts the MIDlet with the project's JAD (target/, made by the build) and a fresh in-memory RMS;
     * keypad = the project's devices/keypad descriptor (no pointer).
     */
    static Emu start(boolean keypad) throws Exception {
        // The in-memory record store makes every start begin with no saved game, settings or high
        // score.
        List<String> args = new ArrayList<String>(Arrays.asList("--usesystemclassloader", "--rms", "memory"));
        args.addAll(keypad ? Arrays.asList("-cp", new File("devices").toURI().toString(), "-d", "keypad/device.xml")
                : Arrays.asList("-d", DeviceImpl.DEFAULT_LOCATION));
        // The JAD path is relative to the working directory, so the build must have produced
        // target/candycrusher.jad.
        args.addAll(Arrays.asList("--propertiesjad", "target/candycrusher.jad", MainMidlet.class.getName()));
        Emu e = new Emu();
        Common c = new Common(e);
        c.initParams(args, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        c.initMIDlet(true);
        if (!(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet)) throw new IllegalStateException("MIDlet did not start");
        e.midlet = MIDletBridge.getCurrentMIDlet();
        e.display = Display.getDisplay(e.midlet);
        // Waiting here lets the first screen get shown before the caller looks at the screen
        // stack.
        e.waitIdle();
        return e;
    }

    // ---- input, as the device sends it ----
    void key(int code) {
        J2SEButton b = null;
        // The last button with the code wins; if none matches, b stays null and is passed on as
        // is.
        for (Object o : DeviceFactory.getDevice().getButtons())
            if (((J2SEButton) o).getKeyCode() == code) b = (J2SEButton) o;
        J2SEInputMethod in = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // The press is fully handled before the release is sent, so handlers see two separate
        // events.
        in.buttonPressed(b, '\0');
        waitIdle();
        in.buttonReleased(b, '\0');
        sleep(100);
        waitIdle();
    }

    /**
     * With y0 equal to y1 the drag loop never runs, so this is a press and a release at one point.
     */
    void tap(int x, int y) { drag(x, y, y); }

    /** The canvas's Back command, chosen on the event thread as the phone would. */
    void backCommand() {
        final UiCanvas canvas = UiManager.getInstance().canvas;
        // commandAction runs through callSerially so that it happens on the event thread, as it
        // would on a phone.
        display.callSerially(() -> canvas.commandAction(canvas.backCommand, canvas));
        waitIdle();
    }

    /** Press at (x, y0), drag to (x, y1) in 10 px steps, release there. */
    void drag(int x, int y0, int y1) {
        InputMethodImpl in = (InputMethodImpl) DeviceFactory.getDevice().getInputMethod();
        in.pointerPressed(x, y0);
        waitIdle();
        for (int y = y0; y != y1; ) {
            // Each step is clamped to 10 px and the last one to whatever remains; for example 100
            // to 75 gives 90, 80, 75.
            y += Math.max(-10, Math.min(10, y1 - y));
            in.pointerDragged(x, y);
            waitIdle();
        }
        in.pointerReleased(x, y1);
        waitIdle();
    }

    void tap(Widget w) { tap(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2); }

    /**
     * Waits until the event thread has handled everything queued so far and the repaint that caused,
     * or until the MIDlet has ended.
     */
    void waitIdle() {
        // Two rounds are needed: events handled in the first round can queue a repaint or further
        // serial calls, and the second round waits for those.
        for (int i = 0; i < 2; i++) {
            long end = System.currentTimeMillis() + 15000;
            CountDownLatch done = new CountDownLatch(1);
            display.callSerially(done::countDown);
            try {
                // Each round allows 15 s and then dumps all thread stacks before failing; the wait
                // also stops if the MIDlet is no longer current.
                while (!done.await(20, TimeUnit.MILLISECONDS) && MIDletBridge.getCurrentMIDlet() == midlet)
                    if (System.currentTimeMillis() > end) { dump(); fail("event thread busy"); }
            } catch (InterruptedException x) {
                throw new AssertionError(x);
            }
        }
    }

    /** The pixels of the phone's screen as last painted. */
    int[] pixels() {
        Image img = screen.getDisplayImage();
        int[] p = new int[img.getWidth() * img.getHeight()];
        img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return p;
    }

    /** What the canvas shows: the strings that its paint draws, in order, a space after each. */
    String shown() {
        final StringBuilder s = new StringBuilder();
        int w = UiManager.getScreenWidth(), h = UiManager.getScreenHeight();
        J2SEMutableImage img = new J2SEMutableImage(w, h);
        Graphics2D awt = (Graphics2D) img.getImage().getGraphics();
        awt.setClip(0, 0, w, h);
        // Only drawString is overridden, so it records the text while everything else is drawn
        // into the offscreen image.
        final Graphics g = new J2SEDisplayGraphics(awt, img) {
            public void drawString(String t, int x, int y, int anchor) { s.append(t).append(' '); }
        };
        // paint runs on the event thread, and waitIdle makes sure it is done before s is read.
        display.callSerially(() -> UiManager.getInstance().paint(g));
        waitIdle();
        return s.toString();
    }

    static void dump() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            System.out.println("THREAD " + t.getKey().getName() + " " + t.getKey().getState());
            for (StackTraceElement el : t.getValue()) System.out.println("    " + el);
        }
    }

    static void waitFor(String what, long ms, BooleanSupplier c) {
        long end = System.currentTimeMillis() + ms;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    // ---- screens ----
    static List<Object> screens() { return new ArrayList<Object>(UiManager.getInstance().screens); }
    /**
     * screens() returns a copy, so a test can iterate while the event thread pushes or pops; top()
     * returns null on an empty stack.
     */
    static Object top() { List<Object> s = screens(); return s.isEmpty() ? null : s.get(s.size() - 1); }

    OptionScreen waitMenu() {
        // The main menu counts as shown only when it is the single screen on the stack.
        waitFor("main menu", 5000, () -> screens().size() == 1 && top() instanceof OptionScreen);
        waitIdle();
        return (OptionScreen) top();
    }

    static List<String> labels() {
        List<String> l = new ArrayList<String>();
        for (MainMenuButton b : ((OptionScreen) top()).menu.buttons) l.add(b.getText());
        return l;
    }

    void choose(String label) {
        for (MainMenuButton b : ((OptionScreen) top()).menu.buttons) if (b.getText().equals(label)) { tap(b); return; }
        fail("no menu entry " + label + " in " + labels());
    }

    /** Back to the main menu from wherever a test left the game (the test's own clean-up). */
    void home() {
        while (screens().size() > 1) {
            // The count is checked again on the event thread, because the stack may have shrunk
            // since the outer check.
            display.callSerially(() -> {
                if (screens().size() > 1) UiManager.getInstance().popCurrentScreen();
            });
            waitIdle();
        }
        waitMenu();
    }

    // ---- game ----
    static GameScreen gs() { return (GameScreen) top(); }
    static GameState game() { return gs().board.getGame().getState(); }
    static Board board() { return game().getOwner(); }
    /**
     * cells is indexed [x][y], with x as the column index of the board.
     */
    static int color(int x, int y) { return board().cells[x][y].state.color; }

    /** Taps cell (x, y): its y is the screen column, its x the screen row, as BoardView.onEvent maps them. */
    void tapCell(int x, int y) {
        BoardView w = gs().board;
        Board b = board();
        // The board is centred in its view; a screen x comes from the cell's y times the cell
        // height, and a screen y from its x times the cell width.
        tap(w.getX() + (w.getWidth() - b.pixelHeight) / 2 + y * b.getCellHeight() + b.getCellHeight() / 2,
            w.getY() + (w.getHeight() - b.pixelWidth) / 2 + x * b.getCellWidth() + b.getCellWidth() / 2);
    }

    /** Taps two cells and waits until the swap, its clears, falls and refills are over. */
    void swap(int x1, int y1, int x2, int y2) {
        tapCell(x1, y1);
        tapCell(x2, y2);
        waitGame();
    }

    void waitGame() {
        waitFor("the board to settle", 10000, () -> {
            if (gs().board.animating) return false;
            // A board counts as settled only with no animation and no cell that is locked,
            // unsettled or empty.
            for (Cell[] col : board().cells)
                for (Cell c : col) if (c.locked || !c.isSettled() || c.isEmpty()) return false;
            return true;
        });
        final CountDownLatch done = new CountDownLatch(1); // the poll task in progress finishes first
        // A Timer runs its tasks one after another, so this task can run only after the current
        // poll has finished; a timeout after 5 s is ignored.
        game().scheduler.timer.schedule(new TimerTask() { public void run() { done.countDown(); } }, 0);
        try { done.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
        waitIdle();
    }

    /**
     * Lays a known board: colour (x + 2y) % 5 has no two equal neighbours in a line, and a ready move
     * (three of a kind in an L) in the bottom right corner keeps the game from marking a random hint tile.
     * New candies then come in the order 0, 1, 2, 3, 4, 0, ... so a refill never lines up three.
     */
    static void layBoard() {
        Board b = board();
        for (int x = 0; x < b.columns; x++)
            for (int y = 0; y < b.rows; y++) {
                b.cells[x][y].state = new CellState();
                // Neighbours along x differ by 1 and along y by 2 (mod 5), so no three in a line
                // can match: c, c+1, c+2 and c, c+2, c+4 are all different.
                b.cells[x][y].state.color = (x + 2 * y) % 5;
            }
        // k is the colour (X-1, Y) already has, so moving (X-2, Y-1) down lines up k k k on row Y.
        int X = b.columns - 1, Y = b.rows - 1, k = (X - 2 + 2 * Y + 1) % 5;
        set(X, Y, k); set(X - 1, Y, k); set(X - 2, Y - 1, k);
        Cell.random = new Random() {
            int next;
            // A single counter is shared by every call, so the colours cycle across all refills;
            // only nextInt(int) is replaced.
            public int nextInt(int n) { return next++ % n; }
        };
    }

    static void set(int x, int y, int c) { board().cells[x][y].state.color = c; }

    static int[][] colors() {
        Board b = board();
        int[][] c = new int[b.columns][b.rows];
        for (int x = 0; x < b.columns; x++)
            for (int y = 0; y < b.rows; y++) c[x][y] = b.cells[x][y].state.color;
        return c;
    }
}
