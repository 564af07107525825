package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Vertical list of buttons built from labels; presses go to the listener with the button's index.
 */
public final class ButtonMenu extends Group
{
    public ButtonListener listener;
    public MenuButton[] buttons;
    public Font font; 
    public VerticalLayout buttonGroup;
    
    public ButtonMenu(String[] menuText, ButtonListener root)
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
          buttonGroup.clear();
          // An empty label array leaves buttons empty, and buttons[0] below then throws when there
          // are no pointer events.
          buttons = new MenuButton[menuText.length];
          for (int i = 0; i < menuText.length; i++)
          {
             this.buttons[i] = new MenuButton(this, menuText[i]);
             buttonGroup.addItem(this.buttons[i], false);
          }
          // allow sizing to occur again
          invalidateLayout();
          // Without pointer input the first button is selected so the keys have a starting focus.
          if (UiManager.lacksPointerEvents())
                buttons[0].select();
    }
   
    protected final void layoutChildren(int w, int h)
    {
        if (getChildCount() > 0)
        {
            Component n = getChild(0);
            if (n != null)
            {
                layoutChild(n, w, h);
                // The height shrinks to fit the list, so the list is centred only across the
                // width.
                h = Math.min(h, n.getHeight());
                setChildPosition(n, (w - n.getWidth())/2, (h - n.getHeight())/2);
                setSize(w, h);
            }
        }
    }

}
