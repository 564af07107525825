package unnamed;

/** 
 * When "in game" user presses pause the PauseScreen is opened. It has different menu options.
 * 
 *
 */
public final class PauseScreen extends PlainPanel
        implements PanelCommandListener {

	public FixedSizePanel saveButton;

	FixedSizePanel resumeButton;

	public FixedSizePanel resetButton;

	public FixedSizePanel mainMenuButton;

    public VerticalLayout menu;

    public LevelGame game;

    /** Creates a new instance of PauseScreen */
    public PauseScreen(LevelGame game) {
        this.saveButton = createButton("Save");
        this.resumeButton = createButton("Resume");
        this.resetButton = createButton("Reset");
        this.mainMenuButton = createButton("Main Menu");
        this.menu = new MenuLayout(this);
        this.game = game;
        // Zero-height fields sit before, between and after the buttons; Resume comes first.
        menu.addChild(new FixedField(0));
        menu.addChild(resumeButton);
        menu.addChild(new FixedField(0));
        menu.addChild(saveButton);
        menu.addChild(new FixedField(0));
        menu.addChild(resetButton);
        menu.addChild(new FixedField(0));
        menu.addChild(mainMenuButton);
        menu.addChild(new FixedField(0));
        menu.setPainter(new PauseMenuFill(this));
        Container group = new VerticalLayout();
        group.addChild(menu);
        // The blank gap below the menu is as tall as the HUD.
        int invisibleStatusHeight = GameConstants.hudHeight;
		group.addChild(new FixedField(invisibleStatusHeight));
        showStatus(group);
    }

    protected void onVisibilityChanged(boolean parentVisible) {
    	super.onVisibilityChanged(parentVisible);
        // Only devices without pointer input get a preset focus, and only once the panel is shown.
        if (UiManager.lacksPointerEvents() && parentVisible) {
            // focus the resume button once the panel is visible
            resumeButton.requestFocus();
        }
    }

    /** {@inheritDoc} */
    public void onCommand(FixedSizePanel source) {
    	// Main Menu and Save each pop twice, closing the pause menu and then the game screen.
    	if (source == mainMenuButton) {
			// exit current screen (pause menu)
			UiManager.getInstance().popCurrentScreen();
			// exit game screen 
			UiManager.getInstance().popCurrentScreen();
    	} else if (source == resumeButton) {
			UiManager.getInstance().popCurrentScreen();
    	} else if (source == saveButton) {
    		// The state is saved before either screen is popped.
    		GameManager.saveGame(game.getState());
			// exit current screen (pause menu)
			UiManager.getInstance().popCurrentScreen();
			// exit game screen 
			UiManager.getInstance().popCurrentScreen();
    	} else if (source == resetButton) {
    		// pop the pause menu
			UiManager.getInstance().popCurrentScreen();
			// pop the game screen
			UiManager.getInstance().popCurrentScreen();
			// re-create the level
			GameState state = GameManager.createLevel();
			GameScreen next = new GameScreen(state);
			UiManager.getInstance().pushScreen(next);
    	}
    }

    private FixedSizePanel createButton(String text) {
        // Every button reports to this panel, and onCommand tells them apart by identity.
        MenuButton button = new MenuButton(this, text);
        button.setListener(this);
        button.setVisible(true);
        return button;
    }

    /** {@inheritDoc} */
    protected boolean onEvent(PointerEvent pe) {
        final int type = pe.getType();
        boolean result = false;
        // Type 2 outside the menu acts like Resume; every other event goes unhandled.
        if (type == 2 &&
                !menu.contains(pe.getX(), pe.getY())) {
			onCommand(resumeButton);
            result = true;
        }
        return result;
    }

}
