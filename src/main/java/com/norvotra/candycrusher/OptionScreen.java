/*
 * Shows the main menu and sends each picked label to the matching screen. Whenever the screen
 * becomes visible or is activated, refreshMenu() reloads the saved game through GameManager and
 * rebuilds the labels. RESUME therefore appears only while a save exists, and it uses the
 * GameState captured at that moment. The ad banner's visibility follows the screen's, and EXIT,
 * the only path to the end ad, is offered only when AppConfig.trialBuild is false.
 */
package com.norvotra.candycrusher;

import javax.microedition.lcdui.Graphics;

import unnamed.AdBannerItem;
import unnamed.ButtonMenu;
import unnamed.GameManager;
import unnamed.GameScreen;
import unnamed.Gfx;
import unnamed.HighScoresScreen;
import unnamed.InstructionsScreen;
import unnamed.GameState;
import unnamed.MainScreen;
import unnamed.MenuListener;
import unnamed.AboutScreen;
import unnamed.UiManager;

/**
 * The main menu screen with options like New Game, Resume, Help, High Score, Exit.
 */
public final class OptionScreen extends MainScreen implements MenuListener
{
	public OptionContainer content = new OptionContainer(this);
	public ButtonMenu menu;
	public GameState savedGame;
	public AdBannerItem banner = new AdBannerItem();

	public static boolean trialMode;
	
	public OptionScreen()
	{
		String[] options = buildOptions(false);
		menu = new ButtonMenu(options, this);
		content.addChild(menu);
		
		addChild(content);
		
		showStatus(banner);
	}

	@Override
	protected final void onVisibility(boolean visible)
	{
		banner.setVisible(visible);
		
		if(visible)
			refreshMenu();
	}
	
	@Override
	protected final void onActivate()
	{
		refreshMenu();
		
		if(trialMode)
		{}
	}
	
	private void refreshMenu()
	{
		savedGame = GameManager.loadGame();
		String[] options = buildOptions(savedGame != null);
		menu.setLabels(options);
	}
	
	/**
	 * Picks one of four label sets: trial builds drop EXIT, and a saved game puts RESUME first;
	 * e.g. trialBuild false with a save gives six labels, starting with RESUME and ending with
	 * EXIT.
	 */
	private static String[] buildOptions(boolean hasSaved)
	{
		if(AppConfig.trialBuild)
		{
			if(hasSaved)
				return new String[] {"RESUME","NEW GAME","HIGH SCORE", "HELP"
						,"ABOUT"};
			return new String[] {"NEW GAME", "HIGH SCORE", "HELP", "ABOUT"};
		}
		
		
		if(hasSaved)
			return new String[] {"RESUME","NEW GAME", "HIGH SCORE", "HELP" , 
					"ABOUT","EXIT"};
		
		return new String[] {"NEW GAME", "HIGH SCORE", "HELP", "ABOUT", "EXIT"};
	}

	@Override
	public final void paintContent(Graphics g)
	{
		Gfx.drawBackground(g, getWidth(), getHeight());

		super.paintContent(g);
	}
	
	/**
	 * Matches on the exact label strings from buildOptions(), so renaming a label there needs the
	 * same change here; a label that matches nothing does nothing.
	 */
	public final void onOptionClicked(String option)
	{
		System.out.println("OptionScreen.onOptionClciked() " + option);
		
		if(option.equals("NEW GAME"))
		{
			GameState game = GameManager.createLevel();
			UiManager.getInstance().pushScreen(new GameScreen(game));
		}
		else if(option.equals("RESUME"))
		{
			// RESUME is listed only when the last refreshMenu() stored a non-null savedGame, so
			// the state pushed here is that loaded save.
			UiManager.getInstance().pushScreen(new GameScreen(savedGame));
		}
		else if(option.equals("EXIT"))
		{
			MainMidlet.showEndAd();
		}
		else if(option.equals("ABOUT"))
		{
			UiManager.getInstance().pushScreen(new AboutScreen());
		}
		else if(option.equals("HELP"))
		{
			UiManager.getInstance().pushScreen(new InstructionsScreen());
		}
		else if(option.equals("HIGH SCORE"))
		{
			UiManager.getInstance().pushScreen(new HighScoresScreen());
		}
	}

}
