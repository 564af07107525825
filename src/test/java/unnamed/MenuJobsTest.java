/*
 * Runs the menu jobs in one emulator MIDlet run, with methods sorted by name so the a_ test sees
 * the very first screen and the z_ test exits last. start records the top screen straight after
 * launch, before any wait, so a_ can still find the splash. After every test, backToMenu returns
 * home so the next test begins at the menu even if this one failed midway. Screens are reached by
 * menu label and left by the left soft key, the Back command or a tap on the status bar.
 */
package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** Menu jobs on the default touch device, in one MIDlet run: start first, exit last; each test ends at the menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {
    /**
     * Shared by all tests because the run is started once; a test that ends the MIDlet must sort
     * last.
     */
    static Emu emu;
    static Object firstScreen;

    @BeforeClass
    public static void start() throws Exception {
        // false picks the default touch device; the keypad test passes true.
        emu = Emu.start(false);
        firstScreen = Emu.top();
    }

    @After
    public void backToMenu() {
        emu.home();
    }

    @Test
    public void a_startShowsSplashThenMainMenu() {
        assertTrue("first screen " + firstScreen, firstScreen instanceof SplashScreen);
        emu.waitMenu();
        assertEquals(Arrays.asList("NEW GAME", "HIGH SCORE", "HELP", "ABOUT", "EXIT"), Emu.labels());
    }

    @Test
    public void b_helpScrollsByDragAndBackReturns() {
        emu.choose("HELP");
        InstructionsScreen help = (InstructionsScreen) Emu.top();
        ScrollView view = null;
        // Takes the last ScrollView child, whatever its index.
        for (int i = 0; i < help.getChildCount(); i++)
            if (help.getChild(i) instanceof ScrollView) view = (ScrollView) help.getChild(i);
        assertTrue("help text taller than its view", view.isScrollable());
        Emu.sleep(300); // the settling fling started on show
        // The horizontal middle and three quarters down, so a drag 60 px upward starts and ends
        // inside the view.
        int x = view.getX() + view.getWidth() / 2, y = view.getY() + view.getHeight() * 3 / 4;
        emu.drag(x, y, y - 60);
        // The bound lets the offset lag the 60 px drag by up to 20 px.
        assertTrue("scrolled up by the drag: " + view.scrollOffset, view.scrollOffset <= -40);
        emu.key(Emu.SOFT_L);
        emu.waitMenu();
    }

    @Test
    public void c_aboutShowsMidletVersionAndBackCommandLeaves() {
        emu.choose("ABOUT");
        assertTrue(Emu.top() instanceof AboutScreen);
        assertThat(emu.shown(), containsString("Version 1.0.0"));
        emu.backCommand(); // the Back command does what BACK does
        emu.waitMenu();
    }

    @Test
    public void d_highScoresShowNoBestYetAndBackBarReturns() {
        emu.choose("HIGH SCORE");
        HighScoresScreen hs = (HighScoresScreen) Emu.top();
        assertThat(emu.shown(), containsString("Best Level 1 Highest Score 0 "));
        Widget bar = hs.status;
        // One sixth of the width is the middle of the left third; for a 240 px bar that is 40 px
        // from its left edge.
        emu.tap(bar.getX() + bar.getWidth() / 6, bar.getY() + bar.getHeight() / 2); // left third = BACK
        emu.waitMenu();
    }

    @Test
    public void z_exitEndsTheMidlet() {
        emu.choose("EXIT");
        // The MIDlet has ended once the emulator's current MIDlet is its Launcher again; the wait
        // allows up to 5000 ms.
        Emu.waitFor("MIDlet destroyed", 5000, () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
