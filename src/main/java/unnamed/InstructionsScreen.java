/*
 * Lists the fixed instruction texts as word-wrapped items in a scroll view under an "Instructions"
 * header. On the first paint the wrapped lines of every item are read back and stored in the
 * static itemVectors; any later instance builds its items from those stored lines instead of the
 * raw strings. On devices without pointer events each item is enabled, and outside trial builds a
 * BACK status bar is shown.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.norvotra.candycrusher.AppConfig;

public final class InstructionsScreen extends MainScreen {

    public static String[]	instructionLines = {
        "Tap groups of three or more same candies to blast them off the board.",
        "The bigger the group you blast the bigger reward.",
       "For groups of four and five blocks -3 blocks are removed off the board and the front block is powered up and remains on the board to add bonus points.",
				        "These powered blocks when blast they case chain reaction and result in larger blast and bonus points",
        "The timer decrease after every 4 levels to make it challenging.",
        "The speed increases after every 4 levels."
    };

    /**
     * Null until the first paint, then one Vector per instruction line in the same order, shared
     * by every later instance.
     */
    public static Vector itemVectors;

    /** the list that shows the text */
    public VerticalLayout itemList = new VerticalLayout();

	/**
	 * Pops this screen itself rather than whatever screen is on top.
	 */
	protected boolean onSoftKeyLeft() {
		UiManager.getInstance().popScreen(this);
		return true;
	}

    /** Creates a new instance of InstructionsScreen */
    public InstructionsScreen() {
        if (!AppConfig.trialBuild) {
            showStatus(new TwoChoiceBar("BACK", ""));
        }
        HeaderBar header = new HeaderBar("", "Instructions", "");
        showTitle(header);
        // When itemVectors is set, entry i is the stored lines of instruction i from the first
        // paint.
        for (int i = 0; i < instructionLines.length; i++) {
            final Button label;
            if (itemVectors != null) {
                final Vector vector = (Vector) itemVectors.elementAt(i);
                label = new VectorListItem(this, vector);
            } else {
                final String text = instructionLines[i];
                label = new TextListItem(this, text);
            }
            label.enableWordWrap(true);
            if (UiManager.lacksPointerEvents()) {
                label.setEnabled(true);
            }
            itemList.addChild(label);
        }
        addChild(new ScrollView(itemList));
    }

    protected void measure(int wHint, int hHint) {
        super.measure(wHint, hHint);
    }

    public void paint(Graphics g) {
        // The conversion runs once, after layout, so each item's getLines has been laid out
        // first.
        if (itemVectors == null) {
            // convert the item list elements to vectors, these will be saved
            // for next time
            itemVectors = new Vector();
            // Each child is read back as a Button and its getLines result is stored at the same
            // index as its instruction line.
            for (int i = 0; i < itemList.getChildCount(); i++) {
                final Button label = (Button) itemList.getChild(i);
                final Vector vector = label.getLines();
                itemVectors.addElement(vector);
            }
        }
        // Background and frame are drawn before super.paint so the list draws over them.
        Gfx.drawBackground(g, getWidth(), getHeight());
        Gfx.drawFrame("white_box.png", g, getX(), getY(), getWidth(), getHeight(),
                               200, 200);
        super.paint(g);
    }
}
