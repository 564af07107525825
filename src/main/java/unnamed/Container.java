/*
 * Holds an ordered list of child widgets and passes layout, painting, pointer events, focus
 * searches and lifecycle calls down to them. Subclasses place children in layoutChildren(), which
 * measure() calls only when the container is a MainScreen or is attached under one. Children paint
 * in insertion order, so later ones draw over earlier ones. findNextFocus() searches from
 * focusIndex, backward or forward, and descends into nested containers before stepping on to
 * siblings.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Container widget that can hold multiple child widgets.
 * Manages focus among children and handles layout.
 */
public abstract class Container extends Widget
{ 
  Widget focusedChild = null;
  protected Vector children;
  int focusIndex = -1;

  public Container()
  {
    children = new Vector();
    setFrameEnabled(false);
  }

  protected void measure(int tw, int th)
  {
	  // Detached containers skip layout, so widgets can be built before they join a screen and get
	  // laid out once attached.
	  if(getScreen()!=null||this instanceof MainScreen)
	      layoutChildren(tw, th);
  }
  
  protected abstract void layoutChildren(int width, int height);

  protected final void measureChild(Widget child, int tw, int th)
  {
	  if(getScreen()!=null||this instanceof MainScreen)
		  child.measure(tw,th);
  }
  
  /**
   * Only the position is set here; width and height come from the child's own measure(), so
   * measureChild() must run first.
   */
  protected static void setChildBounds(Widget child, int x, int y)
  {
	child.bounds.x = x;
    child.bounds.y = y;
  }

  void paintInternal(Graphics g)
  {
    paintBackground(g);
    // A container counts as focused when focusIndex is not -1, rather than by the per-widget
    // focused flag.
    if (isFocused()) paintOverlay(g);
    paintContent(g);
  }

  /**
   * Paint all children
   */
  protected void paintContent(Graphics g)
  {
    // An exception from one child stops painting of the remaining children of this container; it
    // is printed and not rethrown.
    try
    {
      for (int i = 0; i < children.size(); i++)
      {
        Widget child = (Widget) children.elementAt(i);
        child.paintInternal(g);
      }
    }
    catch (Exception e)
    {
      System.out.println("XManager.paintChild() " + this + " ERR:" + e.getMessage());
    }
  }

  public void resetManager()
  {
    // Children are detached (parent null, index -1) before removal, so they can be added to
    // another container without the already-has-parent error.
    for (int i=0; i< children.size(); i++)
    {
    Widget field = (Widget) children.elementAt(i);
      field.attach(null, -1);
    }

    children.removeAllElements();
    invalidate();
  }
  
  protected void invalidate()
  {
	  // Invalidation climbs to the root; a container that is its own parent would recurse without
	  // end, so the process exits instead.
	  if(getParent()!=null)
	  {
		  if(getParent()==this)
		  {
			  System.exit(1);
		  }
		  
		  getParent().invalidate();
	  }
  }

  public int addChild(Widget child, boolean paintTriggered)
  {
    return insertChild(child, paintTriggered);
  }

  public int addChild(Widget child)
  {
    return insertChild(child, true);
  }

  private int insertChild(Widget child, boolean paintTriggered)
  {
    // A widget may belong to only one container; its index is its position in children, e.g. the
    // third child added gets index 2.
    if (child.getParent() != null) throw new IllegalArgumentException("Already has parent");

    child.attach(this, children.size());
    children.addElement(child);

    if (paintTriggered)
      invalidate();

    return children.size()-1;
  }

  public final int getChildCount()
  {
    return children.size();
  }

  public final Widget getChild(int index)
  {
    return (Widget) children.elementAt(index);
  }

  public final boolean isFocused()
  {
    return focusIndex != -1;
  }

  void notifyFocus(Widget child, boolean focus)
  {
    if (getParent() != null) getParent().notifyFocus(child, focus);
  }

  /**
   * Handle event
   */
  boolean handleEvent(PointerEvent event)
  {
    int x = event.getX();
    int y = event.getY();
    Widget pointedChild = null;

    Container root = this;

    // The first child under the point, in insertion order, is chosen. This container's onEvent
    // gets the first chance, then the child. When neither handles the event, or no child is hit,
    // Widget.handleEvent consumes it and calls onEvent.
    for (int i = 0; i < root.getChildCount(); i++)
    {
      Widget child = root.getChild(i);

      if (child.contains(x, y))
      {
        pointedChild = child;
        break;
      }
    }

    if (pointedChild != null)
    {
      if(onEvent(event))
    	  return true;
    	  
      if(pointedChild.handleEvent(event))
    	  return true;
   }

    return super.handleEvent(event);
  }
  
  protected boolean onEvent(PointerEvent event)
  {
	  return false;
  }
    public final Widget findAt(int x, int y)
    {
      Container root = this;

      // Descends one level per pass into the first container that holds the point and returns the
      // first non-container hit; returns null when nothing at the current level contains the
      // point.
      while (true)
      {
        int entered = 0;

        for (int i = 0; i < root.children.size(); i++)
        {
          Widget child = root.getChild(i);

          if (child.contains(x, y))
          {
            if (child instanceof Container)
            {
              entered++;
              root = (Container) child;
              break;
            }

            return child;
          }
        }

        if (entered == 0)
          return null;
      }
    }

    public final Widget getFocusedLeaf()
    {
      Container parent = this;

      while (parent.focusedChild != null)
      {
        if (parent.focusedChild instanceof Container)
          parent = (Container) parent.focusedChild;
        else
          return parent.focusedChild;
      }

      return null;
    }
    
    /**
     * Notifies this container and its direct children only; the loop does not reach grandchildren.
     */
    void propagateVisibility(boolean active)
    {
    	onVisibility(active);
        
    	for (int i = 0; i < children.size(); i++)
        {
          Widget child = (Widget) children.elementAt(i);
          child.onVisibility(active);
        }
    }
    
    final void propagateActivate(boolean active)
    {
    	if(active)
        	onActivate();
        else
        	onDeactivate();
    	
    	for (int i = 0; i < children.size(); i++)
        {
          Widget child = (Widget) children.elementAt(i);
          if(active)
          	child.onActivate();
          else
          	child.onDeactivate();
        }
    }
    
    
    public final Widget findFocusable()
    {
      Container root = this;

      while (true)
      {
        int entered = 0;

        for (int i = 0; i < root.children.size(); i++)
        {
          Widget child = root.getChild(i);

          if (child instanceof Container)
          {
            entered++;
            root = (Container) child;
            break;
          }
          else if (child.isVisible() && child.isEnabled())
          {
            return child;
          }
        }

        if (entered == 0)
          return null;
      }
    }

    public Widget findNextFocus(int dir, int vertical)
    {
      if (focusedChild != null && focusedChild instanceof Container)
      {
        Widget findNextFocus = ((Container) focusedChild).findNextFocus(dir, vertical);

        if (findNextFocus != null)
          return findNextFocus;
      }
      
      int length = children.size();
      
      if(length==0)
    	  return null;
      
      // Backward search starts just before focusIndex, or at the last child when nothing is
      // focused; e.g. with five children and focusIndex 3 it tries 2, 1, then 0.
      if (dir < 0)
      {
        if (focusIndex == 0)
          return null;

        int start = (focusIndex == -1) ? length - 1 : focusIndex - 1;
        

        for(int i = start; i>=0; i--)
        {
            Widget child = getChild(i);

            Log.debug(child.toString()+".getNextFocusField() start = " + i + "  dir = " + dir);

            if(child instanceof Container)
            {
                Widget x = ((Container)child).findNextFocus(dir, vertical);
                
                if(x != null)
                	return x;
            }
            else
            {            	
            	if(child.isVisible())
            	{
            		if(child.isEnabled())
            		{
            			Log.debug(child.toString()+".getNextFocusField() 3 " + child);
            			return child;
            		}
            	}
            }
          }
      }
      

      if (dir > 0)
      {
        // Forward search starts after focusIndex, so with nothing focused (-1) it begins at child
        // 0.
        int start = focusIndex + 1;

        for (int i = start; i <= length - 1; i++)
        {
        	Widget child = getChild(i);

        	Log.debug(child.toString()+".getNextFocusField() start = " + i + "  end =   dir = " + dir);

	        if(child instanceof Container)
	        {
	          Widget x = ((Container)child).findNextFocus(dir, vertical);
                
	          if(x != null)
	        	  return x;
	        }
	        else
	        {
	          if(child.isVisible())
	          {
	            if(child.isEnabled())
	            {
	              Log.debug(child.toString()+".getNextFocusField() 3 " + child);
	              return child;
	            }
	          }
	        }
        }

        return null;
      }

      return null;
    }

    /**
     * Moves the focus to the next (dx or dy above 0) or the previous focusable widget.
     */
    protected boolean handleNavigation(int dx, int dy)
    {
      // Any positive step searches forward. Horizontal steps pass vertical 0 and vertical steps
      // pass 1, e.g. (0, -1) searches backward with vertical 1.
      Widget next = findNextFocus((dx > 0 || dy > 0) ? 1 : -1, dx != 0 ? 0 : 1);
      return next != null && next.requestFocus();
    }

    protected boolean onFire()
    {
      // Fire goes only to the directly focused child; with nothing focused it returns false.
      if (focusedChild != null && focusedChild.onFire()) return true;

      return false;
    }

	
}
