/*
 * Handles a light colour message by passing its coordinates and its four colour channels to
 * SpatialIndex.putParticle, then returns null.
 */
package unnamed;

public class LightPlacerRenderer extends LitLightPass {
	public Message render(LightColorMessage message, MessageContext ctx) {
		SpatialIndex.putParticle(message.getX(), message.getY(), message.getZ(), message.getGreen(), message.getBlue(), message.getAlpha(), message.getRed());
		return null;
	}

	// Passes the untyped message on to the typed handler
	@Override
	public Message renderWhenEnabled(Message message, MessageContext ctx) {
		return render((LightColorMessage) message, ctx);
	}
}
