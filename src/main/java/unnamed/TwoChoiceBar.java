/*
 * Draws a footer bar with the left and right soft key labels over a footer image scaled to the
 * bar's size. A focused button under fire, or a pointer event of type 2 in the left or right
 * third, sends the screen a KeyEvent with code 100001 for left or 100002 for right. Focus on
 * leftButton or rightButton highlights the matching label in yellow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TwoChoiceBar extends Container 
{
   public String leftText;
    public String rightText;
    public EmptyField leftButton = new EmptyField();
    public EmptyField rightButton = new EmptyField();
    /**
     * Field initializers run before the constructor body, so the check below sees false and no
     * children are added there.
     */
    public boolean useButtons = false;
    public TwoChoiceBar(String left, String right)
    {

        leftText = left;
        rightText = right;
        if (useButtons)
        {
            Container stack = new HorizontalManager();
            if (leftText.length() > 0)
                stack.addChild(leftButton);
            if (rightText.length() > 0)
                stack.addChild(rightButton);
            this.addChild(stack);
        }
    }

    protected final void layoutChildren(int vw, int vh)
    {
        // The height is always GameConstants.hudHeight, whatever is offered.
        int height = GameConstants.hudHeight;
        setSize(vw, height);
        // have to size and lay them out to get the width & height
        if (getChildCount() > 0)
        {
            Widget stack = getChild(0);
            measureChild(stack, vw, vh);
            setChildBounds(stack,0,0);
        }
    }

 

   

    // draws the left and right soft key labels, highlighting the focused one
    protected void paintContent(Graphics g)
    {
        int oldColor = g.getColor();
        g.setColor(0xffffff);
        g.setFont(Gfx.font); 
        // Both labels are inset from the edges by one font height.
        int xDelta = Gfx.font.getHeight();
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        int th = Gfx.font.getHeight();
        // Example: height 68 and font height 16 give realHeight 50 and yd 17, so both labels sit
        // with their bottoms 51 pixels below the top.
        int realHeight = (int) (50 * getHeight()/ 68.0);
        int yd = (realHeight - th)/2;
        if (yd < 0) 
            yd = 0;
        y += (h - yd);
        if (isLeftSelected())
        {
            g.setColor(0xffff00);
        }
        g.drawString(leftText, x + xDelta, y, Graphics.LEFT|Graphics.BOTTOM );
        
       
        // The colour is reset so the left highlight does not carry over to the right label.
        g.setColor(0xffffff);
        if (isRightSelected())
        {
            g.setColor(0xffff00);
        }
        g.drawString(rightText, x + w - xDelta, y, Graphics.BOTTOM |Graphics.RIGHT);
        g.setColor(oldColor);
    }

    protected final boolean isLeftSelected()
    {
        if (leftButton != null)
            return leftButton.isFocused();
        return false;
    }
    
    protected final boolean isRightSelected()
    {
       if (rightButton != null)
            return rightButton.isFocused();
        return false; 
    }

    protected final void paintBackground(Graphics g)
    {
            int h = getHeight();
            int w = getWidth();
            // The scaled footer is cached per size by ImageCache.
            Image img = ImageCache.loadScaledImage("footer.png", w, h);
            g.drawImage(img, getX(), getY(), Graphics.TOP | Graphics.LEFT);
    }

    protected final boolean onFire()
    {
        if (leftButton != null && leftButton.isFocused())
        {
            // The same key codes are sent as for pointer taps, so focus and touch lead to the same
            // handling.
            getScreen().handleKey(new KeyEvent(1, 0, 100001));
            return true;
        }
        else if (rightButton != null && rightButton.isFocused())
        {
            getScreen().handleKey(new KeyEvent(1, 0, 100002));
            return true;
        }

        // With neither button focused, the fire press goes to Container.
        return super.onFire();
    }

    protected final boolean onEvent(PointerEvent p)
    {
        if (p.getType() == 2)
        {
            int x = p.getX();
            // see if the left selection button was hit
            if (x < getWidth() * 0.33)
            {
                getScreen().handleKey(new KeyEvent(1, 0, 100001));
            }
            else if (x > getWidth() * 0.66)
            {
                getScreen().handleKey(new KeyEvent(1, 0, 100002));
            }           
            return true;
        }
        return super.onEvent(p);
    }
}
