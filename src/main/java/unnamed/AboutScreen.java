/*
 * Builds a static about screen. The constructor makes four disabled text buttons: a title, a
 * credit heading, the vendor name and the version. It stacks them with spacers in a CreditsLayout
 * and centres that column on the screen. The left soft key pops the screen, and paintBackground
 * draws the shared background after the parent has painted.
 */
package unnamed;

import com.norvotra.candycrusher.AppConfig;
import com.norvotra.candycrusher.MainMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends MainScreen {
    public final Font titleFont;
    public final Font textFont;

    public AboutScreen() {
        this.titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE);
        this.textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

        // The back bar is only shown in non-trial builds; the left soft key pops the screen
        // either way.
        if (!AppConfig.trialBuild) {
            this.showStatus(new TwoChoiceBar("BACK", ""));
        }

        Widget title = (new Button("Candy Crusher")).setFont(titleFont);

        Widget devTitle = (new Button("Developed By")).setFont(textFont);

        Widget developerName = (new Button(AppConfig.vendorName)).setFont(textFont);

        // The version text comes from the MIDlet-Version attribute read through getAppProperty; if
        // the attribute is absent the call yields null, which StringBuffer.append writes as
        // "null".
        Widget version = (new Button(
            new StringBuffer("Version ").append(
            MainMidlet.instance.getAppProperty("MIDlet-Version")
            ).toString())).setFont(textFont);

        title.alignCenter(2);
        devTitle.alignCenter(2);
        developerName.alignCenter(2);
        version.alignCenter(2);

        Container credits = new CreditsLayout(this);
        // Each spacer is half the title font height, placed before and after the title and after
        // the version line.
        credits.addChild(new FixedField(titleFont.getHeight() / 2));
        credits.addChild(title);
        credits.addChild(new FixedField(titleFont.getHeight() / 2));
        credits.addChild(devTitle);
        credits.addChild(developerName);
        credits.addChild(version);
        credits.addChild(new FixedField(titleFont.getHeight() / 2));

        title.setEnabled(false);
        devTitle.setEnabled(false);
        developerName.setEnabled(false);
        version.setEnabled(false);


        this.addChild(new CenterLayout(credits));
    }

    protected final boolean onSoftKeyLeft() {
        UiManager.getInstance().popCurrentScreen();
        return true;
    }

    protected final void paintBackground(Graphics graphics) {
        super.paintBackground(graphics);
        // The background covers the full screen size over the parent's painting; the colour set
        // next stays on the Graphics for whatever is painted later in this pass.
        Gfx.drawBackground(graphics, this.getWidth(), this.getHeight());
        graphics.setColor(16738740);
    }
}
