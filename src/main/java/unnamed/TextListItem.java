package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The main purpose is to provide a visual separation for list items. This
 * item draws a separator line below itself.
 */
final class TextListItem extends Button {

    TextListItem(InstructionsScreen instructionsScreen, String text) {
        super(text);
    }

    /** {@inheritDoc} */
    protected void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.drawLine(getX(), getY() + getHeight(), getX() + getWidth(), getY() +
                   getHeight());
    }
}
