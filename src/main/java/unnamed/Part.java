/*
 * Pairs a part type with a panel location. Its bounds come from the location's per-axis span and
 * the type's thickness. save writes the type id and the location ordinal, and load reverses this
 * by looking the type up by id and letting it build the part. The writeToPacket, onAdded and
 * onEvent hooks do nothing in this base class.
 */
package unnamed;

import java.io.DataOutput;

/**
 * A part is an object, which can be placed in a {@link unnamed.PartHolder}.
 * It interacts with its holder and has the ability to save information.
 *
 */
public class Part {

	public final PartType<?> type;

	public final PanelLocation facing;

	public Part(PartType<?> type, PanelLocation facing) {
		this.type = type;
		this.facing = facing;
	}

	/**
	 * Gives the box edges within the unit block for each span kind. With thickness 0.25, Negative
	 * covers 0 to 0.25, Positive 0.75 to 1, Centre 0.375 to 0.625 and Span 0 to 1. Any other
	 * constant throws IllegalArgumentException.
	 */
	private static double getMin(SpanType spanType, double thickness) {
		switch (spanType) {
			case Negative:
			case Span:
				return 0D;
			case Positive:
				return 1D - thickness;
			case Centre:
				return (1D-thickness) / 2;
			default:
				throw new IllegalArgumentException("ap");
		}
	}

	private static double getMax (SpanType spanType, double thickness) {
		switch (spanType) {
			case Negative:
				return thickness;
			case Span:
			case Positive:
				return 1D;
			case Centre:
				return (1D+thickness) / 2;
			default:
				throw new IllegalArgumentException("ap");
		}
	}

	public BoundingBox getBounds() {
		return getBounds(facing, type.getThickness());
	}
	
	public static BoundingBox getBounds(PanelLocation facing, double thickness) {
		return BoundingBox.create(
			getMin(facing.spanX, thickness),
			getMin(facing.spanY, thickness),
			getMin(facing.spanZ, thickness),
			getMax(facing.spanX, thickness),
			getMax(facing.spanY, thickness),
			getMax(facing.spanZ, thickness)
		);
	}

	public NbtTag save() {
		DataComponent data = new DataComponent();
		// The keys "type" and "pos" must match the ones load reads.
		data.setInt("type", type.getId());
		data.setByte("pos",(byte) facing.ordinal());
		return data;
	}

	public static Part load(NbtTag nbt) {
		DataComponent data = (DataComponent) nbt;
		// An id with no registered type yields null rather than a part.
		PartType<?> type = PartRegistry.getBackend().getPartType(data.getInt("type"));
		if(type == null)
			return null;
		// The stored byte indexes PanelLocation.values(), so the declaration order of those
		// constants is part of the saved format.
		return type.loadPart(PanelLocation.values()[data.getByte("pos")], data);
	}

	public void writeToPacket(DataOutput packet) {}

	public void onAdded(PartHolder holder, PartContext ctx) { }

	public void onEvent(PartHolder holder, int b, PartContext ctx) { }

}
