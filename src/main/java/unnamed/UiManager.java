package unnamed;

import com.norvotra.candycrusher.VservManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps a stack of screens shown on one full-screen canvas; only the top screen gets key, touch,
 * visibility and back events.
 */
public final class UiManager
{
	// singleton instance
	public static UiManager instance;

	// vector of widgets, serves as a ui node stack
	public Vector screens = new Vector();

	// midlet reference
	public MIDlet midlet;

	// canvas
	public UiCanvas canvas;

	// cached values
	public int cachedWidth;
	public int cachedHeight;

	// number of screens on the stack
	public int screenDepth = 0;

	public int canvasWidth;
	public int canvasHeight;
	// singleton stuff
	private UiManager( MIDlet midlet, boolean hasBackCommand )
	{
		// keep a reference to the midlet
		this.midlet = midlet;
        
		// create the canvas
		canvas = new UiCanvas( this, hasBackCommand );
		
		
		// set default size
		onSizeChanged( canvas.getWidth(), canvas.getHeight() );
	}
	
    /**
     * Only the first call takes effect; later calls keep the existing instance and ignore their
     * arguments.
     */
    public static final void create( MIDlet midlet, boolean hasBackCommand )
	{
		if ( instance != null ) return;
		instance = new UiManager( midlet, hasBackCommand );
	}

	public final MIDlet getMidlet()
	{
		return midlet;
	}

	public static final int getDefaultState()
	{
		return 0;
	}

	public static final int getDefaultFlags()
	{
		return 0;
	}


	// screen stuff
	public final void pushScreen( MainScreen s )
	{
		// The canvas is made current only when the stack is empty, so the first pushed screen puts
		// it on display.
		if ( screens.size() == 0 )
		{
			Display.getDisplay( midlet ).setCurrent( instance.canvas );
		}
		Log.log( "Ui.pushScreen() " );

		// send current to the background
		MainScreen currentScreen;
		// The previous top is sent to the background before the new screen is added, so it is
		// never the top at that moment.
		if ( ( currentScreen = currentScreen() ) != null )
		{
			currentScreen.setForeground( false );
		}

		// add this to the top of the set
		screens.addElement( s );
		// screenDepth must move with every addElement and removeElement, since currentScreen reads
		// screens.elementAt(screenDepth - 1).
		screenDepth++;

		// cache the canvas values
		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();

		// trigger laying out and refreshing
		s.relayout( canvasWidth, canvasHeight );
		canvas.repaint();
		// activate new
		s.setActive( true );
	}

	// screen stuff
	private MainScreen currentScreen()
	{
		Log.log( "Ui.currentScreen() " );

		// On an empty stack this returns null, and every caller checks for that before forwarding
		// events.
		if ( screenDepth > 0 )
		{
			return ( MainScreen ) ( screens.elementAt( screenDepth - 1 ) );
		}
		return null;
	}

	/*
		Pops the screen from the screen stack
	*/
	public final void popScreen( MainScreen a_expectedCurrent )
	{
		Log.log( "Ui.popScreen() " );

		// get the node at the top and check...
		if ( a_expectedCurrent != null )
		{
			// remove from stack and decrease stack height
			screens.removeElement( a_expectedCurrent );
			// The depth drops even if the screen was not in the vector, which would put
			// screenDepth out of step with the vector size.
			screenDepth--;

			// refresh the canvas to reflect this change
			canvas.repaint();

			// deactivate the top
			a_expectedCurrent.setActive( false );

			// obtain next
			 MainScreen next;

			// When no screen is left, the end ad is shown instead of bringing a screen forward.
			if ( ( next = currentScreen() ) != null )
			{
				next.setForeground( true );
			} else  {

				// last screen gone: show the end ad
				showEndAd();

			}
		}
	}

	/**
	 * On an empty stack this returns null and pops nothing.
	 */
	public final MainScreen popCurrentScreen()
	{
		MainScreen top = currentScreen();
		popScreen( top );
		return top;
	}

	/*
		Send a attachment status message directly to the top screen of the stack
	*/
	public final void onAttached( boolean attached )
	{
		Log.log( "Ui.onUIAttached() " );

		// get the node at the top
		 
		 MainScreen currentScreen;

		if ( ( currentScreen = currentScreen() ) != null )
			currentScreen.onVisibilityChanged( attached );
	}
  /*
		Send a touch event directly to the top screen of the stack
	*/
	public final void postTouchEvent( PointerEvent te )
	{
		MainScreen currentScreen = currentScreen();
		Log.log( "Ui.postTouchEvent() " + currentScreen );

		if ( currentScreen != null )
			currentScreen.handleEvent( te );
	}

	/*
		Send a key event directly to the top screen of the stack
	*/

	public final void postKeyEvent( KeyEvent ke )
	{
		Log.log( "Ui.postKeyEvent() " );

		// process key event
		 MainScreen currentScreen;
		
		if ( ( currentScreen = currentScreen() ) != null )
			currentScreen.handleKey( ke );
	}

	/**
	 * Both size caches are reset here, so getScreenWidth and getScreenHeight report the new size.
	 */
	public final void onSizeChanged( int sizex, int sizey )
	{
		canvasWidth = sizex;
		canvasHeight = sizey;
		Log.log( "Ui.sizeChanged() " + canvasWidth + " " + canvasHeight );

		// cache the canvas values
		cachedWidth = canvasWidth;
		cachedHeight = canvasHeight;

		// get the node at the top
		MainScreen currentScreen;
		if ( ( currentScreen = currentScreen() ) != null )
			currentScreen.relayout( canvasWidth, canvasHeight );

		// refresh
		canvas.repaint();
	}

	

	public final void paint( Graphics g )
	{
		try
		{
			// create a stack of geodes above and including the
			// topmost full-screen geode, for drawing
			Vector reverseStack = new Vector();
			// Walks down from the top, collecting screens until the first one that is not a
			// PlainPanel; PlainPanels let the screens below show through.
			for ( int count = screenDepth - 1; count >= 0; count-- )
			{
				// Skips indexes past the vector end for when screenDepth exceeds the vector size.
				if ( count >= screens.size() )
				{
					continue;
				}
				MainScreen current = ( MainScreen ) ( screens.elementAt( count ) );
				reverseStack.insertElementAt( current, 0 );
				if ( !( current instanceof PlainPanel ) )
					break;
			}

	// Clears the whole screen to white before painting, so nothing from a previous frame is left
	// behind.
	g.setColor( 0x00FFFFFF );
g.fillRect( 0, 0, getScreenWidth(), getScreenHeight() );
g.setColor( 0 );

			// draw them in forward order
for ( int count = 0; count < reverseStack.size(); count++ )
			{
				// get the node
				MainScreen current = ( MainScreen ) ( reverseStack.elementAt( count ) );
				// The clip is the screen's bounds.
				g.setClip( current.getX(), current.getY(), current.bounds.width, current.bounds.height );
				// paint it
current.paint(g);

			}
			
		

		}
		catch ( Exception e )
		{
System.out.println( "Ui.paint() " + e );
		}
	}

	final void invalidate()
	{
		canvas.repaint();
		Log.log( "Ui.invalidate() " );
	}

	public final void detachScreen()
	{
		onAttached( false );
	}


	/*
		Returns true if PointerEvents supported
	*/
	public static final boolean hasPointerEvents()
	{
		return instance.canvas.hasPointerEvents();
	}

	public static final boolean lacksPointerEvents()
	{
		return !hasPointerEvents();
	}

	public static final boolean isLandscape()
	{
		return getScreenWidth() > getScreenHeight();
	}

	public static final int getScreenWidth()
	{
		// A zero cached size is read again from the canvas on demand.
		if ( instance.cachedWidth == 0 )
		{
			instance.cachedWidth = instance.canvas.getWidth();
		}
		return instance.cachedWidth;
	}

	public static final int getScreenHeight()
	{
		if ( instance.cachedHeight == 0 )
		{
			instance.cachedHeight = instance.canvas.getHeight();
		}
		return instance.cachedHeight;
	}

	/**
	 * 
	 * @return true if a one keyboard back is present
	 */
	public static final boolean hasOneKeyBack()	
	{
		// A missing property counts as not one-key-back.
		String keyboardType = System.getProperty( "com.nokia.keyboard.type" );
		if ( keyboardType != null )
		{
			return keyboardType.equals( "OnekeyBack" );			
		}
		return false;
	}

   // vserv intregation
 static Hashtable configHashTable;

    static MIDlet vservMidlet;

    // makes sure the end ad is shown only once
    static boolean isEndInstanceRunning = false;
	

	/**
	 * Get the instance of the manager (if needed after creation);
	 * @return the instance of the manager
	 */
	public static final UiManager getInstance()
	{
		return instance;
	}

	public final void onBackCommand()
	{
		MainScreen currentScreen;

		if ( ( currentScreen = currentScreen() ) != null )
		{
			currentScreen.onBackCommand();
		}
	}

    public final void showEndAd()
    {
        vservMidlet = midlet;

        // Guards the end ad so repeated calls after the last pop show it only once.
        if(isEndInstanceRunning)
        {
            return;
        }
        isEndInstanceRunning = true;

        configHashTable = new Hashtable();
        configHashTable.put( "staticAdOnlyOnFailure", "false" );
        configHashTable.put( "zoneId", "152d1889" );
         configHashTable.put( "viewMandatory", "true" );
        configHashTable.put( "staticAdResource", "Your_Resource_Name.Extention" );
        configHashTable.put( "supportedScreens", "352x288|300x250|216x162|168x126|120x90" );
        configHashTable.put( "staticAdPosition", "0" );
        configHashTable.put( "staticAdTemplate", "staticAd_end.txt" );
        configHashTable.put( "showAds", "true" );
         new VservManager( vservMidlet, configHashTable ).showAtEnd();
       
    }
}
