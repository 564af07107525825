/*
 * Checks that the record store gives back what the game wrote, inside a MIDlet started once before
 * all tests. A game saved from a hand-built board must load back with the same counters, board
 * size and colours. A record that is too short, or no record at all, must load as null. Settings
 * are read back by defining a fresh copy of GameSettings, so its static load runs again on what
 * save wrote, as when the game starts again.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** Saved games and settings in the record store of a running MIDlet. */
public class SaveLoadTest {
    @BeforeClass
    public static void start() throws Exception {
        Emu.start(false).waitMenu();
    }

    @Test
    public void savedGameLoadsBackWhole() {
        // Unequal sides, so a save or load that swapped columns and rows would fail the size check
        // or the colour check.
        Board a = new Board(); // not square, as on most screens: 4 columns (x) by 7 rows (y)
        a.columns = 4;
        a.rows = 7;
        a.pixelWidth = 4 * GameConstants.tileSize;
        a.pixelHeight = 7 * GameConstants.tileSize;
        a.cells = new Cell[4][7];
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 7; y++) (a.cells[x][y] = new Cell(a, x, y)).state.color = (x * 7 + y) % 5;
        GameState g = new GameState(a);
        g.value = 4321;
        g.level = 3;
        g.progress = 17;
        g.lives = 2;
        GameManager.saveGame(g);
        GameState l = GameManager.loadGame();
        // All four counters go in one string, so a failure shows every value at once.
        assertEquals("4321 3 17 2", l.value + " " + l.level + " " + l.progress + " " + l.lives);
        Board b = l.getOwner();
        assertEquals("4x7", b.columns + "x" + b.rows);
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 7; y++) assertEquals(a.cells[x][y].state.color, b.cells[x][y].state.color);
    }

    @Test
    public void shortOrMissingGameRecordLoadsNothing() {
        // Ten bytes are too few for a saved game, so loading must give null rather than a partial
        // state.
        RecordStorage.writeStore(RecordStorage.storeName, new byte[10]);
        assertNull(GameManager.loadGame());
        // The same must hold with null written in place of the record.
        RecordStorage.writeStore(RecordStorage.storeName, null);
        assertNull(GameManager.loadGame());
    }

    @Test
    public void savedSettingsLoadBackWhenTheGameStartsAgain() throws Exception {
        GameSettings.instance.soundOn = false;
        GameSettings.instance.maxLevel = 7;
        // Above 255, so a score kept in fewer bytes would read back wrong.
        GameSettings.instance.bestScore = 123456; // a score past one byte
        GameSettings.instance.playCount = 42;
        GameSettings.instance.hintsShown = true;
        GameSettings.save();
        assertEquals("false 7 123456 42 true", loadSettings());
    }

    @Test
    public void shortSettingsRecordKeepsDefaultsForMissingFields() throws Exception {
        RecordStorage.writeStore(GameSettings.SAVE_KEY, new byte[] {0, 0, 0, 0, 9}); // sound off, maxLevel 9
        // Fields past the fifth byte are absent, so bestScore, playCount and hintsShown keep their
        // defaults of 0, 0 and false.
        assertEquals("false 9 0 0 false", loadSettings());
    }

    /** Runs GameSettings' static load again, in a fresh copy of the class, and lists the fields it read. */
    static String loadSettings() throws Exception {
        final ClassLoader parent = SaveLoadTest.class.getClassLoader();
        // Every class except GameSettings is delegated to the parent, so the fresh copy uses the
        // same record storage as the running MIDlet; passing true to forName runs its static
        // initialiser.
        Class<?> c = Class.forName("unnamed.GameSettings", true, new ClassLoader(parent) {
            protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (!n.equals("unnamed.GameSettings")) return super.loadClass(n, resolve);
                // A name asked for again returns the copy already defined, since defining the same
                // class twice in one loader throws.
                Class<?> done = findLoadedClass(n);
                if (done != null) return done;
                try {
                    // The bytes come from the parent's class file and are defined here, giving a
                    // new Class distinct from the test's own GameSettings.
                    byte[] b = Files.readAllBytes(Paths.get(parent.getResource("unnamed/GameSettings.class").toURI()));
                    return defineClass(n, b, 0, b.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(n, e);
                }
            }
        });
        // The fresh class cannot be cast to the test's GameSettings, so its instance and fields
        // are read by reflection.
        Object s = c.getField("instance").get(null);
        String r = "";
        // The fields are joined in this fixed order, for example "false 9 0 0 false".
        for (String f : new String[] {"soundOn", "maxLevel", "bestScore", "playCount", "hintsShown"})
            r += " " + c.getField(f).get(s);
        return r.trim();
    }
}
