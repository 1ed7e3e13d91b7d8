/*
 * Base of a request or reply message. Subclasses supply getType, whose ordinal identifies the
 * packet on the wire, plus the write, read and handle codecs. The base keeps an optional reply
 * callback, the name echoed back as the reply key, the requesting player and the data returned.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public abstract class Packet {
    private PacketCallback callback = null;

    private String name = "";
    private EntityPlayerMP player;
    private DataComponent data = new DataComponent();

    public Packet setCallback(PacketCallback cb) {
        this.callback = cb;
        return this;
    }

    /**
     * withCallback and onResponse are aliases of setCallback.
     */
    public Packet withCallback(PacketCallback cb) {
        return setCallback(cb);
    }

    public Packet onResponse(PacketCallback cb) {
        return setCallback(cb);
    }

    public PacketCallback getCallback() {
        return this.callback;
    }

    public void invokeCallback(DataComponent data) {
        // With no callback the reply data is dropped.
        if(this.getCallback() == null) return;
        this.callback.run(data);
    }

    // name

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // player

    public EntityPlayerMP getPlayer() {
        return this.player;
    }

    public void setPlayer(EntityPlayerMP player) {
        this.player = player;
    }

    // data for callbacks

    public DataComponent getData() {
        return this.data;
    }

    public void setData(DataComponent data) {
        this.data = data;
    }

    // protocol

    public abstract Enum<?> getType();

    public abstract ByteBuf write(ByteBuf buffer);

    public abstract void handle(ByteBuf buffer);

    public abstract Packet read(ByteBuf buffer);
}
