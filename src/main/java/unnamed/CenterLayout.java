package unnamed;

/**
 * Gives its single child the whole area and centres it.
 */
public final class CenterLayout extends Group 
{
  
  public CenterLayout(Component c) 
  {
	this.addChild(c);
  }

  protected final void layoutChildren(int w, int h) 
  {
          setSize(w, h);
	  Component panel = getChild(0);
          layoutChild(panel, w, h);
          setChildPosition(panel, (getWidth() - panel.getWidth()) / 2, (getHeight() - panel.getHeight()) / 2);

  }
}
