/*
 * Game-over screen built in the constructor. It records the result through
 * GameSettings.updateBest, then lists either a best-score message with the player's level and
 * score, or the player's result followed by the stored best. Levels are shown one higher than
 * passed, so level 0 prints as 1. Back pops two screens; Retry does the same and then pushes a
 * GameScreen on a new level.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TimeUpScreen extends PlainPanel {
    public AdBannerItem banner;

    public TimeUpScreen(int level, int score) {

        this.banner = new AdBannerItem();
        // The stored best shown in the else branch is read after updateBest has run.
        boolean isBest = GameSettings.updateBest(score, level);

        Container topMenu = new VerticalLayout();
        topMenu.addChild(this.banner, false);
        topMenu.addChild(new HeaderBar("", "Time Up", ""), false);

        showTitle(topMenu);

        Container scoreDetails = new VerticalLayout();

        if (isBest) {
            scoreDetails.addChild(makeLabel("Congratulation !!"));
            scoreDetails.addChild(makeLabel("You are best scorer."));
            scoreDetails.addChild(makeLabel(new StringBuffer("Your level : ").append(level + 1).toString()));
            scoreDetails.addChild(makeLabel(new StringBuffer("Your score : ").append(score).toString()));
        } else {
            scoreDetails.addChild(makeLabel("Good Played !!"));
            scoreDetails.addChild(makeLabel(new StringBuffer("Your level: ").append(level + 1).toString()));
			scoreDetails.addChild(makeLabel(new StringBuffer("Your score: ").append(score).toString()));
			scoreDetails.addChild(makeLabel("-------"));
			scoreDetails.addChild(makeLabel(new StringBuffer("Best level: ").append(GameSettings.getMaxLevel() + 1).toString()));
			scoreDetails.addChild(makeLabel(new StringBuffer("Best score: ").append(GameSettings.getBestScore()).toString()));

        }

		this.addChild(new ScrollView(scoreDetails));
        this.alignCenter(2);
		this.showStatus(new TwoChoiceBar("Back", "Retry"));
		this.setPainter(new CachedFill(-570425345, true));
	}

	private static Button makeLabel(String text) {
        Button label = new Button(text, 2);
        label.enableWordWrap(true);

        return label;
    }

    protected final void paintBackground(Graphics graphics) {
        super.paintBackground(graphics);
        graphics.setColor(16716947);
        graphics.setFont(Gfx.font);
    }

    protected final boolean onSoftKeyLeft() {
        UiManager.getInstance().popCurrentScreen();
        // Two pops: this screen and the one beneath it.
        UiManager.getInstance().popCurrentScreen();

        return true;
    }

    protected final boolean onSoftKeyRight() {
        // Retry first performs the same two pops, so the new GameScreen is pushed where both
        // screens were.
        onSoftKeyLeft ();

        GameState level = GameManager.createLevel();
        UiManager.getInstance().pushScreen(new GameScreen(level));

        return true;
    }

    public final void onBackCommand() {
    }
}
