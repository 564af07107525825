/*
 * A button-like panel that can force its measured width or height to fixed pixel values, fills its
 * bounds with one solid colour, and reports pointer-up or fire actions to an optional listener.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class FixedSizePanel extends Button
{
	// fixed size information in pixels
	public int fixedWidth = -1;
	/**
	 * For both fixed fields, a value of zero or less keeps the size the superclass measured for
	 * that dimension.
	 */
	public int fixedHeight = -1;

	// command listener
	public PanelCommandListener listener;
 public FixedSizePanel ( String text )
{
	// Passes -1 for both sizes, so this constructor never fixes a size.
	this( text, -1,-1, 2 );
}

public final Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM );

private FixedSizePanel( String text, int fixedWidth, int fixedHeight, int alignment )
{
super( text, alignment );
this.fixedWidth = fixedWidth;
this.fixedHeight = fixedHeight;
setFont( font );
}
	protected void measure( int width, int height )
	{
		// apply actual size
		super.measure( width, height );

		// if a fixed part exists
		if ( fixedWidth > 0 || fixedHeight > 0 )
		{
			// override width with fixed
			setSize( fixedWidth > 0 ? fixedWidth : bounds.width, fixedHeight > 0 ? fixedHeight : bounds.height );
		}
	}

    protected void paintBackground(Graphics g) {
       		
		int x = getX();
		int y = getY();	
		// The previous colour is saved and restored after the fill, so later drawing is
		// unaffected.
		int bColor = g.getColor(); 
		
		g.setColor( 0x001090C8 );		
		g.fillRect( x, y, bounds.width, bounds.height );
		
		g.setColor( bColor );
	}

	protected final boolean onEvent( PointerEvent te )
	{		
		// Only type 2 notifies the listener, and every event type is reported as consumed by
		// returning true.
		switch(te.getType())
		{			
			// pointer up
			case 2:
				notifyListener();							
			case 0:
				break;
		}		
		return true;
	}
	
	protected final boolean onFire() 
	{
		notifyListener();					
		return true;
	}

	protected final void onDeactivate() {
		super.onDeactivate();		
	}

	protected final void onActivate() {
		super.onActivate();		
		UiManager.hasPointerEvents();
	}


 
	 
	/**
	 * Notifies a command listener of a command
	 */
	protected final void notifyListener()
	{
		// With no listener set, notifications are dropped.
		if ( listener != null )
			listener.onCommand( this );
	}
	
	public final void setListener( PanelCommandListener listener )
	{
		this.listener = listener;
	}
 
}
