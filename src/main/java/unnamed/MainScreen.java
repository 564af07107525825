package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Base class of every screen on the UiManager stack: a title slot at the top, a status slot at the
 * bottom and the content, everything else added, stacked in the space between. The screen keeps
 * the focus, turns keys into soft key, fire and focus moves, and hears when it is pushed, covered,
 * uncovered, popped, shown or hidden.
 */
public class MainScreen extends Container
{
  Widget title;
  Widget status;

  public final void showTitle(Widget w)
  {
    title = w;
    // Both slots are ordinary children as well; layoutChildren skips them when stacking the rest.
    addChild(w, false);
  }

  public final void showStatus(Widget w)
  {
    status = w;
    addChild(w, false);
  }

  /**
   * Sizes the screen and lays out its slots.
   */
  public final void relayout(int w, int h)
  {
    measure(w, h);
  }

  protected void layoutChildren(int w, int h)
  {
    setSize(w, h);
    int top = 0;
    int bottom = h;
    if (title != null)
    {
      measureChild(title, w, h);
      setChildBounds(title, 0, 0);
      top = title.getHeight();
    }
    if (status != null)
    {
      // The status is measured in the height the title leaves, then pinned to the bottom edge.
      measureChild(status, w, h - top);
      bottom = h - status.getHeight();
      setChildBounds(status, 0, bottom);
    }
    for (int i = 0; i < getChildCount(); i++)
    {
      Widget child = getChild(i);
      if (child != title && child != status)
      {
        // Each later child is offered only the height still left, so the order of adding decides
        // who gets space; for h 320 with a 40 title and a 30 status, the first child gets 250
        // starting at 40.
        measureChild(child, w, bottom - top);
        setChildBounds(child, 0, top);
        top += child.getHeight();
      }
    }
  }

  /**
   * Called by UiManager: the background painter, then the children.
   */
  protected void paint(Graphics g)
  {
    paintInternal(g);
  }

  /**
   * The top of the invalidate chain: lays the screen out again and repaints the canvas.
   */
  protected void invalidate()
  {
    // Before the first layout the width is 0, so only the repaint is requested.
    if (getWidth() > 0)
      relayout(getWidth(), getHeight());
    UiManager.getInstance().invalidate();
  }

  /**
   * The top of the focus frame chain: a focus move is drawn.
   */
  public void updateFocusFrame()
  {
    invalidate();
  }

  /**
   * Acts on presses only. The left soft key goes to onSoftKeyLeft, the right one to
   * onSoftKeyRight, fire to the focused widget; arrows go to the focused widget first, else they
   * move the focus.
   */
  public void handleKey(KeyEvent key)
  {
    if (key.getKind() != 1)
      return;
    int action = key.getAction();
    if (action == 100001)
    {
      onSoftKeyLeft();
      return;
    }
    if (action == 100002)
    {
      onSoftKeyRight();
      return;
    }
    Widget focus = getFocusedLeaf();
    if (action == Canvas.FIRE)
    {
      if (focus != null)
        focus.onFire();
      return;
    }
    int dx = action == Canvas.LEFT ? -1 : action == Canvas.RIGHT ? 1 : 0;
    int dy = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
    if (dx == 0 && dy == 0)
      return;
    if (focus != null && (focus.processKey(key) || focus.handleDirection(dx, dy)))
      return;
    handleNavigation(dx, dy);
  }

  protected boolean onSoftKeyLeft()
  {
    return false;
  }

  protected boolean onSoftKeyRight()
  {
    return false;
  }

  /**
   * The Back command; by default it does what the left label does.
   */
  public void onBackCommand()
  {
    onSoftKeyLeft();
  }

  /**
   * Moves the focus to w: the old focus path is cleared and each container on the new path
   * records its focused child.
   */
  final void setFocus(Widget w)
  {
    Widget old = getFocusedLeaf();
    if (old == w)
      return;
    if (old != null)
    {
      // The old path is cleared up to the root before the new one is set from w upward, so
      // containers on both paths end up pointing at the new child.
      for (Container p = old.parent; p != null; p = p.parent)
      {
        p.focusedChild = null;
        p.focusIndex = -1;
      }
      old.setFocusState(false);
    }
    // w must not be null, since the loop reads its parent at once.
    for (Widget c = w; c.parent != null; c = c.parent)
    {
      c.parent.focusedChild = c;
      c.parent.focusIndex = c.index;
    }
    w.setFocusState(true);
  }

  /**
   * Pushed (true) or popped (false).
   */
  final void setActive(boolean active)
  {
    // Order matters: the display change is reported first, then the children are activated, then
    // visibility follows.
    onDisplayChanged(active);
    propagateActivate(active);
    onVisibilityChanged(active);
  }

  /**
   * Uncovered (true) when the screen above is popped, covered (false) when one is pushed.
   */
  final void setForeground(boolean foreground)
  {
    if (foreground)
      onUncovered();
    else
      onCovered();
    // Visibility is reported after the cover or uncover hook has run.
    onVisibilityChanged(foreground);
  }

  protected void onDisplayChanged(boolean active)
  {
  }

  /**
   * Another screen has been pushed over this one.
   */
  protected void onCovered()
  {
  }

  /**
   * The screen over this one has been popped.
   */
  protected void onUncovered()
  {
  }

  protected void onVisibilityChanged(boolean visible)
  {
    propagateVisibility(visible);
  }
}
