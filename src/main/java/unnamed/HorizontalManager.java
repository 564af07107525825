/*
 * Lays children out in one row, left to right. A first pass measures each child, summing the
 * widths and finding the tallest height. The container then takes that size, and a second pass
 * places each child centered vertically in the row.
 */
package unnamed;

public final class HorizontalManager extends Container {
    
    protected final void layoutChildren(int w, int h) {
        
        int colWidth = 0;
        int rowHeight = 0;
        
        int count = super.getChildCount();
        for (int idx = 0; idx < count; idx++) {
            Widget child = super.getChild(idx);
            
            // Each child is measured against the full w and h, not against the width still left in
            // the row.
            measureChild(child, w, h);
            
            if (rowHeight < child.bounds.height) {
                rowHeight = child.bounds.height;
            }
            colWidth += child.bounds.width;
        }
        
        setSize(colWidth, rowHeight);
        
        int col = 0;
        int row = 0;
        for (int idx = 0; idx < count; idx++) {
            Widget child = super.getChild(idx);
            // Centering example: a row of 30 and a child of 20 give y 5; odd differences round
            // down.
            setChildBounds(child, col, row + (rowHeight - child.bounds.height) / 2);
            col += child.bounds.width;
        }
    }
    
    /**
     * With vertical == 1 and a child already focused it returns null so focus leaves this manager;
     * otherwise the superclass decides.
     */
    public final Widget findNextFocus(int dir, int vertical) {
        System.out.println("HManager.getNextFocusField() ");
        if (vertical == 1 && focusIndex != -1) {
            return null;
        }
        System.out.println("HManager.getNextFocusField() 2");
        return super.findNextFocus(dir, vertical);
    }
}
