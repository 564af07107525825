package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

final class UiCanvas extends Canvas implements CommandListener
{
	// command stuff
	public Command backCommand = new Command( "Back", Command.BACK, 0 );

	// the ui that owns this canvas
	public UiManager ui;
	
	// last pointer event, used to detect clicks
	public PointerEvent lastTouch;

	// the canvas simply fires off events to the ui

	public UiCanvas( UiManager ui, boolean backCommand )
	{
		// hold a reference to the ui
		this.ui = ui;

		// there is only one fullscreen canvas
		setFullScreenMode( true );
		// add a back command?
		if ( ( hasPointerEvents() ) || ( backCommand ) )
		{
			addCommand( this.backCommand );
		}

		// re-route command actions to the canvas
		setCommandListener( this );		
		
	}

	/*
	Size changes are passed on to the ui
	*/
	protected final void sizeChanged( int sizex, int sizey )
	{
		ui.onSizeChanged( sizex, sizey );
	}

	/*
	Pointer pressed
	*/
	protected final void pointerPressed( int x, int y )
	{
		// type 0: pointer down
		lastTouch = new PointerEvent( 0, x, y );
dispatchTouch( lastTouch );
	}
	private void dispatchTouch (PointerEvent pe ){
 	
		ui.postTouchEvent( pe );
	
}
	/*
	Pointer released
	*/
	protected final void pointerReleased( int x, int y )
	{
		// A release at the same position as the press, with no drag in between, also sends a click
		// event (type 3) before the release event.
		if ( lastTouch != null )
		{
			if ( lastTouch.getType() == 0
					&& lastTouch.getX() == x 
					&& lastTouch.getY() == y )
				// Pointer click (send before release), type 3
				dispatchTouch( new PointerEvent( 3, x, y) );	
		}
	// type 2: pointer up
	lastTouch = new PointerEvent( 2, x, y ); 
 dispatchTouch( lastTouch);
	}

	/*
	Pointer dragged
	*/
	protected final void pointerDragged( int x, int y )
	{
		// type 1: pointer drag
		lastTouch = new PointerEvent( 1, x, y );
dispatchTouch( lastTouch);
	}

	/*
	Screen updates
	*/
	public final void paint( Graphics g )
	{
		ui.paint( g );
	}

	/*
		Midlet has been given focus to the ui.
	*/
	
	
	
	protected final void showNotify()
	{
		super.showNotify();
		ui.onAttached( true );
	}

	/*
		Midlet ui focus gone.
	*/
	protected final void hideNotify()
	{
		super.hideNotify();
		ui.onAttached( false );
	}

	/*
		Key pressed
	*/
	protected final void keyPressed( int keyCode )
	{
		 KeyEvent ke = new KeyEvent( 1, keyCode, getGameAction( keyCode ) );
		ui.postKeyEvent( ke );
	}

	/*
		Key repeated
	*/
	protected final void keyRepeated( int keyCode )
	{
		// Repeats and releases are both sent as type 3, so a screen cannot tell them apart by
		// type.
		KeyEvent ke = new KeyEvent( 3, keyCode, getGameAction( keyCode ) );
		ui.postKeyEvent( ke );
	}

	/*
		Key released
	*/
	protected final void keyReleased( int keyCode )
	{
		KeyEvent ke = new KeyEvent( 3, keyCode, getGameAction( keyCode ) );
		ui.postKeyEvent( ke);
	}

	/*
		Command actions
	*/
	public final void commandAction( Command c, Displayable d )
	{
		// Commands are compared by reference; only this canvas's own back command is handled.
		if ( backCommand == c ) 
		{
			ui.onBackCommand();
		}
		
	}
}
