/*
 * Button for LevelStartScreen popups with centred medium italic system text over a segmented
 * image, coloured by focus. A pointer event of type 2 and the fire key both call activate, which
 * does nothing here and is overridden by subclasses such as ContinueButton.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PopupButton extends Button {

    public PopupButton(LevelStartScreen levelStartScreen, String text) {
        this(levelStartScreen, text, (byte) 0);
    }

    /**
     * The byte parameter is ignored and only gives this constructor a separate signature.
     */
    private PopupButton(LevelStartScreen levelStartScreen, String text, byte unused) {
        super(text, 2);
        alignCenter(2);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        setFont(font);
        setEnabled(true);
        setTightPadding(font.getHeight() / 2);
    }

    /** {@inheritDoc} */
    protected void paintContent(Graphics g) {
        final int y = getY();
        // Nothing is drawn for a zero or negative height.
        if (getHeight() <= 0) {
            return;
        }
        // The image is inset 2 pixels at top and bottom.
        Gfx.drawSegmentedImage("btn1_f.png", g, getX(), y + 2, getWidth(),
                               getHeight() - 4, getWidth() / 2, getHeight() / 2, 4);
        final int originalColor = g.getColor();
        // Focus shows only through the text colour, set before the parent paints the text.
        g.setColor(isFocused() ? 0x8A2BE2 : 0xFF1493);
        super.paintContent(g);
        g.setColor(originalColor);
    }

    /** No highlight is drawn; focus is shown by the text colour */
    protected void paintOverlay(Graphics g) {
    }

    protected boolean onEvent(PointerEvent pe) {
        // Only type 2 activates; other types are consumed without effect.
        if (pe.getType() == 2) {
            activate();
        } else {
            pe.getType();
        }
        // the button consumes every pointer event
        return true;
    }

    /** {@inheritDoc} */
    protected boolean onFire() {
        activate();
        return true;
    }

    /** {@inheritDoc} */
    protected void onActivate() {
        super.onActivate();
    }

    /** {@inheritDoc} */
    protected void onDeactivate() {
        super.onDeactivate();
        UiManager.hasPointerEvents();
    }

    public void activate() {
    }
}
