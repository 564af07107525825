/*
 * Callbacks from MatchFinder for new specials, blast steps and match counts.
 */
package unnamed;

public interface MatchListener {
  public abstract void onSpecial(int kind);

  public abstract void onStep();

  public abstract void onMatch(int count);
}
