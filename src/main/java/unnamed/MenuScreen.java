package unnamed;

import com.norvotra.candycrusher.AppConfig;
import com.norvotra.candycrusher.MainMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Credits screen: the title, developer and version in a centered, non-focusable column.
 */
public final class MenuScreen extends Panel {
    public final Font titleFont;
    public final Font textFont;

    public MenuScreen() {
        // Style 3 is bold and italic, size 16 is large; the text font uses default face, style and
        // size.
        this.titleFont = Font.getFont(0, 3, 16);
        this.textFont = Font.getFont(0, 0, 0);

        // The back bar is only shown in non-trial builds; the right soft key pops the screen
        // either way.
        if (!AppConfig.trialBuild) {
            this.showStatus(new TwoChoiceBar("BACK", ""));
        }

        Component title = (new Button("Candy Crusher")).setFont(titleFont);

        Component devTitle = (new Button("Developed By")).setFont(textFont);

        Component developerName = (new Button(AppConfig.vendorName)).setFont(textFont);

        // The version comes from the MIDlet-Version attribute of the running MIDlet.
        Component version = (new Button(
            new StringBuffer("Version ").append(((MIDlet)
            MainMidlet.instance).getAppProperty("MIDlet-Version")
            ).toString())).setFont(textFont);

        title.setAlign(2);
        devTitle.setAlign(2);
        developerName.setAlign(2);
        version.setAlign(2);

        Group optionsList;
        (optionsList = new CreditsLayout(this)).add(
            new FixedField(titleFont.getHeight() / 2));
        optionsList.add(title);
        optionsList.add(new FixedField(titleFont.getHeight() / 2));
        optionsList.add(devTitle);
        optionsList.add(developerName);
        optionsList.add(version);
        optionsList.add(new FixedField(titleFont.getHeight() / 2));

        // Nothing is focusable, so this column only displays text.
        title.setFocusable(false);
        devTitle.setFocusable(false);
        developerName.setFocusable(false);
        version.setFocusable(false);


        this.handleItem(new CenterLayout(optionsList));
    }

    protected final boolean onSoftKeyRight() {
        UiManager.getInstance().popCurrentScreen();
        return true;
    }

    protected final void paintBackground(Graphics graphics) {
        super.paintBackground(graphics);
        Gfx.drawBackground(graphics, this.getWidth(), this.getHeight());
        graphics.setColor(16738740);
    }
}
