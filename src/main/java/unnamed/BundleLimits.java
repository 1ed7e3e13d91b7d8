/*
 * Holds the bundle slot cap that limits how far a bundle moves down.
 */
package unnamed;

public class BundleLimits {
  public int maxBundles = 10;
}
