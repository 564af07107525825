package unnamed;

public interface CommandListener2 {

	/**
	 * Callback for commands raised from a panel.
	 */
	void onCommand(FixedSizePanel source);
}
