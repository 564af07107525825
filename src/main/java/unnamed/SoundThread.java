/*
 * Applies the sound setting to playback, then saves the settings, on a new thread.
 */
package unnamed;

final class SoundThread extends Thread {
	public final boolean on;
	SoundThread(boolean b){
		on=b;
	}
	
	public final void run() {
		SoundManager.setPlaying(on);

		GameSettings.save();
	}
	
}
