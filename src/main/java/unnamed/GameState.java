package unnamed;

/**
 * Tracks lives, per-level step progress and value for one board, and advances the level once value
 * reaches the level's target.
 */
public final class GameState extends ActionController implements MatchListener {
    /**
     * Remaining lives; starts at 3.
     */
    public int lives;

    /**
     * The number of steps made on the current level.
     */
    public int progress;

    /**
     * The value the user has accumulated with steps, specials and match clears.
     */
    public int value;

    /**
     * The level the user is on.
     */
    public int level;

    /**
     * Creates a new game instance with 3 lives for the board provided.
     *
     * @param board The board to play the game on.
     */
    public GameState(Board board) {
        super(board);
        lives = 3;
        // level starts at 0 and value at 0, so this levels up at construction only when level 0's
        // target is 0 or less.
        checkLevelUp();
    }

    /**
     * Carries any excess over the target into the next level, e.g. value 16000 against a 15000
     * target leaves 1000 on level 1. Only one level is gained per call even if the excess covers
     * the next target too.
     */
    private void checkLevelUp() {
        Level currentLevel = LevelTable.getLevel(level);
        // The test is inclusive, so reaching the target exactly levels up and leaves value at 0.
        if (currentLevel.targetValue <= value) {
            setValue(value - currentLevel.targetValue);
            progress = 0;
            level++;
            // The listener hears the new level only after value and progress have been reset.
            getListener().onLevelUp(level);
        }
    }

    public final void handleEvent(Event e) {
        // Swap actions report matches, specials and steps back to this game, so they are hooked up
        // before the base class handles the event.
        if (e instanceof SwapAction) {
            ((SwapAction) e).setListener(this);
        }
        super.handleEvent(e);
    }

    protected final void onActionStart(Action a) {
        if (a instanceof SwapAction) {
            // The level-up check runs when a swap action starts, so value earned by the previous
            // swap only counts at that point.
            checkLevelUp();
        }

        if (a instanceof CascadeBurst) {
            // A cascade burst resets both value and step progress on the current level.
            setValue(0);
            progress = 0;
        }
    }

    public final float getProgressRatio() {
        Level currentLevel = LevelTable.getLevel(level);
        // The result ranges from 0 to 1, because advance caps progress at maxProgress. For
        // example, 90 of 180 gives 0.5.
        return (float) ((double) progress / currentLevel.maxProgress);
    }

    /**
     * Adds one step only while no action is running. When the level's step limit is reached,
     * progress is clamped and an action is started. Returns whether an action is running
     * afterwards.
     */
    public final boolean advance() {
        boolean running = isRunning();
        if (!running) {
            Level currentLevel = LevelTable.getLevel(level);
            progress++;

            if (progress >= currentLevel.maxProgress) {
                progress = currentLevel.maxProgress;
                start();
                running = true;
            }

            // The tick is reported for every counted step, including the one that started the
            // action.
            getListener().onClockTick();
        }
        return running;
    }

    protected final void onActionStop() {
        super.onActionStop();
    }

    public final void onSpecial(int n) {
        Level currentLevel = LevelTable.getLevel(level);
        int score = 0;

        // Code 1 scores the level's bonus value. Codes 5, 21, 22, 31 and 32 score the special
        // value. Any other code adds nothing.
        switch (n) {
            case 1:
                score = currentLevel.bonusValue;
                break;

            case 5:
                score = currentLevel.specialValue;
                break;

            case 21:
            case 22:
            case 31:
            case 32:
                score = currentLevel.specialValue;
                break;
        }
        // An unknown code still goes through setValue, so the listener hears the unchanged total.
        setValue(value + score);
    }

    public final void onStep() {
        Level currentLevel = LevelTable.getLevel(level);
        setValue(value + currentLevel.stepValue);
    }

    @Override
    public final void onMatch(int matchSize) {
        // Each matched cell is worth a flat 100 on every level, so a match of 4 adds 400.
        int score = 100;

        setValue(value + (score * matchSize));
    }

    /**
     * Every change to value goes through here so the listener always sees the new total.
     */
    private void setValue(int value){
        this.value = value;
        getListener().onScore(this.value);
    }
}
