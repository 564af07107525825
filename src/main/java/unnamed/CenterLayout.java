/*
 * Fills the whole offered area and centres its single child, the widget passed to the constructor,
 * inside it.
 */
package unnamed;

public final class CenterLayout extends Container 
{
  
  public CenterLayout(Widget c) 
  {
	this.addChild(c);
  }

  protected final void layoutChildren(int w, int h) 
  {
          setSize(w, h);
	  Widget panel = getChild(0);
          measureChild(panel, w, h);
          setChildBounds(panel, (getWidth() - panel.getWidth()) / 2, (getHeight() - panel.getHeight()) / 2);

  }
}
