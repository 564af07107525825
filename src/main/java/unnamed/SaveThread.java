/*
 * Saves the current settings on its own thread when started.
 */
package unnamed;

final class SaveThread extends Thread{

	public final void run(){
		GameSettings.save();
	}
	
}
