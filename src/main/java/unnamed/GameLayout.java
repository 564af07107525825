/*
 * Places the game screen's time bar and board inside a panel whose size comes from GameConstants.
 * The offered width and height are used only to measure the two children. In landscape the two sit
 * side by side in a panel one time bar high. In portrait the time bar sits above the board. The
 * leftover space is split into thirds and clamped to zero when the children overflow.
 */
package unnamed;

final class GameLayout extends Container 
{

  public GameScreen screen;

  
  public GameLayout(GameScreen screen) 
  {
	this.screen = screen;
	
	addChild(screen.timeBar);
	addChild(screen.board);
	
  }

  protected final void layoutChildren(int width, int height) 
  {
		measureChild(screen.timeBar, width, height);
		measureChild(screen.board, width, height);
		int spacing;
		int offset;
		int panelHeight;
		int panelWidth;
		if (GameConstants.isLandscape)
                {
			 panelWidth = GameConstants.screenWidth - GameConstants.marginLeft * 2;
			 panelHeight = GameConstants.timeBarHeight;
			setSize(panelWidth, panelHeight);
			// Example: a panel width of 300, a time bar 10 wide and a board 230 wide give a
			// spacing of 20, so the time bar sits at x 20 and the board at x 50.
			spacing = (panelWidth - screen.timeBar.getWidth() - screen.board.getWidth()) / 3;
			if (spacing < 0) spacing = 0;
			setChildBounds(screen.timeBar, spacing, 0);
			// The board is also centred vertically within the one-bar-high panel.
			setChildBounds(screen.board, spacing * 2 + screen.timeBar.getWidth(),
					(panelHeight - screen.board.getHeight()) / 2);
		} else {
			 panelWidth = GameConstants.screenWidth - GameConstants.marginLeft * 2;
			 panelHeight = GameConstants.timeBarHeight + GameConstants.gridHeight;
			setSize(panelWidth, panelHeight);
			offset = (panelHeight - screen.timeBar.getHeight() - screen.board.getHeight()) / 3;
			if (offset < 0) offset = 0;
			setChildBounds(screen.timeBar, 0, offset);
			// The board is centred horizontally, while the time bar stays at the left edge.
			setChildBounds(screen.board, (panelWidth - screen.board.getWidth()) / 2,
					offset * 2 + screen.timeBar.getHeight());
		}
  }
}
