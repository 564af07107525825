/*
 * Presents the level's board as a widget: it centres and paints the grid, the keypad cursor and
 * the tiles, and turns key presses and taps into cursor steps, selections and swaps. Input ends in
 * selectTile, which works on the selected tile shared through TickScheduler and queues SwapAction
 * or SingleStepAction events on the LevelGame through performAction. The animating flag is set
 * when a swap is queued and cleared when onAction receives a SwapAction, and selections are
 * ignored in between. After each swap onAction scans the board for a move still possible and, if
 * there is none, selects and marks a random tile. The level clock is created by the first
 * selection, or in the constructor for a resumed game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BoardView extends Widget implements TickListener {

    /**
     * Set by performAction when a swap is queued and cleared by onAction on a SwapAction;
     * selectTile returns early while it is true.
     */
    public boolean animating = false;

    /**
     * Null when no clock exists; startClock and stopClock keep it either null or a clock that was
     * set running.
     */
    public LevelClock clock;

    public LevelGame game;

    /**
     * Keypad cursor starting at cell 0,0 of the board; its pixel offsets are added to the board's
     * top-left corner when drawn, and its col and row feed onFire.
     */
    public Mover cursor;

    /**
     * Stops and drops the level clock; a later startClock creates a fresh one.
     */
    final void stopClock() {
        if (clock != null) {
            clock.setRunning(false);
            clock = null;
        }
    }

    /**
     * Starts a level clock only when none is running, so repeated calls never stack timers.
     */
    final void startClock() {
        if (clock == null) {
            clock = new LevelClock(game.getState());
            clock.setRunning(true);
        }
    }

    public BoardView(LevelGame gs) {
        this.game = gs;
        this.cursor = new Mover(gs.getState().getOwner(), 0, 0);
        
        // Registers this view as the TickScheduler listener that receives onTick.
        TickScheduler.setListener(this);
        // With progress 0 the clock waits for the first tile selection instead.
        if (gs.getState().progress > 0) {
        	// a resumed game starts its clock at once
        	startClock();
        }
    }

    public final LevelGame getGame() {
        return game;
    }

    protected void measure(int wHint, int hHint) {
        // Ignores both size hints: the widget always takes the fixed grid size from GameConstants.
        setSize(GameConstants.gridWidth, GameConstants.gridHeight);
    }

    protected void paintContent(Graphics g) {
        // The frame is painted first so the grid lines, cursor and tiles all draw over it.
        Gfx.drawFrame("white_box.png", g, getX(), getY(), getWidth(), getHeight(), 200, 200);

    	// Horizontal placement uses the board's pixelHeight and vertical placement its pixelWidth;
    	// a 240-pixel-wide widget with pixelHeight 200 gets paddingX (240 - 200) / 2 = 20.
    	final Board grid = game.getState().getOwner();

    	// center the board horizontally
    	final int paddingX = (getWidth() - grid.pixelHeight) / 2;
    	final int left = getX() + paddingX;
    	// center the board vertically
    	final int paddingY = (getHeight() - grid.pixelWidth) / 2;
        final int top = getY() + paddingY;

    	// draw the grey grid lines

    	final int originalColor = g.getColor();
        // The previous colour is saved just above and restored after both loops so later drawing
        // keeps it.
        g.setColor(0xCCCCCC);
        // Only inner lines are drawn because i runs from 1 to one below the count: 8 rows give 7
        // vertical lines, one cell height apart from left.
        for (int i = 1; i < grid.rows; i++) {
            final int x = left + (i * grid.getCellHeight());
            g.drawLine(x, top, x, top + grid.pixelWidth);
        }
        // Horizontal lines use the column count and the cell width, spaced down from top.
        for (int i = 1; i < grid.columns; i++) {
            final int y = top + (i * grid.getCellWidth());
            g.drawLine(left, y, left + grid.pixelHeight, y);
        }
        g.setColor(originalColor);

        // The cursor block appears only on devices without pointer events and only while this
        // widget has focus; it is painted before the tiles, which draw over it.
        if (UiManager.lacksPointerEvents() && isFocused()) {
        	// draw the cursor
            final int xpos = left + cursor.getPixelX();
            final int ypos = top + cursor.getPixelY();
            final int originalColor2 = g.getColor();
            g.setColor(0xFF00FF);
            g.fillRect(xpos, ypos, cursor.getPixelWidth(), cursor.getPixelHeight());
            g.setColor(originalColor2);
        }

        // draw the candy tiles
        KeyEvent.drawBoard(grid, g, left, top);

        // The paused overlay is drawn only when the game is paused and no action is running.
        if (GameManager.paused && !game.getState().isRunning()) {
            Gfx.drawPausedOverlay(g, getX(), getY(), getWidth(), getHeight());
        }
    }

    protected void paintOverlay(Graphics g) {
        // no focus highlight; the cursor is drawn in paintContent()
    }

    /**
     * Selects the cell under the cursor, with col as selectTile's x and row as its y, and always
     * reports the key as handled.
     */
    public boolean onFire() {
        selectTile(cursor.col, cursor.row, false);
        return true;
    }

    /**
     * dx takes precedence when both deltas are non-zero; with both zero, -1 is passed to canMove.
     * The step is queued only if the cursor can move that way, otherwise false is returned.
     */
    protected boolean handleDirection(int dx, int dy) {

    	// 1: left, 2: right, 3: up, 4: down
    	final int direction;
    	if (dx != 0) {
    	    direction = (dx > 0 ? 2 : 1);
    	} else if (dy != 0) {
    	    direction = (dy > 0 ? 4 : 3);
    	} else {
    	    direction = -1;
    	}
    	if (cursor.canMove(direction)) {
    	     // Cursor steps go through the same game queue as swaps; onAction then moves the
    	     // selection along when a tile is selected.
    	     performAction(new SingleStepAction(cursor, direction));
    	     return true;
    	}
    	return false;
    }

    /**
     * Same centring as paintContent(); the pixel offset is divided by the cell size to get the cell
     * index.
     */
    protected boolean onEvent(PointerEvent pe) {
    	// center the board horizontally
    	final int paddingX = (getWidth() - game.getState().getOwner().pixelHeight) / 2;
    	// Example: view at x 0, 240 wide, pixelHeight 200 and cell height 25 gives paddingX 20, so
    	// a tap at 120 gives relativeX 100 and x = 100 / 25 = 4.
    	final int relativeX = pe.getX() - getX() - paddingX;
    	final int x = relativeX / game.getState().getOwner().getCellHeight();
    	// center the board vertically
    	final int paddingY = (getHeight() - game.getState().getOwner().pixelWidth) / 2;
    	final int relativeY = pe.getY() - getY() - paddingY;
    	final int y = relativeY / game.getState().getOwner().getCellWidth();

    	final int numberOfColumns = game.getState().getOwner().columns;
    	final int numberOfRows = game.getState().getOwner().rows;

    	// The horizontal index is bounded by the row count and the vertical one by the column
    	// count, and selectTile receives them in the order (y, x).
    	if (x >= 0 && y >= 0 && x < numberOfRows && y < numberOfColumns) {
    	    selectTile(y, x, false);
    		return true;
    	}
    	// Taps outside the board fall back to the default widget handling.
    	return super.onEvent(pe);
    }

    /** called on each tick */
    public void onTick() {
        if (GameManager.paused) {
            // do not repaint while paused
            return;
        }
        // While an action runs, each tick clears the selection and requests no repaint.
        if (game.getState().isRunning()) {
            // no tiles selectable while actions are running
            TickScheduler.setTile(null); /* deselect tile */
            return;
        }
		// Otherwise every unpaused tick marks the view for repaint, so selection and cursor
		// changes show.
		invalidate();
    }

    /**
     * With no prior selection, or a null cell, the cell becomes the selection and hint marks it
     * with special 6. With both present, a non-adjacent or same-colour cell takes over the
     * selection unless the prior one has special 6; an adjacent cell of another colour clears the
     * selection and queues a SwapAction.
     */
    private void selectTile(final int x, final int y, boolean hint) {
        if (animating) {
            // do not allow tile selection while swapping tiles
            return;
        }
        // Every accepted selection attempt starts the clock if none exists yet, even one that ends
        // without a swap.
        startClock();
        final Cell cell = game.getState().getOwner().getCell(x, y);
        SwapAction action = null;
        // The selection lives in TickScheduler, so onTick and onVisibility can clear it too.
        final Cell prevSelection = TickScheduler.getTile();

        if (cell != null && prevSelection != null) {
            if (!prevSelection.isAdjacentTo(cell)) {
                // cannot swap non adjacent tiles
            	if (prevSelection.getState().getSpecial() == 6) {
                    // the hinted tile keeps the selection
            	} else {
                    TickScheduler.setTile(cell);
            	}
            } else if (prevSelection.getState().color == cell.getState().color) {
                // equal colour, just move the selection
            	if (prevSelection.getState().getSpecial() == 6) {
                    // the hinted tile keeps the selection
            	} else {
            	    TickScheduler.setTile(cell);
            	}
            } else {
                // swap two adjacent tiles of different colour
                TickScheduler.setTile(null); /* deselect */
                // The selection is cleared before the swap is queued, so the next tap starts a new
                // selection.
                action = new SwapAction(prevSelection, cell);
            }
        } else {
            TickScheduler.setTile(cell);
            if (hint && cell != null) {
                // mark the tile as hint
                cell.getState().setSpecial(6);
            }
        }
        // The swap is queued only after the selection state has been updated.
        if (action != null) {
            performAction(action);
        }
    }

    /**
     * Only swaps set animating, so cursor steps leave selection open; every event goes to the
     * game's queue.
     */
    private void performAction(Event action) {
        if (action instanceof SwapAction) {
            animating = true;
        }
		game.enqueue(action);
    }

	/**
	 * Any visibility change, shown or hidden, drops the selected tile.
	 */
	protected void onVisibility(boolean parentVisible) {
		super.onVisibility(parentVisible);
		TickScheduler.setTile(null); /* deselect */
	}

    /**
     * For a SwapAction, clears animating and searches for a single swap that would line up three
     * equal cells; for a SingleStepAction with a tile selected, fires at the new cursor cell.
     */
    public void onAction(Event action) {
        if (action instanceof SwapAction) {
            animating = false;
            // look for any possible move left on the board
            final Board board = game.getState().getOwner();
            final int columns = board.columns;
            final int rows = board.rows;
            boolean foundAny = false;
            // getCell takes (y, x) with y below the column count and x below the row count. The
            // outer loop stops once foundAny is set; break check only leaves the inner loop.
            for (int y = 0; !foundAny && y < columns; y++) {
            	check: for (int x = 0; x < rows; x++) {
            		// Two equal cells at (y, x) and (y+1, x) plus an equal cell at (y-1, x-1) or
            		// (y-1, x+1): swapping that cell into (y-1, x) would make three in a line.
            		if (y + 1 < columns && board.getCell(y, x).getState().equals(board.getCell(y + 1, x).getState())) {
                		if (y > 0 && x > 0 && board.getCell(y - 1, x - 1).getState().equals(board.getCell(y, x).getState())) {
                			foundAny = true;
                			break check;
                		} else if (x + 1 < rows && y > 0 && board.getCell(y - 1, x + 1).getState().equals(board.getCell(y, x).getState())) {
                			foundAny = true;
                			break check;
            			}
            		}
            		if (y + 2 < columns) {
            			// The same pair with a third equal cell past its end: (y+2, x-1) or (y+2,
            			// x+1) could slide sideways into (y+2, x), and (y+3, x) could swap into
            			// it.
            			if (board.getCell(y, x).getState().equals(board.getCell(y + 1, x).getState())) {
                    		if (x > 0 && board.getCell(y + 2, x - 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                    		} else if (x + 1 < rows && board.getCell(y + 2, x + 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                			} else if (y + 3 < columns && board.getCell(y + 3, x).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
            				}
            			}
            			// Gap pattern: (y, x) and (y+2, x) are equal, and a match at (y+1, x-1) or
            			// (y+1, x+1) could be swapped into the gap.
            			if (board.getCell(y, x).getState().equals(board.getCell(y + 2, x).getState())) {
                    		if (x > 0 && board.getCell(y + 1, x - 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                    		} else if (x + 1 < rows && board.getCell(y + 1, x + 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                			} else if (y + 3 < columns && board.getCell(y + 3, x).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
            				}
            			}
            		}
            		// The same checks along x: a pair at (y, x) and (y, x+1) with a match at (y-1,
            		// x-1) or (y+1, x-1) that could swap into (y, x-1).
            		if (x + 1 < rows && board.getCell(y, x).getState().equals(board.getCell(y, x + 1).getState())) {
                		if (y > 0 && x > 0 && board.getCell(y - 1, x - 1).getState().equals(board.getCell(y, x).getState())) {
                			foundAny = true;
                			break check;
                		} else if (y + 1 < columns && x > 0 && board.getCell(y + 1, x - 1).getState().equals(board.getCell(y, x).getState())) {
                			foundAny = true;
                			break check;
            			}
            		}
            		if (x + 2 < rows) {
            			if (board.getCell(y, x).getState().equals(board.getCell(y, x + 1).getState())) {
                    		if (y > 0 && board.getCell(y - 1, x + 2).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                    		} else if (y + 1 < columns && board.getCell(y + 1, x + 2).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                			} else if (x + 3 < rows && board.getCell(y, x + 3).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
            				}
            			}
            			if (board.getCell(y, x).getState().equals(board.getCell(y, x + 2).getState())) {
                    		if (y > 0 && board.getCell(y - 1, x + 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                    		} else if (y + 1 < columns && board.getCell(y + 1, x + 1).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
                			} else if (x + 3 < rows && board.getCell(y, x + 3).getState().equals(board.getCell(y, x).getState())) {
                    			foundAny = true;
                    			break check;
            				}
            			}
            		}
            	}
            }
            // The first random index is bounded by columns and the second by rows, matching
            // getCell's order; the tile gets special 6 only when no other tile is selected,
            // otherwise the call follows the normal selection rules.
            if (!foundAny) {
                // there are no possible moves: select and mark a random tile
                selectTile(Cell.random.nextInt(game.getState().getOwner().columns),
                		Cell.random.nextInt(game.getState().getOwner().rows),
                		true);
            }
        }
        // Once the cursor has moved with a tile selected, onFire() selects the cell under it, which
        // may start a swap.
        if (action instanceof SingleStepAction && TickScheduler.getTile() != null) {
            // move the selection along with the cursor
        	onFire();
        }
    }
}
