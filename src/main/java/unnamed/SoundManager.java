package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Two MMAPI players, channel 0 for a match and channel 1 for a bonus. A player that cannot be
 * created or prefetched (a device with no audio line) stays null, and the game goes on silent.
 */
public final class SoundManager {
    /**
     * The index into sounds is the channel number given to playChannel; paths are resolved from
     * the classpath root.
     */
    public static final String[] sounds = {"/match.wav", "/bonus.wav"};
    public static Player[] players;

    /**
     * Creates the players on the first call only.
     */
    public static synchronized void startPlayback() {
        // A failed player leaves its slot null, and later calls do not retry it, because players
        // is then non-null.
        if (players != null) {
            return;
        }
        players = new Player[sounds.length];
        for (int i = 0; i < sounds.length; i++) {
            try {
                Player player = Manager.createPlayer(
                        SoundManager.class.getResourceAsStream(sounds[i]), "audio/x-wav");
                player.realize();
                player.prefetch();
                players[i] = player;
            } catch (Throwable e) {
                Log.log("SoundManager.startPlayback() " + sounds[i] + " " + e);
            }
        }
    }

    public static synchronized void playChannel(int channel, int volume) {
        // channel must be 0 or 1; any other index throws here, before the try.
        if (players == null || players[channel] == null) {
            return;
        }
        try {
            Player player = players[channel];
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            if (control != null) {
                // MMAPI volume levels run 0 to 100, and setLevel clamps values outside that range.
                control.setLevel(volume);
            }
            // Stopping and rewinding first makes a sound that is still playing start again from
            // the beginning.
            player.stop();
            player.setMediaTime(0);
            player.start();
        } catch (Throwable e) {
            Log.log("SoundManager.playChannel() " + e);
        }
    }

    /**
     * Switching off stops whatever is playing; switching on gets the players ready.
     */
    public static void setPlaying(boolean on) {
        if (on) {
            startPlayback();
            return;
        }
        // This shares the class lock with startPlayback and playChannel, so stopping cannot
        // interleave with filling the array or a restart.
        synchronized (SoundManager.class) {
            for (int i = 0; players != null && i < players.length; i++) {
                try {
                    if (players[i] != null) {
                        players[i].stop();
                    }
                } catch (Throwable e) {
                    Log.log("SoundManager.setPlaying() " + e);
                }
            }
        }
    }
}
