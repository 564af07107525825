package unnamed;

public class VerticalLayout extends Container
{
		
	
	/**
	 * Stacks children top to bottom; the final height is the sum of the child heights placed.
	 */
	protected final void layoutChildren( int width, int height )
	{
		int childCount = getChildCount();
		int y = 0;

		// effectively a measure-get-(x,y) calculation
		for ( int count = 0; count < childCount; count++ )
		{
			 Widget child = getChild( count );
			measureChild( child, width, height );
			int x = 0;

			// the x is calculated based on the child's alignment (2: centre, 1: right)
			if ( child.getAlign() == 2 )
			{
				// For example, a 40-wide child in a 100-wide area is placed at x = 30.
				x = ( width - child.bounds.width ) / 2;
			}
			else if ( child.getAlign() == 1 )
			{
				x = ( width - child.bounds.width );
			}

			// move the child
			setChildBounds( child, x, y );

			// offset the y according to the child's height
			y += child.bounds.height;

			// and move the child down
			height -= child.bounds.height;
			// Stops when the remaining height is used up; the children after that are not placed.
			if ( height <= 0 )
				break;
		}
		setSize( width, y );
	}

}
