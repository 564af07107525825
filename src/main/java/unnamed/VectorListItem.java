package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The main purpose is to provide a visual separation for list items. This
 * item draws a separator line below itself.
 */
final class VectorListItem extends Button {

    VectorListItem(InstructionsScreen instructionsScreen, Vector vector) {
        super(vector);
    }

    /** {@inheritDoc} */
    protected void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.drawLine(getX(), getY() + getHeight(), getX() + getWidth(), getY() +
                   getHeight());
    }
}
