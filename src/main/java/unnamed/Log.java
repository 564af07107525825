package unnamed;

import com.norvotra.candycrusher.AppConfig;

/**
 * Debug output, printed only while AppConfig.debugMode is set.
 */
public final class Log {

    /**
     * All three methods pass through here, so one flag silences them all.
     */
    public static void log(String text) {
        if (AppConfig.debugMode) {
            System.out.println(text);
        }
    }

    public static void debug(String text) {
        log(text);
    }

    public static void write(String text) {
        log(text);
    }
}
