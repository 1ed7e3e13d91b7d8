/*
 * Queues a packet from enqueue and sends it at the end of a client tick. enqueue only adds when
 * the list is empty. The tick handler, on the END phase with a player present, removes the head
 * and sends it over the connection channel.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PendingActionHandler {
	private static final GameClient game = GameClient.getInstance();
	/**
	 * Wrapping the list as synchronized locks each single call on it.
	 */
	private static final List<Packet> pending = Collections.synchronizedList(new ArrayList<>());

	// only one packet is queued at a time
	public static void enqueue(Packet action) {
		if (pending.isEmpty()) pending.add(action);
	}

	@EventHandler
	public void onPhaseEnd(TickEvent.ClientTickEvent end) {
		if (end.phase == TickEvent.Phase.END && game.player != null && !pending.isEmpty()) {
			// remove(0) clears the slot as the packet is sent, so the next enqueue is accepted.
			game.getConnection().channel.send(pending.remove(0));
		}
	}
}
