/*
 * Kryonet listener that routes incoming packets. EmptyPacket2 keeps the active session alive.
 * While ChannelManagerHolder is running, AudioPacket fields go to sendAudio and a CounterPacket's
 * value goes to sendEnd.
 */
package unnamed;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

public class NetworkListener extends Listener {
    private final ClientSession session;

    public NetworkListener(ClientSession session) {
        this.session = session;
    }

    @Override
    public void received(Connection connection, Object packet) {
        if (Client.isActive() && packet instanceof EmptyPacket2) {
            Client.getSession().keepAlive();
        }

        if (ChannelManagerHolder.isRunning()) {
            if (packet instanceof AudioPacket) {
                AudioPacket audioPacket = (AudioPacket) packet;
                ChannelManagerHolder.get().sendAudio(audioPacket.sequence, audioPacket.data, audioPacket.length, audioPacket.codec);
            } else if (packet instanceof CounterPacket) {
                CounterPacket stopPacket = (CounterPacket) packet;
                ChannelManagerHolder.get().sendEnd(stopPacket.value);
            }
        }

        // Runs for every packet, handled or not, so the base Listener still receives it.
        super.received(connection, packet);
    }
}
