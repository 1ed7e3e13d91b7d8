/*
 * Declares one query reporting whether an implementing object is locked.
 */
package unnamed;

public interface Lockable
{
    boolean isLocked();
}
