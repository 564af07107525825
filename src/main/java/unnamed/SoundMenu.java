package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bottom bar with a menu icon on the left, a mute icon on the right and three life hearts in the
 * middle.
 */
public final class SoundMenu extends TwoChoiceBar {
    public int lives;

    public SoundMenu() {
        super("Menu", "Sound");
    }

    protected final void paintContent(Graphics graphics) {
        // Sizes scale from a 240 by 40 reference bar: on a 240 wide bar the inset is 10 px, and on
        // a 40 high bar icons are 24 px square.
        int xOffset = (int)(10.0D * this.getWidth() / 240.0D);
        int top = this.getY();
        int cellSize = (int)(24.0D * this.getHeight() / 40.0D);
        String iconName;
        if(this.isLeftSelected()) {
            iconName = "menu_focus.png";
        } else {
            iconName = "menu.png";
        }

        Image icon = ImageCache.loadScaledImage(iconName, cellSize, cellSize);
        // Both icons are anchored at their bottom, on the baseline that computeY gives.
        graphics.drawImage(icon, this.getX() + xOffset, top + this.computeY(icon.getHeight()), Graphics.LEFT | Graphics.BOTTOM);
        // The focus and the sound state pick one of four icons on the right.
        if(this.isRightSelected()) {
            if(GameSettings.isSoundOn()) {
                iconName = "unmute_focus.png";
            } else {
                iconName = "mute_focus.png";
            }
        } else if(GameSettings.isSoundOn()) {
            iconName = "unmute.png";
        } else {
            iconName = "mute.png";
        }

        icon = ImageCache.loadScaledImage(iconName, cellSize, cellSize);
        graphics.drawImage(icon, this.getX() + this.getWidth() - xOffset, top + this.computeY(icon.getHeight()), Graphics.RIGHT | Graphics.BOTTOM);

        // three hearts in the middle of the bar, pink up to the lives left
        int heartGap = Gfx.font.getHeight() / 2;
        Image pinkHeart = ImageCache.loadImage("life_heart_pink.png");
        Image greyHeart = ImageCache.loadImage("life_heart_grey.png");
        // 42 covers three 14 px slots, so the hearts and their two gaps are centered across the
        // width.
        int xPos = (this.getWidth() - 42 - 2 * heartGap) / 2;
        int heartSize = 11;
        // Padding is taken from a 68-unit reference height and clamped at zero before it is used.
        int padding = ((int)(50 * this.getHeight() / 68.0D) - heartSize) / 2;
        int yPos = this.getY() + (padding < 0 ? 0 : padding) + (this.getHeight() - heartSize) / 2;
        // Heart n turns pink once lives exceeds n-1; 0 lives shows all grey and 3 or
        // more shows all pink.
        graphics.drawImage(this.lives > 0 ? pinkHeart : greyHeart, xPos, yPos, Graphics.TOP | Graphics.LEFT);
        xPos += heartGap + 14;
        graphics.drawImage(this.lives > 1 ? pinkHeart : greyHeart, xPos, yPos, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(this.lives > 2 ? pinkHeart : greyHeart, xPos + (heartGap + 14), yPos, Graphics.TOP | Graphics.LEFT);
    }

    private int computeY(int iconHeight) {
        // Bottom-anchored y for an icon: it is centered in the bar minus a 3/40 bottom margin and
        // never goes below the bar's height.
        int y = this.getHeight() - (int)(3.0D * this.getHeight() / 40.0D);
        int offsetY;
        if((offsetY = (y - iconHeight) / 2) < 0) {
            offsetY = 0;
        }

        return this.getHeight() - offsetY;
    }

    public final void setLives(int lives) {
        this.lives = lives;
    }
}
