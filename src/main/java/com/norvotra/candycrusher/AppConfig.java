package com.norvotra.candycrusher;

import unnamed.UiManager;

/**
 * Application-wide configuration flags.
 */
public final class AppConfig
{
	public static boolean debugMode = false;
	public static String vendorName = "Sample Studio";
	public static boolean soundOn = true;
	public static boolean musicOn = true;
	public static boolean testMode = false;

	// when set, the menu offers no EXIT option
	public static boolean trialBuild = UiManager.hasOneKeyBack();

	public static boolean adsEnabled = true;

	/**
	 * Always returns the same literal.
	 */
	public static String getBuildId() { return "YOUR_APP_ID"; }
}
