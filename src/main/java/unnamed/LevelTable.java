/*
 * Holds 28 fixed Level entries, numbered 1 to 28 and built once when the class loads. Lookups
 * clamp any index, so every level past the last reuses its settings.
 */
package unnamed;

public final class LevelTable {
    public static Level[] levels;

    static {
        levels = new Level[28];
        // Entries come in groups of four that share every argument except the first and third. The
        // first argument is the index plus one, and the third rises by a fixed step within each
        // group. From one group to the next, the second argument falls by 20, and arguments four
        // to seven never decrease.
        levels[0] = new Level(1, 180, 15000, 250, 400, 600, 1000);
        levels[1] = new Level(2, 180, 20000, 250, 400, 600, 1000);
        levels[2] = new Level(3, 180, 25000, 250, 400, 600, 1000);
        levels[3] = new Level(4, 180, 30000, 250, 400, 600, 1000);
        levels[4] = new Level(5, 160, 20000, 300, 550, 800, 1500);
        levels[5] = new Level(6, 160, 25000, 300, 550, 800, 1500);
        levels[6] = new Level(7, 160, 30000, 300, 550, 800, 1500);
        levels[7] = new Level(8, 160, 35000, 300, 550, 800, 1500);
        levels[8] = new Level(9, 140, 25000, 350, 700, 1100, 2000);
        levels[9] = new Level(10, 140, 27500, 350, 700, 1100, 2000);
        levels[10] = new Level(11, 140, 30000, 350, 700, 1100, 2000);
        levels[11] = new Level(12, 140, 32500, 350, 700, 1100, 2000);
        levels[12] = new Level(13, 120, 27500, 500, 1000, 1500, 2250);
        levels[13] = new Level(14, 120, 30000, 500, 1000, 1500, 2250);
        levels[14] = new Level(15, 120, 32500, 500, 1000, 1500, 2250);
        levels[15] = new Level(16, 120, 35000, 500, 1000, 1500, 2250);
        levels[16] = new Level(17, 100, 27500, 600, 1200, 1850, 2500);
        levels[17] = new Level(18, 100, 30000, 600, 1200, 1850, 2500);
        levels[18] = new Level(19, 100, 32500, 600, 1200, 1850, 2500);
        levels[19] = new Level(20, 100, 35000, 600, 1200, 1850, 2500);
        levels[20] = new Level(21, 80, 26000, 650, 1300, 2100, 3000);
        levels[21] = new Level(22, 80, 27000, 650, 1300, 2100, 3000);
        levels[22] = new Level(23, 80, 28000, 650, 1300, 2100, 3000);
        levels[23] = new Level(24, 80, 29000, 650, 1300, 2100, 3000);
        levels[24] = new Level(25, 60, 18000, 650, 1400, 2500, 3500);
        levels[25] = new Level(26, 60, 19000, 650, 1400, 2500, 3500);
        levels[26] = new Level(27, 60, 20000, 650, 1400, 2500, 3500);
        levels[27] = new Level(28, 60, 21000, 650, 1400, 2500, 3500);
    }

    /**
     * Clamps instead of throwing: -5 gives the first entry, and 40 gives the last, for level 28.
     * GameState's level field starts at 0, so it maps directly onto index 0.
     */
    public static Level getLevel(int index) {
        if(index < 0)
            index = 0;
        if(index >= levels.length)
            index = levels.length -1;
        return levels[index];
    }
}
