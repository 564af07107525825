/*
 * Base for every node of the widget tree. It keeps bounds relative to the parent, the parent link
 * and index that Container sets through attach(), and visible, enabled and focused flags. Absolute
 * positions come from summing bounds up the parent chain, and contains() and painting use them.
 * requestFocus() asks the owning MainScreen to set focus and reports the resulting flag. Layout
 * and repaint requests travel upward through invalidate().
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for all UI widgets.
 * Provides common attributes (focus, enabled, visible, parent) and focus mechanism.
 */
public abstract class Widget
{

	public boolean enabled = true;
	public boolean visible = true;
	/**
	 * x and y are relative to the parent widget; width and height are filled in by measure().
	 */
	Rect	  bounds = new Rect();

	public Container parent;
	public boolean focused;
	public int index = -1;
	protected boolean frameEnabled = true;

	// 0 = left, 1 = right, 2 = centered
	public int align = 0;
	
	public Painter painter;

	public final Widget alignCenter(int debugId)
	{
		align = 2;
		return this;
	}

	public final int getAlign()
	{
		return align;
	}

	/**
	 * Invalidate layout and request repaint
	 */
	protected void invalidate()
	{
		if (parent != null) parent.invalidate();
	}

	public final void setSize(int width,int height)
	{
		bounds.width  = width;
		bounds.height = height;
	}
	
	public void updateFocusFrame()
	{
		if (parent != null) parent.updateFocusFrame();
	}

	final void attach(Container p, int idx)
	{
		parent = p;
		index  = idx;
	}

	public final Container getParent()
	{
		return parent;
	}


	protected abstract void measure(int tw, int th);

	public final void setVisible(boolean value)
	{
		visible = value;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Hidden or disabled widgets, and widgets not under a MainScreen, stay unfocused; the return
	 * value is the focused flag after the request.
	 */
	public final boolean requestFocus()
	{
		Log.debug("XField.setFocus() " + getClass().getName());
		if (visible && enabled)
		{
			MainScreen root = getScreen();

			if (root!=null) root.setFocus(this);
		}

		return isFocused();
	}

	public boolean isFocused()
	{
		return focused;
	}

	final void setFocusState(boolean value)
	{
		// The parent is told before the flag changes, and Container passes the notice further up
		// its chain.
		if (parent != null) parent.notifyFocus(this, value);

		focused = value;

		if (focused)
			onFocus();
		else
			onUnFocus();

		updateFocusFrame();
	}

	protected void onFocus()
	{
		Log.debug("XField.onFocus() " + getClass().getName() + " " + toString());
	}
	
	protected void onUnFocus()
	{
		Log.debug("XField.onUnFocus() " + getClass().getName() + " " + toString());
	}

	public final MainScreen getScreen()
	{
		Widget i = this;   
		
		if (i instanceof MainScreen) 
			return (MainScreen)i;

		// Walks up parents until one is a MainScreen and returns null when the chain ends first;
		// this null keeps detached widgets out of layout and focus.
		while (!(i.parent instanceof MainScreen))
		{        
			if(i.parent == null)
				return null;
			
			i = i.parent;
		}
		
		return (MainScreen)i.parent;
	}
	
	public boolean contains(int x, int y)
	{
		if (enabled && visible)
		{
			int x1 = getX();
			int x2 = x1 + bounds.width;
			int y1 = getY();
			int y2 = y1 + bounds.height;

			// Strict comparisons leave edge pixels outside: a widget at x 10 with width 20
			// contains x 11 to 29 only.
			if (x > x1 && x < x2 && y > y1 && y < y2)
				return true;
		}

		return false;
	}

	boolean handleEvent(PointerEvent event)
	{
		// The event is consumed before onEvent runs, so it counts as consumed even when onEvent
		// returns false.
		event.consume();

		return onEvent(event);
	}
	
	protected void onInit(){}
	protected boolean onEvent(PointerEvent event)
	{
		return false;
	}

	void paintInternal(Graphics g)
	{
		try {
			paintBackground(g);
			if (focused) paintOverlay(g);
			paintContent(g);
		}
		catch (Exception e)
		{
			System.out.println("XField.paintInternal() " + this + " ERR:" +e);
		}
	}
	protected void paintBackground(Graphics g)
	{
		if(painter!=null)
			painter.paint(g, getX(), getY(), bounds.width, bounds.height);
	}
	
	protected abstract void paintContent(Graphics g);

	public final int getIndex()
	{
		return index;
	}

	public final int getWidth()
	{
		return bounds.width;
	}

	public final int getHeight()
	{
		return bounds.height;
	}

	/**
	 * Adds parent offsets recursively, e.g. bounds.x 5 inside a parent at absolute x 40 gives 45.
	 */
	public int getX()
	{
		int x = bounds.x;

		if (parent != null)
			x += parent.getX();

		return x;
	}

	public int getY()
	{
		int y = bounds.y;

		if (parent != null)
			y += parent.getY();

		return y;
	}

	protected void paintOverlay(Graphics g)
	{
		if (frameEnabled)
		{
			int color = g.getColor();
			g.setColor(1085640);
			// When frames are on, the overlay fills the whole bounds, and the caller's color is
			// restored afterward.
			g.fillRect(getX(), getY(), bounds.width, bounds.height);
			g.setColor(16317688);
			g.setColor(color);
		}
	}

	public final void setFrameEnabled(boolean frameEnabled)
	{
		this.frameEnabled = frameEnabled;
	}

	protected void onVisibility(boolean visible){}
	
	protected void onActivate(){}
	protected void onDeactivate(){}

	public final boolean isInScrollable()
	{
		Widget p = parent;
		
		while(p!=null)
		{
			// The nearest ScrollView ancestor decides; ScrollViews farther up are not checked.
			if(p instanceof ScrollView)
			{
				return ((ScrollView)p).isScrollable();
			}
			
			p=p.parent;
		}
		
		return false;
	}

	protected boolean processKey(KeyEvent key)
	{
		return false;
	}

	protected boolean onFire()
	{
		return false;
	}

	/**
	 * An arrow key as a step (dx, dy) for a widget that moves within itself; false lets the
	 * screen move the focus.
	 */
	protected boolean handleDirection(int dx, int dy)
	{
		return false;
	}

	protected boolean onPress(int x, int y)
	{
		return false;
	}

	public String toString()
	{
		String string = super.toString();
		
		// Strips the package prefix from Object.toString(), e.g. "unnamed.Button@" followed by the
		// hash becomes "Button@" followed by the hash.
		int index = string.lastIndexOf('.');
		
		if(index < 0)
			index = 0;
		
		return string.substring(index+1);
	}

	public final void setPainter(Painter painter)
	{
		this.painter = painter;
	}
}
