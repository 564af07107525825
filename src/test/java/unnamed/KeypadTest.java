/*
 * Drives the game through the emulator on a keypad device with no touch screen. In the main menu,
 * arrow keys move focus and the move is redrawn, FIRE opens the focused screen and the left soft
 * key returns to the menu. On the help screen, DOWN scrolls the text; in a game, arrows step the
 * board cursor and FIRE picks the cell under it. Each key count relies on where the previous step
 * left the menu focus.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emu.*;

import java.util.Arrays;

import org.junit.Test;

import com.norvotra.candycrusher.OptionScreen;

/** A keypad phone without touch screen (the project's devices/keypad descriptor). */
public class KeypadTest {
    @Test
    public void arrowsMoveFocusScrollHelpAndMoveCursorAndFireActivates() throws Exception {
        Emu emu = Emu.start(true);
        MainMenuButton[] b = emu.waitMenu().menu.buttons;
        assertTrue(b[0].isFocused());
        // Snapshot of the screen before the key press, so the redraw after DOWN can be told apart
        // by comparing pixel arrays.
        int[] drawn = emu.pixels();
        emu.key(DOWN);
        assertTrue("HIGH SCORE focused", b[1].isFocused() && !b[0].isFocused());
        assertFalse("the focus move is drawn", Arrays.equals(drawn, emu.pixels()));
        emu.key(FIRE);
        assertTrue(top() instanceof HighScoresScreen);
        emu.key(SOFT_L);
        emu.waitMenu();
        emu.key(DOWN);
        emu.key(DOWN);
        emu.key(FIRE); // HELP
        // Child index 2 is taken to be the text's ScrollView; reordering the help screen's
        // children breaks this cast.
        ScrollView help = (ScrollView) ((InstructionsScreen) top()).getChild(2);
        for (int i = 0; i < 6; i++) emu.key(DOWN);
        // The offset grows more negative as the text moves up.
        assertTrue("help text scrolled by keys: " + help.scrollOffset, help.scrollOffset < 0);
        emu.key(SOFT_L);
        emu.waitMenu();
        emu.key(UP);
        emu.key(FIRE); // NEW GAME
        assertTrue(top() instanceof GameScreen);
        Mover cursor = gs().board.cursor;
        emu.key(RIGHT); // one screen column right: the cell's y
        // The cursor may settle after the key returns, so the check polls for up to 2000 ms rather
        // than asserting at once.
        waitFor("cursor right", 2000, () -> cursor.row == 1 && cursor.col == 0);
        emu.key(DOWN); // one screen row down: the cell's x
        waitFor("cursor down", 2000, () -> cursor.row == 1 && cursor.col == 1);
        emu.key(FIRE);
        // FIRE hands the cell the cursor reached, 1,1, to TickScheduler as its tile.
        assertSame(board().getCell(1, 1), TickScheduler.getTile());
    }
}
