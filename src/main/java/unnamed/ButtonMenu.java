/*
 * Builds a vertical stack of MainMenuButton widgets, one per label, inside a VerticalLayout that
 * is the menu's only child. Each button reports its own label to the shared MenuListener when
 * pressed. setLabels can be called again to replace every button. Layout centres the stack
 * horizontally and shrinks the menu's height to the stack's.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Vertical list of buttons built from labels; presses go to the listener with the button's label.
 */
public final class ButtonMenu extends Container
{
    public MenuListener listener;
    public MainMenuButton[] buttons;
    public Font font; 
    public VerticalLayout buttonGroup;
    
    public ButtonMenu(String[] menuText, MenuListener root)
    {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	buttonGroup = new VerticalLayout();
	listener = root;
        setLabels(menuText);
	this.addChild(buttonGroup);
    }
   
    
    public final void setLabels(String[] menuText)
    {
          // clear and delete the buttons
          buttonGroup.resetManager();
          buttons = new MainMenuButton[menuText.length];
          for (int i = 0; i < menuText.length; i++)
          {
             // Each button keeps a reference to this menu and uses its font and listener.
             this.buttons[i] = new MainMenuButton(this, menuText[i]);
             buttonGroup.addChild(this.buttons[i], false);
          }
          // allow sizing to occur again
          invalidate();
          // Without pointer input, the first button takes focus so keys can move through the list.
          if (UiManager.lacksPointerEvents())
                buttons[0].requestFocus();
    }
   
    protected final void layoutChildren(int w, int h)
    {
        if (getChildCount() > 0)
        {
            Widget n = getChild(0);
            if (n != null)
            {
                measureChild(n, w, h);
                // Example: an offered area of 240x320 with a 200x150 stack gives a height of 150,
                // the child at (20, 0) and a menu size of 240x150.
                h = Math.min(h, n.getHeight());
                setChildBounds(n, (w - n.getWidth())/2, (h - n.getHeight())/2);
                setSize(w, h);
            }
        }
    }

}
