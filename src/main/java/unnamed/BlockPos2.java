package unnamed;

import com.google.common.base.MoreObjects;

/**
 * Integer block position; the fields are public and mutable, so any change also changes equals,
 * hashCode and the sort order.
 */
public class BlockPos2 implements Comparable {
	/**
	 * Shared and mutable; writing to its fields changes it for every user.
	 */
	public static BlockPos2 origin = new BlockPos2(0, 0, 0);
	public int x, y, z;

	public BlockPos2(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos2(double x, double y, double z) {
		// Flooring maps -0.5 to -1, not 0, so negative fractions go to the lower block.
		this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof BlockPos2)) {
			return false;
		} else {
			BlockPos2 pos = (BlockPos2) other;
			return this.getX() != pos.getX() ? false : (this.getY() != pos.getY() ? false : this.getZ() == pos.getZ());
		}
	}

	@Override
	public int hashCode() {
		// Consistent with equals, since it uses the same three coordinates.
		return ((this.getY() + this.getZ() * 31) * 31) + this.getX();
	}

	/**
	 * Compare 2 BlockPos coordinates in order y, z, x
	 */
	public int compareCoords(BlockPos2 pos) {
		// Subtraction can overflow for coordinates more than about 2^31 apart, which would flip
		// the sign.
		return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
	}

	/**
	 * Get the X coordinate
	 */
	public int getX() {
		return this.x;
	}

	/**
	 * Get the Y coordinate
	 */
	public int getY() {
		return this.y;
	}

	/**
	 * Get the Z coordinate
	 */
	public int getZ() {
		return this.z;
	}

	/**
	 * Calculate the cross product of this and the given Vector
	 */
	public BlockPos2 cross(BlockPos2 pos) {
		// Integer products wrap on overflow.
		return new BlockPos2(this.getY() * pos.getZ() - this.getZ() * pos.getY(), this.getZ() * pos.getX() - this.getX() * pos.getZ(), this.getX() * pos.getY() - this.getY() * pos.getX());
	}

	/**
	 * Calculate squared distance to the given coordinates
	 */
	public double distanceSq(double toX, double toY, double toZ) {
		double dx = (double) this.getX() - toX;
		double dy = (double) this.getY() - toY;
		double dz = (double) this.getZ() - toZ;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Calculate squared distance from the center of this block to the given coordinates
	 */
	public double distanceSqCenter(double centerX, double centerY, double centerZ) {
		double dx = (double) this.getX() + 0.5D - centerX;
		double dy = (double) this.getY() + 0.5D - centerY;
		double dz = (double) this.getZ() + 0.5D - centerZ;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Calculate squared distance to the given position
	 */
	public double distanceSqTo(BlockPos2 pos) {
		return this.distanceSq((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("x", this.getX()).add("y", this.getY()).add("z", this.getZ()).toString();
	}

	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException when the argument is not a BlockPos2.
		return this.compareCoords((BlockPos2) other);
	}
}
