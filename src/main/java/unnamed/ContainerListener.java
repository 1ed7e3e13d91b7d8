/*
 * Receives a container's updates: its full stack list, one changed slot, or a progress value by
 * id.
 */
package unnamed;

import java.util.List;

public interface ContainerListener
{
	void sendAllContents(Container container, List stacks);

	void sendSlotContents(Container container, int slot, ItemStack stack);

	void sendProgressBarUpdate(Container container, int id, int value);
}
