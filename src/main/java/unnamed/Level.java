package unnamed;

/**
 * The parameters of one level, as LevelTable lists them.
 */
public final class Level {
    /** 1-based level number, shown in the header */
    public final int number;
    /** seconds the level lasts; the clock advances progress once a second */
    public final int maxProgress;
    /** score that completes the level */
    public final int targetValue;
    /** score for each cell a blast sets off */
    public final int stepValue;
    /** score for a crossing run */
    public final int bonusValue;
    /** score for a run of four or five */
    public final int specialValue;

    /**
     * The last value of the table rows is not read by the game.
     */
    public Level(int number, int maxProgress, int targetValue, int stepValue, int bonusValue,
            int specialValue, int last) {
        // maxProgress divides in GameState.getProgressRatio, so with 0 the ratio there is not a
        // number.
        this.number = number;
        this.maxProgress = maxProgress;
        this.targetValue = targetValue;
        this.stepValue = stepValue;
        this.bonusValue = bonusValue;
        this.specialValue = specialValue;
    }
}
