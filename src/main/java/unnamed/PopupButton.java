package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PopupButton extends Button {

    public PopupButton(LevelStartScreen levelStartScreen, String text) {
        this(levelStartScreen, text, (byte) 0);
    }

    private PopupButton(LevelStartScreen levelStartScreen, String text, byte unused) {
        super(text, 2);
        setAlignment(2);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        setFont(font);
        setFocusable(true);
        setVerticalPadding(font.getHeight() / 2);
        setCornerSize(4);
    }

    /** {@inheritDoc} */
    protected void paint(Graphics g) {
        final int y = getY();
        // Skips drawing when there is no height, since getHeight() - 4 would be negative.
        if (getHeight() <= 0) {
            return;
        }
        Gfx.drawSegmentedImage("btn1_f.png", g, getX(), y + 2, getWidth(),
                               getHeight() - 4, getWidth() / 2, getHeight() / 2, 4);
        final int originalColor = g.getColor();
        g.setColor(isFocused() ? 0x8A2BE2 : 0xFF1493);
        super.paint(g);
        g.setColor(originalColor);
    }

    /** No highlight is drawn; focus is shown by the text colour */
    protected void paintHighlights(Graphics g) {
    }

    protected boolean handlePointer(PointerEvent pe) {
        // Type 2 fires the button; the button consumes every event either way.
        if (pe.getType() == 2) {
            onFire();
        } else {
            pe.getType();
        }
        // the button consumes every pointer event
        return true;
    }

    /** {@inheritDoc} */
    protected boolean fire() {
        onFire();
        return true;
    }

    /** {@inheritDoc} */
    protected void onShow() {
        super.onShow();
    }

    /** {@inheritDoc} */
    protected void onDeactivate() {
        super.onDeactivate();
        UiManager.hasPointerEvents();
    }

    /**
     * Empty by default; subclasses supply the action.
     */
    public void onFire() {
    }
}
