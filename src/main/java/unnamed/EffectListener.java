/*
 * Registers and removes effect subscribers, and reports whether any remain.
 */
package unnamed;

public interface EffectListener
{
	void addListener(EffectSubscriber subscriber);

	void removeListener(EffectSubscriber subscriber);

	boolean hasListeners();
}
