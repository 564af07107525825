/*
 * Lays out a single menu widget: the first child is measured in the area below the top margin,
 * then centered horizontally and vertically there, and pinned to the top of that area when it is
 * taller.
 */
package com.norvotra.candycrusher;

import unnamed.Container;
import unnamed.Gfx;
import unnamed.Widget;

/**
 * Layout container for Option Screen. Centers menu vertically,
 * leaving room at top.
 */
final class OptionContainer extends Container
{
  OptionContainer(OptionScreen screen)
  {
  }

  protected final void layoutChildren(int w, int h)
  {
    if (!super.children.isEmpty())
    {
      setSize(w, h);
      int top = Gfx.getTopMargin();
      int h2 = h - top;
      Widget menu = super.getChild(0);
      measureChild(menu, w, h2);
      
      // centerY
      int y = (h2 - menu.getHeight()) / 2;

      if(y < 0) y = 0;
      
      int x = (w-menu.getWidth())/2;
      setChildBounds(menu, x, top+y);
    }
  }

}
