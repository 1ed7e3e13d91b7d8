/*
 * Applies a light action message to SpatialIndex. Add registers the block with the message's id at
 * x, y, z through addAsync. RemoveStandardModel removes at a point 0.55 into that block, and any
 * other action removes by block coordinates.
 */
package unnamed;

public class LightBlockRenderer extends LitLightPass {

	public Message render(LightActionMessage message, MessageContext ctx) {

		final int x = message.getX();
		final int y = message.getY();
		final int z = message.getZ();
		final int id = message.getId();
		final LightOperation action = message.getAction();

		if(action == LightOperation.Add) {
			SpatialIndex.addAsync(Block2.getBlockById(id), x, y, z);
		} else {
			if (action == LightOperation.RemoveStandardModel) {
				SpatialIndex.removeAt(x + .55f, y + .55f, z + .55f);
			} else {
				SpatialIndex.removeBlock(x, y, z);
			}
		}
		return null;
	}

	// Passes the untyped message on to the typed handler
	@Override
	public Message renderWhenEnabled(Message message, MessageContext ctx) {
		return render((LightActionMessage) message, ctx);
	}
}
