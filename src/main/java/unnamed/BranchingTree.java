/*
 * Generates a large tree made of a trunk, branch logs and leaf clusters. generate seeds its own
 * Random from the caller's, stores world and origin, and picks length if it is still 0. canPlace
 * then checks the soil and traces the trunk line, possibly shortening length. computeBranches
 * fills branches with cluster points and their branch base heights. Foliage, trunk and branch logs
 * are then placed, in that order. world is set for one call and cleared to null on both exits,
 * while a nonzero length carries over to later calls on the same instance.
 */
package unnamed;

import java.util.Random;

public class BranchingTree extends BlockCheckFeature
{
	// For each main axis: the two other axes (first at index, second at index + 3)
	static byte[] axisMap = { 2, 0, 0, 1, 2, 1 };
	Random random = new Random();
	World world;
	int[] origin = { 0, 0, 0 };
	int length;
	int height;
	double heightRatio = 0.618;
	double scaleL = 1.0;
	double branchSlope = 0.381;
	double radiusScale = 1.0;
	double sizeScale = 1.0;
	int thickness = 1;
	int heightRange = 12;
	int foliageHeight = 4;
	/**
	 * Each row holds {x, y, z, branch base y}; row 0 is the cluster above the trunk top.
	 */
	int[][] branches;

	public BranchingTree(boolean notify)
	{
		super(notify);
	}

	void computeBranches()
	{
		// Trunk height is length times 0.618; for example, length 10 gives 6.
		this.height = (int)(this.length * this.heightRatio);
		if (this.height >= this.length) this.height = this.length - 1;
		// Clusters per layer grow with the square of length; for example, length 13 with sizeScale
		// 1 gives (int)(1.382+1)=2.
		int numBranches = (int)(1.382 + Math.pow(this.sizeScale * this.length / 13, 2.0));
		if (numBranches < 1) numBranches = 1;
		// The array has room for row 0 plus numBranches rows for each of the
		// length-foliageHeight+1 layers, because foliageHeight is 4 or 5.
		int[][] foliage = new int[numBranches * this.length][4];
		int iy = this.origin[1] + this.length - this.foliageHeight;
		int numFoliage = 1;
		int trunkTop = this.origin[1] + this.height;
		int depth = iy - this.origin[1];
		foliage[0][0] = this.origin[0];
		foliage[0][1] = iy;
		foliage[0][2] = this.origin[2];
		foliage[0][3] = trunkTop;
		--iy;

		// Layers run from just below the top cluster down to origin. Layers in the lower 30% of
		// length get a negative radius and are skipped.
		while (depth >= 0)
		{
			int ib = 0;
			float rad = this.canopyRadius(depth);

			if (rad < 0.0F) { --iy; --depth; }
			else
			{
				double ofs = 0.5;

				while (ib < numBranches)
				{
					// The horizontal distance from the trunk is 0.328 to 1.328 times the layer
					// radius, at a random angle. Adding ofs 0.5 before flooring rounds to the
					// nearest block.
					double br = this.radiusScale * rad * (this.random.nextFloat() + 0.328);
					double bx = this.random.nextFloat() * 2 * Math.PI;
					int x = MathHelper.floor(br * Math.sin(bx) + this.origin[0] + ofs);
					int z = MathHelper.floor(br * Math.cos(bx) + this.origin[2] + ofs);
					int[] pt1 = { x, iy, z };
					int[] pt2 = { x, iy + this.foliageHeight, z };

					// A point is kept only if its vertical foliage column is unobstructed and the
					// branch line from the trunk to it is also unobstructed.
					if (this.traceLine(pt1, pt2) == -1)
					{
						int[] x4 = { this.origin[0], this.origin[1], this.origin[2] };
						double ydist = Math.sqrt(Math.pow(Math.abs(this.origin[0] - pt1[0]), 2.0) + Math.pow(Math.abs(this.origin[2] - pt1[2]), 2.0));
						double bslope = ydist * this.branchSlope;

						// The branch base sits below the cluster by the horizontal distance times
						// branchSlope, capped at trunkTop. For example, distance 4 puts it about
						// 1.5 blocks lower.
						if (pt1[1] - bslope > trunkTop) x4[1] = trunkTop;
						else
						{
							x4[1] = (int)(pt1[1] - bslope);
						}

						if (this.traceLine(x4, pt1) == -1)
						{
							foliage[numFoliage][0] = x;
							foliage[numFoliage][1] = iy;
							foliage[numFoliage][2] = z;
							foliage[numFoliage][3] = x4[1];
							++numFoliage;
						}
					}

					++ib;
				}

				--iy;
				--depth;
			}
		}

		this.branches = new int[numFoliage][4];
		// Only the accepted rows are kept.
		System.arraycopy(foliage, 0, this.branches, 0, numFoliage);
	}

	void placeCircle(int x, int y, int z, float r, byte axisId, Block2 block)
	{
		// Adding 0.618 widens the scan: r=3 scans -3..3. Cell centres are then tested, so (1,2)
		// passes since 1.5²+2.5²=8.5 ≤ 9.
		int radius = (int)(r + 0.618);
		byte b1 = this.axisMap[axisId];
		byte b2 = this.axisMap[axisId + 3];
		int[] src = { x, y, z };
		int[] dest = { 0, 0, 0 };
		int a0 = -radius;
		int b0 = -radius;

		dest[axisId] = src[axisId];

		for (int a = a0; a <= radius; ++a)
		{
			dest[b1] = src[b1] + a;

			for (int b = b0; b <= radius; ++b)
			{
				if (Math.pow(Math.abs(a) + 0.5, 2.0) + Math.pow(Math.abs(b) + 0.5, 2.0) <= r * r)
				{
					dest[b2] = src[b2] + b;
					Block2 block_ = this.world.getBlock(dest[0], dest[1], dest[2]);

					// Only air or leaves are overwritten.
					if (block_.isAir(this.world, dest[0], dest[1], dest[2]) || block_.isLeaves(this.world, dest[0], dest[1], dest[2])) this.placeBlock(this.world, dest[0], dest[1], dest[2], block, 0);
				}
			}
		}
	}

	float canopyRadius(int i)
	{
		// Below 30% of length there is no canopy. Otherwise the result is half the chord of a
		// circle of radius length/2 at offset length/2-i; for example, length 10 and i=5 give 2.5.
		if (i < this.length * 0.3) return -1.618F;
		else
		{
			float r = this.length / 2.0F;
			float b = this.length / 2.0F - i;
			float radius;

			if (b == 0.0F) radius = r;
			else if (Math.abs(b) >= r) radius = 0.0F;
			else radius = (float)Math.sqrt(Math.pow(Math.abs(r), 2.0) - Math.pow(Math.abs(b), 2.0));

			return radius * 0.5F;
		}
	}

	float foliageWidth(int y)
	{
		// The bottom and top foliage layers get width 2, the layers between get 3, and
		// out-of-range layers get -1.
		return y >= 0 && y < this.foliageHeight ? (y != 0 && y != this.foliageHeight - 1 ? 3.0F : 2.0F) : -1.0F;
	}

	void placeFoliageColumn(int x, int y, int z)
	{
		for (int iy = y; iy < y + this.foliageHeight; ++iy)
		{
			float r = this.foliageWidth(iy - y);
			this.placeCircle(x, iy, z, r, (byte)1, Blocks.LEAVES);
		}
	}

	/**
	 * Steps along the axis with the largest change, one block per step, including both endpoints,
	 * and rounds the other two coordinates. The log metadata is 4 or 8 depending on whether the
	 * point has moved further in x or in z from src, and 0 when it has not moved sideways.
	 */
	void placeLine(int[] src, int[] dest, Block2 block)
	{
		int[] delta = { 0, 0, 0 };
		byte axisId = 0;

		for (byte i = 0; i < 3; ++i)
		{
			delta[i] = dest[i] - src[i];
			if (Math.abs(delta[i]) > Math.abs(delta[axisId])) axisId = i;
		}

		// If src equals dest, nothing is placed.
		if (delta[axisId] == 0) {}
		else
		{
			byte b1 = this.axisMap[axisId];
			byte b2 = this.axisMap[axisId + 3];
			int a;

			if (delta[axisId] > 0) a = 1;
			else
			{
				a = -1;
			}

			double slope1 = (double)delta[b1] / delta[axisId];
			double slope2 = (double)delta[b2] / delta[axisId];
			int[] pt = { 0, 0, 0 };

			for (int delta_ = 0; delta_ != delta[axisId] + a; delta_ += a)
			{
				pt[axisId] = MathHelper.floor(src[axisId] + delta_ + 0.5);
				pt[b1] = MathHelper.floor(src[b1] + delta_ * slope1 + 0.5);
				pt[b2] = MathHelper.floor(src[b2] + delta_ * slope2 + 0.5);
				int byteBranch = 0;
				int dx = Math.abs(pt[0] - src[0]);
				int dz = Math.abs(pt[2] - src[2]);
				int max = Math.max(dx, dz);

				if (max > 0)
				{
					if (dx == max) byteBranch = 4;
					else if (dz == max) byteBranch = 8;
				}

				this.placeBlock(this.world, pt[0], pt[1], pt[2], block, byteBranch);
			}
		}
	}

	void placeAllFoliage()
	{
		int numFoliage = this.branches.length;

		for (int i = 0; i < numFoliage; ++i)
		{
			this.placeFoliageColumn(this.branches[i][0], this.branches[i][1], this.branches[i][2]);
		}
	}

	/**
	 * Branch logs are placed only if their base is at least 20% of length above origin.
	 */
	boolean isHighEnough(int i)
	{
		return i >= this.length * 0.2;
	}

	void placeTrunk()
	{
		int ty1 = this.origin[1];
		int ty2 = this.origin[1] + this.height;
		int tx = this.origin[0];
		int tz = this.origin[2];
		int[] pt1 = { tx, ty1, tz };
		int[] pt2 = { tx, ty2, tz };

		this.placeLine(pt1, pt2, Blocks.LOG);

		// With thickness 2, four parallel lines form a 2x2 trunk extending toward +x and +z.
		if (this.thickness == 2)
		{
			++pt1[0];
			++pt2[0];
			this.placeLine(pt1, pt2, Blocks.LOG);
			++pt1[2];
			++pt2[2];
			this.placeLine(pt1, pt2, Blocks.LOG);
			--pt1[0];
			--pt2[0];
			this.placeLine(pt1, pt2, Blocks.LOG);
		}
	}

	void placeBranchLogs()
	{
		int numBranchLogs = this.branches.length;
		int[] origin = { this.origin[0], this.origin[1], this.origin[2] };

		for (int i = 0; i < numBranchLogs; ++i)
		{
			int[] branch = this.branches[i];
			int[] dest = { branch[0], branch[1], branch[2] };
			// Each branch starts on the trunk axis at its stored base height.
			origin[1] = branch[3];

			if (this.isHighEnough(origin[1] - this.origin[1])) this.placeLine(origin, dest, Blocks.LOG);
		}
	}

	// Returns -1 if the whole line is free, otherwise the distance to the first blocking block
	int traceLine(int[] src, int[] dest)
	{
		// Uses the same stepping as placeLine, but floors without the 0.5 offset. p counts steps
		// along the major axis until the first point where isBlocked returns false.
		int[] delta = { 0, 0, 0 };
		byte axisId = 0;

		for (byte i = 0; i < 3; ++i)
		{
			delta[i] = dest[i] - src[i];
			if (Math.abs(delta[i]) > Math.abs(delta[axisId])) axisId = i;
		}

		if (delta[axisId] == 0) return -1;
		else
		{
			byte b1 = this.axisMap[axisId];
			byte b2 = this.axisMap[axisId + 3];
			int a;

			if (delta[axisId] > 0) a = 1;
			else
			{
				a = -1;
			}

			double slope1 = (double)delta[b1] / delta[axisId];
			double slope2 = (double)delta[b2] / delta[axisId];
			int[] point = { 0, 0, 0 };
			int p = 0;

			while (p != delta[axisId] + a)
			{
				point[axisId] = src[axisId] + p;
				point[b1] = MathHelper.floor(src[b1] + p * slope1);
				point[b2] = MathHelper.floor(src[b2] + p * slope2);
				this.world.getBlock(point[0], point[1], point[2]);

				if (!this.isBlocked(this.world, point[0], point[1], point[2])) break;

				p += a;
			}

			// For example, a stop on the third step returns 2.
			return p == delta[axisId] + a ? -1 : Math.abs(p);
		}
	}

	boolean canPlace()
	{
		int[] top = { this.origin[0], this.origin[1], this.origin[2] };
		int[] base = { this.origin[0], this.origin[1] + this.length - 1, this.origin[2] };
		Block2 block = this.world.getBlock(this.origin[0], this.origin[1] - 1, this.origin[2]);

		// The block under the origin must be able to sustain a sapling.
		if (!block.canSustainBlock(this.world, this.origin[0], this.origin[1] - 1, this.origin[2], Direction.UP, Blocks.SAPLING)) return false;
		else
		{
			int blocker = this.traceLine(top, base);

			// An obstruction closer than 6 rejects the tree. A farther one shortens length to its
			// distance; for example, a hit at 8 makes length 8.
			if (blocker == -1) return true;
			else if (blocker < 6) return false;
			else
			{
				this.length = blocker;
				return true;
			}
		}
	}

	@Override
	public void applyScale(double height, double radius, double size)
	{
		// height 1.0 gives a range of 12, so new lengths run from 5 to 16. A height above 0.5 also
		// adds a fifth foliage layer.
		this.heightRange = (int)(height * 12);
		if (height > 0.5) this.foliageHeight = 5;
		this.radiusScale = radius;
		this.sizeScale = size;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z)
	{
		this.world = world;
		// A single draw from the caller's Random seeds the internal one, so all further randomness
		// in this call follows from that seed.
		long seed = random.nextLong();
		this.random.setSeed(seed);
		this.origin[0] = x;
		this.origin[1] = y;
		this.origin[2] = z;

		if (this.length == 0) this.length = 5 + this.random.nextInt(this.heightRange);

		if (!this.canPlace())
		{
			this.world = null;
			return false;
		}
		else
		{
			this.computeBranches();
			this.placeAllFoliage();
			this.placeTrunk();
			this.placeBranchLogs();
			this.world = null;
			return true;
		}
	}
}
