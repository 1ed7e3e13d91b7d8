/*
 * Request-and-reply packet. writeTo sends the name with writeUTF, and readFrom builds a new region
 * list from a count followed by that many entries, each an Attribute ordinal and two doubles.
 * getRegions and getValue return null until readFrom has run.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class PacketRegionList implements PacketValue {
	
	private List<BoundedStat> regions;
	private String name;
	public PacketRegionList(String name) {
		this.name = name;
	}
	public PacketRegionList() {}
	
	@Override
	public void writeTo(ByteBufOutputStream buf) throws IOException {
		buf.writeUTF(name);
	}
	
	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		regions = new ArrayList<BoundedStat>();
		int regionCount = buf.readInt();
		for(int i=0;i<regionCount;i++) {
			// The int indexes Attribute.values(), so a value outside 0 to values().length - 1
			// throws ArrayIndexOutOfBoundsException.
			Attribute zoneType = Attribute.values()[buf.readInt()];
			double x = buf.readDouble();
			double y = buf.readDouble();
			BoundedStat r = new BoundedStat(zoneType, x, y);
			regions.add(r);
		}
	}
	
	public @Nullable List<BoundedStat> getRegions() {
		return regions;
	}
	
	@Override
	@Nullable
	public Object getValue() {
		return getRegions();
	}
	
}
