/*
 * Popup button whose activation pops the current screen off the stack.
 */
package unnamed;

final class ContinueButton extends PopupButton {

	ContinueButton(LevelStartScreen levelStartScreen, String string) {
		super(levelStartScreen, string);
	}

	public void activate() {
		UiManager.getInstance().popCurrentScreen();
	}
}
