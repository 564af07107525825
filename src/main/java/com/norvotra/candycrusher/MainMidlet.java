/*
 * Runs the application lifecycle. start() launches the game directly when
 * VservManager.startMainApp is set; otherwise it builds an ad configuration table and hands it to
 * a VservManager through showAtStart(). startMainApp() stores the running instance in a static
 * field and pushes a SplashScreen onto a freshly created UiManager. showEndAd() later uses that
 * instance to build an end configuration and call showAtEnd(). Two static flags limit each ad
 * request to one per process, and pauseApp() detaches the current screen only after the main app
 * has started.
 */
package com.norvotra.candycrusher;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.SplashScreen;
import unnamed.UVserv;
import unnamed.UiManager;

public class MainMidlet extends UVserv {

	/**
	 * Set in startMainApp(); showEndAd() passes it to VservManager, so the end ad expects the app
	 * to have started first.
	 */
	public static MainMidlet instance;
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Set when the first start ad request is made and never cleared here, so a repeated start()
	 * call returns without building a second request.
	 */
	static boolean isStartInstanceRunning;
	static boolean isEndInstanceRunning;

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseMainApp()
	{
		UiManager.getInstance().detachScreen();
	}

	protected void startMainApp()
	{
        instance = this;
		UiManager.create(this, false);		
		UiManager.getInstance().pushScreen(new SplashScreen());
	}
	
	public static void showEndAd()
	{
		vservMidlet = instance;
		if (isEndInstanceRunning)
		{
			return;
		}
		isEndInstanceRunning = true;

		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdTemplate", "staticAd_end.txt");
		configHashTable.put("showAds", "true");

		VservManager vservManager = new VservManager(vservMidlet, configHashTable);

		vservManager.showAtEnd();
	}
	
	protected void pauseApp()
	{
		// Skipped until VservManager reports the main app started, since startMainApp() is where
		// UiManager gets created.
		if(!VservManager.startMainApp)
			return;

		pauseMainApp();
	}
	
	public void constructorMainApp()
	{
		 
	}
	
	protected void start()
	{
		if(VservManager.startMainApp)
		{
			startMainApp();
			return;
		}
		
		if (isStartInstanceRunning)
		{
			return;
		}

		isStartInstanceRunning = true;
		// Here MainMidlet is the main class extending UVserv
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");

		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtStart();
	}
}
