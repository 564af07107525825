/*
 * Shows the best level reached and the highest score from GameSettings, drawn straight onto the
 * screen after the background and children are painted. The layout holds only an empty scroll view
 * and a header; outside trial builds a BACK status bar is shown, and the left soft key always pops
 * the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.norvotra.candycrusher.AppConfig;

public final class HighScoresScreen extends MainScreen {

	protected boolean onSoftKeyLeft() {
		UiManager.getInstance().popCurrentScreen();
		return true;
	}
    /**
     * Creates a new instance of HighScoresScreen
     */
    public HighScoresScreen() {
        HeaderBar bar = new HeaderBar("", "High Scores", "");
        showTitle(bar);

        VerticalLayout layout = new VerticalLayout();
        // The scroll view wraps an empty layout; the figures come from paint instead.
        ScrollView scroll = new ScrollView(layout);
        addChild(scroll);
        if (!AppConfig.trialBuild) {
        	showStatus(new TwoChoiceBar("BACK", ""));
        }
    }

    public void paint(Graphics g) {
        Gfx.drawBackground(g, getWidth(), getHeight());
        super.paint(g);
        
		final Font originalFont = g.getFont();

		g.setFont(Gfx.largeFont);
		// Text starts two large-font lines above the middle; each string is anchored by its bottom
		// edge and y advances by one line height per step.
		int y = (getHeight() / 2) - 2 * Gfx.largeFont.getHeight();
		g.drawString("Best Level", getWidth() / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
		g.setFont(Gfx.smallFont);
		final int bestLevel = GameSettings.getMaxLevel();
		y += Gfx.largeFont.getHeight();
		// The stored maximum level is shown plus one, so a stored 0 reads as level 1.
		g.drawString(String.valueOf(bestLevel + 1), getWidth() / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
		y += Gfx.smallFont.getHeight();

		g.setFont(Gfx.largeFont);
		y += Gfx.largeFont.getHeight();
		g.drawString("Highest Score", getWidth() / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
		g.setFont(Gfx.smallFont);
		y += Gfx.largeFont.getHeight();
		final int highestScore = GameSettings.getBestScore();
   		g.drawString(String.valueOf(highestScore), getWidth() / 2, y, Graphics.BOTTOM | Graphics.HCENTER);

		g.setFont(originalFont);
    }
}
