/*
 * Replaces the sending player's pending id set with the received ids, reusing any set already
 * stored for that player.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PacketIdListHandler implements MessageHandler<PacketIdList, Message>
{
	@Override
	public Message onMessage(final PacketIdList packet, final MessageContext ctx)
	{
		Arrays.sort(packet.ids);

		final var result = EntityFix.pendingIdsByWorld.getOrDefault(ctx.getServerHandler().player, new HashSet<>());
		// Clearing makes each packet replace the earlier request instead of adding to it, and
		// duplicate ids collapse.
		result.clear();

		for (final var id : packet.ids)
		{
			result.add(id);
		}

		EntityFix.pendingIdsByWorld.put(ctx.getServerHandler().player, result);
		return null;
	}
}
