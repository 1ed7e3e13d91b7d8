/*
 * Two-way packet. writeTo sends the level as an int, and readFrom sets the Flags object from a
 * single boolean, leaving the level unchanged. getFlags and getValue always return the one Flags
 * instance created with this object, so the same reference reflects each later readFrom.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class PacketLevelFlags implements PacketValue {
	
	private final Flags flags = new Flags();
	private int level;
	public PacketLevelFlags(int level) {
		this.level = level;
	}
	public PacketLevelFlags() {}
	
	public int getLevel() {
		return this.level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Override
	public void writeTo(ByteBufOutputStream buf) throws IOException {
		buf.writeInt(level);
	}
	
	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		flags.setEnabled(buf.readBoolean());
	}
	
	public @Nullable Flags getFlags() {
		return flags;
	}
	
	@Override
	@Nullable
	public Object getValue() {
		return getFlags();
	}
	
	public static class Flags {
		private boolean enabled;
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		
		public boolean isEnabled() {
			return enabled;
		}
	}

}
