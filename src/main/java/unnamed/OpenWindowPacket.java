/*
 * Carries a window-open message made of a window id, a type, a title, a slot count and a flag,
 * plus an extra int that goes on the wire only for window type 11. The read and write methods
 * mirror each other field for field, and accept hands the packet to a GameListener's handlePacket.
 */
package unnamed;

import java.io.IOException;

public class OpenWindowPacket extends Packet2 {
	public int windowId;
	public int type;
	public String title;
	public int slotCount;
	public boolean flag;
	public int extra;

	public OpenWindowPacket() {}

	public OpenWindowPacket(int windowId, int type, String title, int slotCount, boolean flag) {
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.slotCount = slotCount;
		this.flag = flag;
	}

	public OpenWindowPacket(int windowId, int type, String title, int slotCount, boolean flag, int extra) {
		this(windowId, type, title, slotCount, flag);
		this.extra = extra;
	}

	public void accept(GameListener net) {
		net.handlePacket(this);
	}

	@Override
	public void read(PacketBuffer2 buffer) throws IOException {
		// The window id, type and slot count are written as single bytes and read back unsigned,
		// so only values 0 to 255 survive the round trip.
		windowId = buffer.readUnsignedByte();
		type = buffer.readUnsignedByte();
		title = buffer.readString(32);
		slotCount = buffer.readUnsignedByte();
		flag = buffer.readBoolean();
		// only window type 11 carries the extra int
		if (type == 11) {
			extra = buffer.readInt();
		}

	}

	@Override
	public void write(PacketBuffer2 buffer) throws IOException {
		buffer.writeByte(windowId);
		buffer.writeByte(type);
		buffer.writeString(title);
		buffer.writeByte(slotCount);
		buffer.writeBoolean(flag);
		// This must test the same type value as read does; otherwise the reader leaves the int in
		// the stream and misparses whatever follows.
		if (type == 11) {
			buffer.writeInt(extra);
		}

	}

	public int getWindowId() {
		return windowId;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSlotCount() {
		return slotCount;
	}

	public boolean isFlag() {
		return flag;
	}

	public int getExtra() {
		return extra;
	}

	@Override
	public void accept(ConnectionListener listener) {
		accept((GameListener) listener);
	}
}
