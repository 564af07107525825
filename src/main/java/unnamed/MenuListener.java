package unnamed;

/**
 * Hears which entry of a ButtonMenu was chosen, by its label.
 */
public interface MenuListener {

    /**
     * option is the entry's label text, as MainMenuButton passes getText().
     */
    void onOptionClicked(String option);
}
