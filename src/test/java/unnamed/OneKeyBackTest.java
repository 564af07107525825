package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** A Nokia phone with a single back key: the game must not offer EXIT. */
public class OneKeyBackTest {
    @Test
    public void menuHasNoExit() throws Exception {
        // Set before the game starts, so its menu is built for a one-key-back phone.
        System.setProperty("com.nokia.keyboard.type", "OnekeyBack");
        Emu.start(false).waitMenu();
        assertEquals(Arrays.asList("NEW GAME", "HIGH SCORE", "HELP", "ABOUT"), Emu.labels());
    }
}
