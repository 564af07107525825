/*
 * A MainScreen subclass that adds no behaviour of its own.
 */
package unnamed;

public class PlainPanel extends MainScreen {
}
