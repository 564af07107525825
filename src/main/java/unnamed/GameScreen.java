/*
 * Runs one level of play. It deletes the stored game data, wraps a GameState in a LevelGame, and
 * builds the time bar, board, lives status bar and level panel. GameLayout inside a CenterLayout
 * centres the bar and board. The score, level-up, tick and action callbacks do nothing once
 * inputLocked is set. Visibility and covering callbacks drive the shared GameManager.paused flag.
 * When onFinished runs, a life is spent and either a fresh screen retries the level on the same
 * state or a TimeUpScreen is shown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.norvotra.candycrusher.OptionScreen;

public final class GameScreen extends MainScreen implements ActionListener
{

    /**
     * The back command behaves like the left soft key and opens the pause screen.
     */
    public final void onBackCommand() 
    {
        onSoftKeyLeft();
        
    }
	/**
	 * Set by onFinished on the replacement screen; onUncovered consumes it once.
	 */
	public boolean resumePending = false;
        /**
         * This class only ever sets it to true, so after the first onFinished the display stops
         * following score, level, tick and action events.
         */
        public boolean inputLocked = false;
        public BoardView board;
        public TimeBar timeBar;
        public SoundMenu statusBar;
        public LevelPanel levelPanel;
	/**
	 * Non-null while the level-up animation runs; it is painted over the content, and LevelUpPopup
	 * clears it when finished.
	 */
	public LevelUpAnimation popup;

	public GameScreen(GameState state)
        {
		// A null blob makes writeStore delete the whole store named by RecordStorage.storeName.
		RecordStorage.writeStore(RecordStorage.storeName, null);
		LevelGame game = new LevelGame(state, this);
		// create the element to display the time countdown
                timeBar = new TimeBar(GameConstants.timeBarWidth, GameConstants.timeBarHeight);
		// create the play area
		this.board = new BoardView(game);
		statusBar = new SoundMenu();
		// The status bar shows the lives carried in the state, so a retry screen shows the reduced
		// count.
		statusBar.setLives(state.lives);
		// create the main layout panel that holds the timer and
		//       the board and centers them on the screen
                GameLayout layout = new GameLayout(this);
		addChild(new CenterLayout(layout));		
		board.requestFocus();
		showStatus(statusBar);
		timeBar.setFraction(state.getProgressRatio());
                // Each construction, retries included, counts as a play and saves the settings on
                // a new thread.
                GameSettings.incrementPlayCount();
		levelPanel = new LevelPanel();
		showTitle(levelPanel);
		// getState() is called again for each value read here; the level and the score
		// come from separate calls.
		Level level = LevelTable.getLevel(board.getGame().getState().level);
		levelPanel.setLevel(level);
		levelPanel.setScore(board.getGame().getState().value);
                OptionScreen.trialMode = true;
	}
	
	protected final boolean onSoftKeyLeft() 
        {
	     // Pauses by pushing a PauseScreen for the same game on top of this screen.
	     UiManager.getInstance().pushScreen(new PauseScreen(board.getGame()));
	     return true;
	    }
	
	protected final boolean onSoftKeyRight()
        {
                // setSound records the flag at once and starts a SoundThread that applies playback
                // and saves.
                GameSettings.setSound(!GameSettings.isSoundOn());
                invalidate();
                return true;
	}
	
	protected final void paintContent(Graphics g)
        {
            super.paintContent(g);
		 // The popup is drawn after the children so it appears on top of the board.
		 if (popup != null) 
                    popup.paint(g);
		
	}
	
	protected final void paintBackground(Graphics g)
        {
		super.paintBackground(g);
		// The background image is chosen by orientation each time it is painted.
		Gfx.drawBackground(UiManager.isLandscape()?"bg2_320x240.png":"bg2.png", g, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
	}
	
	public final void onVisibilityChanged(boolean visible) 
        {
            // The paused flag simply mirrors visibility here.
            GameManager.paused = !visible;
		invalidate();
	}
	
	protected final void onDisplayChanged(boolean visible) 
        {
		super.onDisplayChanged(visible);
                // When the screen leaves the display, the clock stops and any running level-up
                // animation is stopped and dropped.
                if (!visible)
                {
                    GameManager.paused = false;
                    board.stopClock();
		    if (popup != null)
                    {
                        popup.stop();
                        popup = null;
                    }
		}
	}
	
	protected final void onCovered() 
        {
		super.onCovered();
                GameManager.paused = true;
		invalidate();
	}
	
	protected final void onUncovered() 
        {
		super.onUncovered();
                GameManager.paused = false;
                // resumePending is set on a screen built for a retry, so the clock starts again once
                // the overlay pushed on top of it is hidden.
                if (resumePending)
                {
                    resumePending = false;
                    board.startClock();
                }
		invalidate();
	}
	
	public final void onComplete() 
        {
		invalidate();
                
	}

	public final void onFinished() 
        {
                // Clearing the pause comes first, because the retry path returns early and never
                // reaches the end.
                GameManager.paused = false;
                boolean lose = false;
                // Only the first call does any work, so repeated finish events cannot spend more
                // than one life.
                if (!inputLocked)
                {
                    inputLocked = true;
                    GameState levelGame = board.getGame().getState();
                    // The life is spent before the check. Example: 2 lives become 1 and the level
                    // is retried; 1 life becomes 0 and the game is lost.
                    if (--levelGame.lives > 0)
                    {
                        board.stopClock();
                        // Progress is zeroed before the same state is handed to the new screen.
                        levelGame.progress = 0;
                        levelGame.stop(false, false);
                        GameScreen s =new GameScreen(levelGame);
                        s.resumePending = true;
                        // The retry screen replaces this one, then LevelStartScreen goes on top.
                        // When that overlay is hidden, the retry screen is uncovered and its
                        // resumePending restarts the clock.
                        UiManager.getInstance().pushScreen(s);
                        UiManager.getInstance().popScreen(this);
                        UiManager.getInstance().pushScreen(new LevelStartScreen(levelGame.lives));
                        return;
                    }
                    lose = true;
                }
                if (lose)
                {
                    inputLocked = true;
                    // The score and level come from the state at the moment time ran out.
                    int score = this.board.getGame().getState().value;
                    int levelNum = this.board.getGame().getState().level;
                    UiManager.getInstance().pushScreen(new TimeUpScreen(levelNum, score));
                }
                invalidate();
	}
	
	public final void onAction(Event m) 
        {
		System.out.println("MyGameScreen.onGameMoveCompleted()");
                if (!inputLocked)
                {
                    board.onAction(m);
                }
	}

	public final void onScore(int score) 
        {
            if (!inputLocked)
                levelPanel.setScore(score);
	}

	/**
	 * The clock stays stopped until LevelUpPopup.onFinished restarts it.
	 */
	public final void onLevelUp(int levelIdx)
        {
           if (!inputLocked)
           {
                Level level = LevelTable.getLevel(levelIdx);
		levelPanel.setLevel(level);
		board.stopClock();
		startLevelUpTimer();
           }
	}

	private void startLevelUpTimer()
        {
		System.out.println("MyGameScreen.startLevelUpTimer()");
                // Marks the board as animating and queues a CascadeBurst for the state's owner
                // alongside the popup.
                this.popup = new LevelUpPopup(this);
                this.popup.start();
                this.board.animating = true;
                CascadeBurst burst = new CascadeBurst(board.getGame().getState().getOwner());
                board.getGame().enqueue(burst);
                
	}

	public final void onClockTick() 
        {
           if (!inputLocked)
           {
                    // The bar follows the state's progress ratio on every tick until input is
                    // locked.
                    timeBar.setFraction(board.getGame().getState().getProgressRatio()); 
           }
	}
    
}
