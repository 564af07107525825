/*
 * Layout sizes computed once from the screen size and the shared font height. A header and a HUD
 * come off the screen height, a time bar strip comes off the grid width, and tileSize follows from
 * the padded grid area.
 */
package unnamed;

public final class GameConstants {
    public static int screenWidth;
    public static int screenHeight;
    public static int marginLeft;
    public static int marginTop;
    public static int headerHeight;
    public static int timeBarWidth;
    public static int timeBarHeight;
    public static int gridWidth;
    public static int gridHeight;
    public static int padding;
    public static int hudHeight;
    public static int tileSize;
    public static int tileCount;

    public static boolean isLandscape;

    static {
        marginLeft = 6;
        screenWidth = UiManager.getScreenWidth();
        screenHeight = UiManager.getScreenHeight();
        // The header is 1.8 font heights tall and is taken off the available height together
        // with the HUD.
        headerHeight = (int) (Gfx.font.getHeight() * 1.8D);
        isLandscape = screenHeight <= screenWidth;
        marginLeft = 0;
        marginTop = 0;

        hudHeight = 40;
        padding = 6;

        int barSize = 18;
        // Either side under 240 gives bar 14, HUD 20 and padding 4. Exactly 240x400 only raises
        // the HUD to 60. Screens within 320x320, or at least as wide as tall, keep 18, 40 and 6.
        // Taller portrait screens get bar 24 and HUD 50.
        if (screenWidth < 240 || screenHeight < 240) {
            barSize = 14;
            hudHeight = 20;
            padding = 4;
        } else if (screenWidth == 240 && screenHeight == 400) {
            hudHeight = 60;
        } else if ((screenWidth <= 320 && screenHeight <= 320) || screenWidth >= screenHeight) {
            // keep the defaults
        } else {
            barSize = 24;
            hudHeight = 50;
        }

        int availableHeight = screenHeight - hudHeight - headerHeight;

        gridWidth = screenWidth - marginLeft * 2;
        gridHeight = availableHeight;

        // isLandscape is set true here, so the time bar takes barSize off gridWidth and spans the
        // full available height.
        isLandscape = true;
        if (isLandscape) {
            timeBarHeight = availableHeight;
            timeBarWidth = barSize;
            gridWidth -= barSize;
        } else {
            timeBarHeight = barSize;
            timeBarWidth = screenWidth - marginLeft * 2;
            gridHeight -= barSize;
        }

        // Integer square root of the padded area divided by 42. With a 240x320 screen and a 16 px
        // font: header 28, grid 222x252, sqrt(210*240/42) = sqrt(1200), giving 34.
        tileSize = (int) Math.sqrt((gridWidth - padding * 2) * (gridHeight - padding * 2) / 42.0);
        tileCount = tileSize;
    }
}
