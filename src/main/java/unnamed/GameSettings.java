/*
 * Holds the process-wide settings in one instance, loaded by the static initializer from the store
 * named by SAVE_KEY. The fields are written as a fixed sequence: soundOn, maxLevel, bestScore,
 * playCount, hintsShown. The reader must use the same order. Every save rewrites the whole record.
 * Sound changes and play counts save on background threads.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final public class GameSettings{

	public static String SAVE_KEY = "SETTINGS";
	public static GameSettings instance = null;
	public boolean hintsShown = false;
	public boolean soundOn = true;
	public int maxLevel = 0;
	public int playCount;
	public int bestScore;

	private GameSettings() 
        {
       }
	
	/**
	 * The field order written here must match the reads in the static block.
	 */
	private byte[] toBytes()
        {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = null; 
		try 
                {
			      out = new DataOutputStream(baos);
			      out.writeBoolean(soundOn);
			      out.writeInt(maxLevel);
                              out.writeInt(bestScore);
                              out.writeInt(playCount);
			      out.writeBoolean(hintsShown);
			      out.close();
                      
                } 
                catch (IOException e) 
                {
			System.out.println("GameSettings.getBytes() "+e+" "+e.getMessage());
		}
		// Whatever was written before an exception is still returned.
		return baos.toByteArray();
	}
	
	public static void save()
        {
		RecordStorage.writeStore(SAVE_KEY, instance.toBytes());
	}

	public static boolean isSoundOn()
        {
		return instance.soundOn;
	}
	
	public static void setSound(boolean b){
		System.out.println("GameSettings.setSound() "+b);
		instance.soundOn = b;
                new SoundThread(b).start();
	}
	
	

	/**
	 * Stores the new best values and saves them when neither of them is
	 * lower than the stored ones.
	 * 
	 * @param points
	 * @param level 
	 * @return true if the values were stored
	 */
	public static boolean updateBest(int points, int level){
		// Both values must reach the stored ones. Example: with best 500 at level 3, (600, 2) is
		// rejected and (600, 3) is stored and saved.
		boolean out = false;
		if(instance.bestScore <= points && instance.maxLevel <= level){
			instance.maxLevel = level;
			instance.bestScore = points;
			save();
			out = true;
		}
		return out;
	}
	
	
	
	/**
	 * Every call starts a new SaveThread, which rewrites the full record.
	 */
	public static void incrementPlayCount(){
		instance.playCount ++;
		(new SaveThread()).start();
	}
	
	static{
		if(instance == null){
			byte[] data = RecordStorage.readStore(SAVE_KEY);
			// A missing or empty record skips loading. A read that fails partway keeps the fields
			// read so far and the defaults for the rest.
			if(data != null && data.length >0){
				instance = new GameSettings();
				try {
					DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(data));
					instance.soundOn=dis.readBoolean();
					instance.maxLevel=dis.readInt();
					instance.bestScore=dis.readInt();
					instance.playCount=dis.readInt();
					instance.hintsShown=dis.readBoolean();
				} catch (IOException e) {	 

				} catch (Exception e){
				}
			} 
		} 
		
		

		// Reached when nothing was stored, leaving soundOn true, hintsShown false and the counters
		// at zero.
		if (instance == null) 
                {
			instance = new GameSettings();
			System.out.println(
                                "GameSettings NOT FOUND");
		}
	}

	public static int getMaxLevel(){
		return instance.maxLevel;
	}
	
	public static int getBestScore() {
		return instance.bestScore;
	}

	
}
