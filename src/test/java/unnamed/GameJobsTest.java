/*
 * Drives the real MIDlet through Emu with taps, soft keys and cell swaps, then checks the score,
 * the level header, board colours and the UiManager screen stack. One Emu is started for the whole
 * class, so tests share the same running game and record stores, and newGame returns to the main
 * menu before each one. Tests set GameState fields such as value, level, lives and progress
 * directly to reach a target, a time-up or a level change without playing there.
 */
package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.*;
import static unnamed.Emu.*;

import java.util.Random;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Game jobs on the default touch device, one MIDlet run; each test starts a new game from the main
 * menu. Boards are laid with Emu.layBoard, so every clear, fall and refill is known in advance.
 */
public class GameJobsTest {
    /**
     * Shared by every test; a test may end on any screen, and newGame's home() pops back from
     * there.
     */
    static Emu emu;

    @BeforeClass
    public static void start() throws Exception {
        // false picks the default device descriptor rather than the keypad one, so pointer taps
        // reach the canvas.
        emu = Emu.start(false);
    }

    @Before
    public void newGame() {
        Cell.random = new Random(); // undo layBoard's fixed refill order: a new board needs real chance
        // Pops every screen above the main menu, whatever the previous test left open.
        emu.home();
        emu.choose("NEW GAME");
        assertTrue(top() instanceof GameScreen);
    }

    /**
     * Joins the level panel's two texts, e.g. "Level: 1" and "0/15000" become "Level: 1 0/15000".
     */
    static String header() { return gs().levelPanel.leftText + " " + gs().levelPanel.rightText; }

    @Test
    public void newGameHasFullBoardWithoutRunsAndLevelOneHeader() {
        // The main menu stays underneath, with the game screen pushed on top.
        assertEquals(2, screens().size());
        int[][] c = colors();
        for (int x = 0; x < c.length; x++)
            for (int y = 0; y < c[x].length; y++) {
                assertTrue("colour at " + x + "," + y, c[x][y] >= 0 && c[x][y] <= 4);
                // A run along x needs this cell and the two before it equal; the next line checks
                // along y.
                assertFalse("run at " + x + "," + y, x >= 2 && c[x][y] == c[x - 1][y] && c[x][y] == c[x - 2][y]);
                assertFalse("run at " + x + "," + y, y >= 2 && c[x][y] == c[x][y - 1] && c[x][y] == c[x][y - 2]);
            }
        assertEquals("Level: 1 0/15000", header());
    }

    @Test
    public void swapMakingRunOfThreeClearsItScoresAndRefills() {
        layBoard();
        set(0, 0, 3); set(0, 1, 3); set(1, 2, 3); // moving the 3 at (1,2) up lines up the top row 3 3 3
        int[][] before = colors();
        emu.swap(1, 2, 0, 2);
        // Three candies at 100 each.
        assertEquals(300, game().value);
        assertEquals("Level: 1 300/15000", header());
        int[][] after = colors();
        // (0,2) held (0 + 2*2) % 5 = 4 under layBoard, and the swap moved it down to (1,2).
        before[1][2] = 4; // the swapped-down candy
        // The cleared cells get new candies, so their values are copied over and only the rest of
        // the board must match.
        for (int y = 0; y < 3; y++) before[0][y] = after[0][y];
        // The refill order 0, 1, 2 gives three different neighbours, so no second run forms.
        assertTrue("run refilled with new candies", after[0][0] != after[0][1] && after[0][1] != after[0][2]);
        assertArrayEquals(before, after);
    }

    @Test
    public void swapWithoutRunSwapsBack() {
        layBoard();
        int[][] before = colors();
        // Colours (2+4)%5 = 1 and (2+6)%5 = 3 line up with nothing, so the swap is undone.
        emu.swap(2, 2, 2, 3);
        assertArrayEquals(before, colors());
        assertEquals(0, game().value);
        assertEquals("Level: 1 0/15000", header());
    }

    @Test
    public void runOfFourLeavesSpecialThatBlastsItsRowWhenMatched() {
        layBoard();
        set(0, 0, 2); set(0, 3, 2); set(1, 2, 2); // top row 2 2 _ 2, a 2 below the gap
        emu.swap(0, 2, 1, 2);
        assertEquals("special left where the run was made", 22, board().cells[0][2].state.special);
        assertEquals(2, color(0, 2));
        assertEquals(3 * 100 + 600, game().value); // three candies and the run-of-four bonus
        set(1, 2, 2); // now the 2 at (3,2) moved up makes a column 2 2 2 under the special
        emu.swap(3, 2, 2, 2);
        // the run's 3 candies + the other 5 of the special's row, and one blast step
        assertEquals(900 + 8 * 100 + 250, game().value);
        // The blast used the special up, so no cell keeps a special value.
        for (Cell[] col : board().cells)
            for (Cell cell : col) assertEquals(0, cell.state.special);
    }

    @Test
    public void fallingCandiesMakeCascadeThatScoresToo() {
        layBoard();
        set(2, 0, 0); set(2, 1, 0); set(3, 2, 0); set(1, 2, 3);
        // clearing 0 0 0 in row 2 drops 1 3 3 next to the 3 at (2,3): a second run
        emu.swap(3, 2, 2, 2);
        // Two runs of three, the cascade scoring like the swap: 2 * 300.
        assertEquals(600, game().value);
        assertEquals("Level: 1 600/15000", header());
        // The 1 that sat above the cleared run at (2,2) ends at row 0.
        assertEquals("fell two rows", 1, color(2, 0));
        assertEquals("fell one row", 0, color(1, 0));
    }

    @Test
    public void reachingTheTargetRaisesTheLevel() {
        layBoard();
        set(0, 0, 3); set(0, 1, 3); set(1, 2, 3);
        // 14900 plus the 300 of this run passes the 15000 target.
        game().value = 14900;
        // The taps are not followed by waitGame because the popup is checked while it is still
        // showing.
        emu.tapCell(1, 2);
        emu.tapCell(0, 2);
        waitFor("level up", 5000, () -> gs().popup != null);
        assertTrue(gs().popup instanceof LevelUpPopup);
        // level is counted from 0, so 1 here is the "Level: 2" shown below.
        assertEquals(1, game().level);
        assertEquals("Level: 2", gs().levelPanel.leftText);
        waitFor("level up popup to end", 10000, () -> gs().popup == null && !gs().board.animating);
        assertTrue(header(), header().endsWith("/20000"));
    }

    @Test
    public void noMoveLeftAfterASwapMarksARandomTileAsHint() {
        layBoard();
        int X = board().columns - 1, Y = board().rows - 1; // take back layBoard's ready move
        set(X, Y, (X + 2 * Y) % 5); set(X - 1, Y, (X - 1 + 2 * Y) % 5); set(X - 2, Y - 1, (X + 2 * Y - 4) % 5);
        emu.swap(2, 2, 2, 3);
        // With no move left after the swap, TickScheduler selects a tile and marks it as a hint.
        assertNotNull("a tile selected", TickScheduler.getTile());
        assertTrue("marked as hint", TickScheduler.getTile().state.isHint());
    }

    @Test
    public void pauseMenuResumeTapOutsideResetAndMainMenu() {
        GameScreen first = gs();
        // The left soft key opens the pause menu over the game.
        emu.key(SOFT_L);
        emu.tap(((PauseScreen) top()).resumeButton);
        assertSame(first, top());

        emu.key(SOFT_L);
        assertTrue(top() instanceof PauseScreen);
        emu.tap(first.getWidth() / 2, 5); // above the menu
        assertSame(first, top());

        emu.key(SOFT_L);
        emu.tap(((PauseScreen) top()).resetButton);
        assertEquals(2, screens().size());
        // Reset keeps two screens but puts in a new GameState with zero score.
        assertNotSame(first.board.getGame().getState(), game());
        assertEquals(0, game().value);

        emu.key(SOFT_L);
        emu.tap(((PauseScreen) top()).mainMenuButton);
        emu.waitMenu();
        // Leaving through the main menu button without saving offers no RESUME entry.
        assertFalse(labels().contains("RESUME"));
    }

    @Test
    public void resumeBringsBackSavedBoardScoreAndLevel() {
        layBoard();
        game().value = 4321;
        game().level = 2;
        int[][] saved = colors();
        emu.key(SOFT_L);
        // Saving returns to the main menu, where RESUME then loads the saved board.
        emu.tap(((PauseScreen) top()).saveButton);
        emu.waitMenu();
        emu.choose("RESUME");
        assertArrayEquals(saved, colors());
        assertEquals(4321, game().value);
        assertEquals(2, game().level);
        // Stored level 2 shows as "Level: 3", whose target is 25000.
        assertEquals("Level: 3 4321/25000", header());
    }

    @Test
    public void soundToggleIsSavedInSettingsStore() throws Exception {
        boolean on = GameSettings.isSoundOn();
        // The right soft key toggles sound at once; the store is written later, hence the polling.
        emu.key(SOFT_R);
        assertEquals(!on, GameSettings.isSoundOn());
        waitFor("settings saved", 3000, () -> Boolean.valueOf(!on).equals(storedSound()));
        Widget bar = gs().statusBar;
        // A tap at five sixths of the status bar's width hits its sound toggle and switches it
        // back.
        emu.tap(bar.getX() + bar.getWidth() * 5 / 6, bar.getY() + bar.getHeight() / 2);
        assertEquals(on, GameSettings.isSoundOn());
        waitFor("settings saved", 3000, () -> Boolean.valueOf(on).equals(storedSound()));
    }

    static Boolean storedSound() {
        try {
            // Reads the first byte of the first record; any failure gives null, so waitFor keeps
            // polling.
            RecordStore rs = RecordStore.openRecordStore(GameSettings.SAVE_KEY, false);
            byte[] b = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
            rs.closeRecordStore();
            return b[0] != 0;
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void timeUpWithLivesLeftOffersContinueOnSameBoard() {
        emu.tapCell(0, 0); // the first tap starts the clock
        GameScreen old = gs();
        GameState g = game();
        // One short of maxProgress, so the next once-a-second tick runs the clock out.
        g.progress = LevelTable.getLevel(g.level).maxProgress - 1;
        waitFor("life lost screen", 5000, () -> top() instanceof LevelStartScreen);
        LevelStartScreen lost = (LevelStartScreen) top();
        assertThat(emu.shown(), containsString("You have 2 more lifes."));
        assertEquals(2, g.lives);
        sleep(1200);
        // After more than a second, progress is still 0: it was reset and the clock does not run
        // while the question is shown.
        assertEquals("clock stopped while asked to continue", 0, g.progress);
        emu.tap(lost.continueButton);
        assertTrue(top() instanceof GameScreen);
        assertNotSame(old, top());
        // Continue pushes a new game screen over the same GameState, so board and score carry on.
        assertSame(g, game());
        assertEquals("hearts", 2, gs().statusBar.lives);
        waitFor("clock to restart", 3000, () -> g.progress >= 1);
    }

    @Test
    public void timeUpOnLastLifeShowsTimeUpRetryStartsAnewAndHighScoreShowsIt() {
        emu.tapCell(0, 0);
        GameState g = game();
        // With one life left the time-up ends the game instead of offering to continue.
        g.lives = 1;
        g.value = 1200;
        g.level = 1;
        g.progress = LevelTable.getLevel(1).maxProgress - 1;
        waitFor("time up screen", 5000, () -> top() instanceof TimeUpScreen);
        String shown = emu.shown();
        // Stored level 1 is shown as level 2, with the score set above.
        assertTrue(shown, shown.matches(".*Your level ?: 2 Your score ?: 1200 .*"));
        // Retry replaces the game with a new one at level 1 and three lives.
        emu.key(SOFT_R); // Retry
        assertEquals(2, screens().size());
        assertNotSame(g, game());
        assertEquals("Level: 1 0/15000", header());
        assertEquals(3, game().lives);
        emu.key(SOFT_L);
        emu.tap(((PauseScreen) top()).mainMenuButton);
        emu.waitMenu();
        emu.choose("HIGH SCORE");
        // The high score screen keeps the finished game's level and score.
        assertThat(emu.shown(), containsString("Best Level 2 Highest Score 1200 "));
    }

    @Test
    public void midletPauseHoldsTheGameAndResumeShowsItAgain() throws Exception {
        emu.tapCell(0, 0); // the first tap starts the clock
        GameScreen shown = gs();
        GameState g = game();
        MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        // Pauses the MIDlet as the platform would, without going through any screen.
        access.pauseApp();
        assertTrue(GameManager.paused);
        int progress = g.progress;
        // Longer than one clock tick, so an unheld clock would have advanced.
        sleep(1500);
        assertEquals("clock held while paused", progress, g.progress);
        access.startApp();
        emu.waitIdle();
        // Resuming shows the same game screen again rather than a new one.
        assertSame(shown, top());
        assertFalse(GameManager.paused);
        waitFor("clock to run again", 3000, () -> g.progress > progress);
    }
}
