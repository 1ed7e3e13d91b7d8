/*
 * Callback interface with start and stop hooks for implementers.
 */
package unnamed;

public interface LifecycleListener {

    public void onStart();

    public void onStop();

}
