/*
 * Popup telling the player how many lives remain, with a CONTINUE button that pops the screen. The
 * message and button sit in a rounded LifeLayout between spacer rows one small-font line high,
 * centred on a CachedFill background, with an ad banner as the title.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LevelStartScreen extends PlainPanel {
	public PopupButton continueButton;
	public AdBannerItem banner;

	public LevelStartScreen(int livesLeft) {
		this.banner = new AdBannerItem();
		this.continueButton = new ContinueButton(this, "CONTINUE");
		LifeLayout layout = new LifeLayout(this);
		String msg = "You have " + livesLeft + " more life.";
		// Only counts above one get the plural wording: 1 gives "life", 2 gives "lifes", and 0
		// also gets the singular.
		if (livesLeft > 1){
			msg = "You have " + livesLeft + " more lifes.";
		}
		Button text = new Button(msg);
		text.enableWordWrap(true);
		text.setPadding(2);
		text.alignCenter(2);
		text.setEnabled(false);
		continueButton.alignCenter(2);
		int spacerHeight = Gfx.smallFont.getHeight();
		layout.alignCenter(2);
		layout.addChild(new FixedField(spacerHeight), false);
		layout.addChild(text, false);
		layout.addChild(new FixedField(spacerHeight), false);
		layout.addChild(new FixedField(spacerHeight), false);
		layout.addChild(continueButton, false);
		layout.addChild(new FixedField(spacerHeight), false);
		VerticalLayout group = new VerticalLayout();
		group.addChild(layout, false);
		showTitle(banner);
		addChild(new CenterLayout(group));
		// Focus starts on the CONTINUE button.
		continueButton.requestFocus();
		setPainter(new CachedFill(0xDDFFFFFF, true));
	}

	protected void onVisibilityChanged(boolean parentVisible) {
		// The banner's visibility follows the parent's.
		banner.setVisible(parentVisible);
		System.out.println("LifeUsedPopup.onUIAttached()");
	}

	protected void paint(Graphics paint) {
		final int origColor = paint.getColor();
		// The colour set here is in force while super.paint draws and is restored afterwards.
		paint.setColor(0xFF1493);
		super.paint(paint);
		paint.setColor(origColor);
	}

}
