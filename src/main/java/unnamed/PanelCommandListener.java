/*
 * Receives a command from the FixedSizePanel passed as its source.
 */
package unnamed;

public interface PanelCommandListener {

	void onCommand(FixedSizePanel source);
}
