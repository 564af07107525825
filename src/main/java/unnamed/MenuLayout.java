/*
 * Vertical layout that measures its children against 70% of the width hint.
 */
package unnamed;

final class MenuLayout extends VerticalLayout {

	MenuLayout(PauseScreen pauseScreen) {
	}

	protected void measure(int wHint, int hHint) {
		super.measure((int)(wHint * 0.7), hHint);
	}

}
