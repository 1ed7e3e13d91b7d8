/*
 * Maps an integer value to a display name for a stat.
 */
package unnamed;

public interface NameResolver {
	String nameOf(int value);
}
