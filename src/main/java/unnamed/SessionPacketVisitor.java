/*
 * Listener that receives JsonPayloadPacket and LongCounterPacket through their accept methods.
 */
package unnamed;

public interface SessionPacketVisitor extends ConnectionListener {

    void visit(JsonPayloadPacket packet);
    void visit(LongCounterPacket packet);
}
