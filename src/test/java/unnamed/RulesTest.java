package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/** Rules without the emulator: matching, blasts, gravity and refill, the level table, the event queue, a fling. */
public class RulesTest {
    static final int RUN = 7; // a colour the background pattern does not use

    /** 5x5 board coloured (x + 2y) % 5, which lines up nothing, with the cells at the given x,y pairs in colour RUN. */
    static Board board(int... xy) {
        Board b = new Board();
        b.columns = b.rows = 5;
        b.cells = new Cell[5][5];
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++) {
                b.cells[x][y] = new Cell(b, x, y);
                // Neighbours along x differ by 1 and along y by 2 (mod 5), so no three in a line
                // match: row y=0 is 0 1 2 3 4, column x=0 is 0 2 4 1 3.
                b.cells[x][y].state.color = (x + 2 * y) % 5;
            }
        // Pairs are read two at a time, so an odd count of arguments throws.
        for (int i = 0; i < xy.length; i += 2) b.cells[xy[i]][xy[i + 1]].state.color = RUN;
        return b;
    }

    /** Board from rows of digits, one string per x; '.' is an empty cell. */
    static Board grid(String... rows) {
        Board b = new Board();
        // Each string is one column x and its characters are the y cells, so every string needs at
        // least rows[0].length() characters.
        b.columns = rows.length;
        b.rows = rows[0].length();
        b.cells = new Cell[b.columns][b.rows];
        for (int x = 0; x < b.columns; x++)
            for (int y = 0; y < b.rows; y++) {
                b.cells[x][y] = new Cell(b, x, y);
                // '.' is stored as colour -1 and a digit as its value, e.g. '3' gives 3.
                b.cells[x][y].state.color = rows[x].charAt(y) == '.' ? -1 : rows[x].charAt(y) - '0';
            }
        return b;
    }

    /**
     * Inverse of grid: columns joined by one space, e.g. ".. .. 1. 23".
     */
    static String rows(Board b) {
        String s = "";
        for (Cell[] col : b.cells) {
            s += " ";
            for (Cell c : col) s += c.isEmpty() ? "." : "" + c.state.color;
        }
        return s.trim();
    }

    int steps, specials;

    /** Matches found from the seed cells; "xy xy ..." sorted. */
    String find(Board b, int... seeds) {
        MatchFinder m = new MatchFinder(b);
        m.setListener(new MatchListener() {
            public void onSpecial(int kind) { specials = kind; }
            public void onStep() { steps++; }
            // The count the finder reports must equal the size of its match list.
            public void onMatch(int count) { assertEquals(m.matches.size(), count); }
        });
        for (int i = 0; i < seeds.length; i += 2) m.addSeed(b.getCell(seeds[i], seeds[i + 1]));
        m.findMatches();
        // Sorting and dropping duplicates makes the result independent of the order the finder
        // visits cells.
        TreeSet<String> s = new TreeSet<String>();
        // x and y are written as one digit each, so this only holds on boards up to 10 by 10.
        for (Object c : m.matches) s.add("" + ((Cell) c).x + ((Cell) c).y);
        return String.join(" ", s);
    }

    @Test
    public void runsOfThreeFourFiveAndCrossing() {
        Board b = board(2, 0, 2, 1, 2, 2);
        assertEquals("20 21 22", find(b, 2, 0));
        // A run of three makes no special, and its seed is matched with the others.
        assertEquals(0, b.cells[2][0].state.special);

        b = board(2, 0, 2, 1, 2, 2, 2, 3); // four along y: seed stays as special 22
        // The seed that becomes a special is left out of the matches and keeps its colour.
        assertEquals("20 22 23", find(b, 2, 1));
        assertEquals(22, b.cells[2][1].state.special);
        assertEquals(RUN, b.cells[2][1].state.color);

        b = board(0, 1, 1, 1, 2, 1, 3, 1); // four along x: 21
        assertEquals("01 21 31", find(b, 1, 1));
        assertEquals(21, b.cells[1][1].state.special);

        b = board(2, 0, 2, 1, 2, 2, 2, 3, 2, 4); // five: bomb
        assertEquals("20 21 23 24", find(b, 2, 2));
        assertEquals(5, b.cells[2][2].state.special);

        b = board(0, 0, 1, 0, 2, 0, 2, 1, 2, 2); // crossing runs meeting at 2,0: 1
        // specials holds the kind last passed to onSpecial.
        assertEquals("00 10 21 22", find(b, 2, 0));
        assertEquals(1, b.cells[2][0].state.special);
        assertEquals(1, specials);
    }

    @Test
    public void bombSwappedWithCandyTakesEveryCandyOfThatColour() {
        Board b = board();
        // 2,2 has colour (2 + 4) % 5 = 1 and 2,3 has (2 + 6) % 5 = 3.
        b.cells[2][2].state.special = 5; // a bomb of colour 1, swapped with the 3 beside it
        String all3 = "";
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++) if (b.cells[x][y].state.color == 3) all3 += " " + x + y;
        // 22 is cut from the result first, so the check holds whether or not the bomb's own cell
        // is listed.
        assertEquals(all3.trim(), find(b, 2, 2, 2, 3).replace("22", "").replace("  ", " ").trim());
        // The bomb is used up by the swap.
        assertEquals(0, b.cells[2][2].state.special);
    }

    @Test
    public void matchedSpecialsBlastTheirRowColumnOrNeighboursAndSetOffOthers() {
        int[] kind = {1, 22, 21, 5};
        // Expected blasts in order: kind 1 the 3x3 block around 1,1; 22 every y at x=1; 21 every x
        // at y=1 plus the run; 5 both lines.
        String[] blast = {"00 01 02 10 11 12 20 21 22", "10 11 12 13 14", "01 10 11 12 21 31 41", "01 10 11 12 13 14 21 31 41"};
        for (int i = 0; i < kind.length; i++) {
            Board b = board(1, 0, 1, 1, 1, 2); // a run of three along y, its middle a special
            b.cells[1][1].state.special = kind[i];
            assertEquals("kind " + kind[i], blast[i], find(b, 1, 0));
        }
        Board b = board(1, 0, 1, 1, 1, 2);
        b.cells[1][1].state.special = 22; // its row holds a 21 at 1,4, which blasts column 4 too
        b.cells[1][4].state.special = 21;
        steps = 0;
        assertEquals("04 10 11 12 13 14 24 34 44", find(b, 1, 0));
        assertEquals("one step per special set off", 2, steps);
        // A special that is set off is cleared.
        assertEquals(0, b.cells[1][4].state.special);
    }

    @Test
    public void cellsFallTowardHigherXAndColumnZeroRefills() {
        Board b = grid("1.", "2.", ".3", "..");
        FallAction fall = new FallAction(b, true, 1);
        // The loop only calls isDone, so that call alone advances the fall; the cap of 100 makes a
        // fall that never ends fail instead of hang.
        for (int i = 0; i < 100 && !fall.isDone(); i++) ;
        // Cells move to the highest free x in their own y: 1 and 2 land at x=2 and x=3, and 3
        // moves from x=2 to x=3.
        assertEquals(".. .. 1. 23", rows(b));

        b = grid("1.", "2.", ".3", "..");
        CascadeAction cascade = new CascadeAction(b, true, false);
        for (int i = 0; i < 100 && !cascade.isDone(); i++) ;
        String r = rows(b);
        // Refilled cells get random colours, so only their range 0 to 4 is checked.
        assertTrue(r, r.matches("[0-4]{2} [0-4]{2} 1[0-4] 23"));
    }

    @Test
    public void levelTableClampsOutOfRangeLevels() {
        assertEquals(1, LevelTable.getLevel(-1).number);
        assertEquals(28, LevelTable.getLevel(28).number);
    }

    @Test
    public void queueHandsEachEventToTheHostOnce() {
        final List<Event> handled = new ArrayList<Event>();
        final Event a = new Event(), b = new Event();
        // A one-element holder lets the host reach a queue built after it.
        final EventQueue[] q = new EventQueue[1];
        final int[] checks = {0}, queueB = {0}; // the host's second isRunning call comes between the queue's two checks
        ActionHost host = new ActionHost() {
            public void handleEvent(Event e) { handled.add(e); }
            public boolean isRunning() {
                // Only the second isRunning call behaves differently; every other call reports the
                // host not running.
                if (++checks[0] != 2) return false;
                if (queueB[0] == 1) q[0].enqueue(b); // queued by another thread meanwhile
                return queueB[0] == 0; // else the host started meanwhile
            }
        };
        q[0] = new EventQueue(host, null);
        q[0].enqueue(a);
        q[0].enqueue(b);
        assertEquals("a waited for the host", Arrays.asList(a), handled);

        handled.clear();
        checks[0] = 0;
        // Now the second check queues b itself and reports not running; both events must still be
        // handled, b first.
        queueB[0] = 1;
        q[0] = new EventQueue(host, null);
        q[0].enqueue(a);
        assertEquals(Arrays.asList(b, a), handled);
    }

    @Test
    public void flingWithNoDecelerationStopsAtTheEdge() {
        final List<String> frames = new ArrayList<String>();
        new FlingThread(0, 1000, 0, 50, 0, 0, false) {
            protected void onPosition(int pixels, boolean finished) { frames.add(pixels + " " + finished); }
        }.run();
        // The last frame must sit exactly at the edge and be marked finished.
        assertEquals("50 true", frames.get(frames.size() - 1));
    }
}
