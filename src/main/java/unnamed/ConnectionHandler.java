/*
 * Answers status-phase packets on a connection. A marker packet gets a JSON response built from
 * the PortalManager's status, and a long-payload packet is sent back as a counter packet carrying
 * the same value.
 */
package unnamed;

public class ConnectionHandler implements ChannelPacketVisitor {
	
	public PortalManager playerInfo;
	public NetworkManager sender;
	
	public ConnectionHandler(PortalManager playerInfo, NetworkManager sender) {
		this.playerInfo = playerInfo;
		this.sender = sender;
	}

	@Override
	public void handle(ChatComponent message) {
	}

	@Override
	public void onChanged(ChunkPos2 oldState, ChunkPos2 newState) {
		// Any change to a state other than STATUS throws, so this handler only ever serves the
		// status exchange.
		if (newState != ChunkPos2.STATUS) {
			throw new UnsupportedOperationException("Unexpected change in protocol to " + newState);
		}
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public void visit(MarkerPacket reset) {
		sender.send(new JsonPayloadPacket(playerInfo.getStatusResponse()));
	}

	@Override
	public void visit(LongPayloadPacket packet) {
		sender.send(new LongCounterPacket(packet.getValue()));
	}

}
