/*
 * Renders a menu entry over a segmented button image, coloured by focus. A pointer event of type 2
 * or a fire press calls activate, which passes the button's text to the owning menu's listener.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws a framed label and reports that label to the menu's listener when
 * activated.
 */
final class MainMenuButton extends Button {
    public ButtonMenu menu;
 
    
    public MainMenuButton(ButtonMenu owner, String name) 
    {
      super(name, 2);
      this.menu = owner;
      alignCenter(2);
      setFont(menu.font);
      setEnabled(true);
      
      // The padding is half the menu font's height.
      setTightPadding(menu.font.getHeight()/2);
     }
    
    protected final void paintContent(Graphics g) 
    {
        int y=getY();
        int h = getHeight();
        if (h<=0)
            return;
        // The image is inset by 2 pixels at the top and bottom.
        Gfx.drawSegmentedImage("btn1_f.png", g, getX(), y+2, getWidth(), getHeight()-4,getWidth()/2,getHeight()/2, 4);
        
        int oldColor = g.getColor();
        // The text colour depends on focus, and the previous colour is restored afterwards.
        g.setColor(isFocused()? 0x8A2BE2 : 0xFF1493);
        super.paintContent(g);
        g.setColor(oldColor);   
    }

    protected final void paintOverlay(Graphics g) 
    {
    }
    
    protected final boolean onEvent(PointerEvent p) 
    {
          if (p.getType() == 2) 
          {
              activate();
          } 
          else
          {
              p.getType();
          }
          // Every pointer event is reported as handled, even those that do not activate.
          return true;
    }
    
    
    protected final boolean onFire() 
    {
	activate();
	return true;
    }
    
    public final void activate() 
    {
        
	// The listener receives only the label, so buttons with the same text cannot be told apart.
	menu.listener.onOptionClicked(getText());
    }
    
    
    
    protected final void onFocus() 
    {
        super.onFocus();
    }
    
    protected final void onUnFocus() 
    {
        super.onUnFocus();
        UiManager.hasPointerEvents();
	    
    }
}
