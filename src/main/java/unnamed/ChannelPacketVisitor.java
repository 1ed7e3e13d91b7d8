/*
 * Listener that receives LongPayloadPacket and MarkerPacket through their accept methods.
 */
package unnamed;

public interface ChannelPacketVisitor extends ConnectionListener {

    void visit(LongPayloadPacket packet);
    void visit(MarkerPacket packet);
}
