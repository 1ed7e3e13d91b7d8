/*
 * Classic gradient (Perlin) noise over a shuffled 256-entry permutation and random offsets,
 * evaluated on regular grids. fillNoise samples xSize by zSize points, or xSize by zSize by ySize
 * when ySize is above 1, blends hashed corner gradients with a quintic fade, and adds each value
 * times 1/scale into the caller's array, so callers clear it first and can stack several instances
 * as octaves.
 */
package unnamed;

import java.util.Random;

public class ImprovedNoise extends NoiseGenerator {
    /**
     * Shuffled 0..255 stored twice, so lookups up to index 511 need no wrap: the deepest lookup is
     * perm[perm[..]+cell+1], at most 255 + 255 + 1.
     */
    public int[] perm;

    /**
     * Random offsets in [0, 256) added to every sample coordinate, so instances from different
     * seeds sample different regions.
     */
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    /**
     * Sixteen gradient directions chosen by the low four bits of a hash; gradX/Y/Z serve the 3D
     * case, grad2X/Y the first corner of the flat case.
     */
    public static double[] gradX = {1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 0.0D, -1.0D, 0.0D};
    public static double[] gradY = {1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D};
    public static double[] gradZ = {0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, -1.0D, -1.0D, 1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 1.0D, 0.0D, -1.0D};
    public static double[] grad2X = {1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 0.0D, -1.0D, 0.0D};
    public static double[] grad2Y = {0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, -1.0D, -1.0D, 1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 1.0D, 0.0D, -1.0D};

    public ImprovedNoise() {
        this(new Random());
    }

    public ImprovedNoise(Random random) {
        this.perm = new int[512];
        this.offsetX = random.nextDouble() * 256.0D;
        this.offsetY = random.nextDouble() * 256.0D;
        this.offsetZ = random.nextDouble() * 256.0D;

        int i;

        // Start from the identity table before shuffling.
        for (i = 0; i < 256; this.perm[i] = i++) {
            ;
        }

        // Fisher-Yates shuffle: slot i swaps with a random slot from i to 255 and is then final,
        // so it is copied to i + 256 at once.
        for (i = 0; i < 256; ++i) {
            int j = random.nextInt(256 - i) + i;
            int k = this.perm[i];

            this.perm[i] = this.perm[j];
            this.perm[j] = k;
            this.perm[i + 256] = this.perm[i];
        }
    }

    public double lerp(double t, double from, double to) {
        return from + t * (to - from);
    }

    public double grad2(int hash, double x, double y) {
        int index = hash & 15;
        return grad2X[index] * x + grad2Y[index] * y;
    }

    public double grad3(int hash, double x, double y, double z) {
        int index = hash & 15;
        return gradX[index] * x + gradY[index] * y + gradZ[index] * z;
    }

    /**
     * Output order is (ix*zSize + iz)*ySize + iy in the 3D case, y fastest, and ix*zSize + iz in
     * the flat case; noise must hold at least that many entries.
     */
    public void fillNoise(double[] noise, double x, double y, double z, int xSize, int ySize, int zSize, double xScale, double yScale, double zScale, double scale) {
        if (ySize == 1) {
            boolean flag = false;
            boolean flag1 = false;
            boolean flag2 = false;
            boolean flag3 = false;
            double unusedLow = 0.0D;
            double unusedHigh = 0.0D;
            int index = 0;
            double amplitude = 1.0D / scale;

            for (int ix = 0; ix < xSize; ++ix) {
                double posX = x + (double)ix * xScale + this.offsetX;
                // Floor by truncation plus a correction for negatives: posX -2.3 truncates to -2,
                // is below it, becomes -3, leaving fraction 0.7.
                int floorX = (int)posX;

                if (posX < (double)floorX) {
                    --floorX;
                }

                // Cell index wraps into 0..255 for the permutation table.
                int cellX = floorX & 255;

                posX -= (double)floorX;
                // Quintic fade 6t^5 - 15t^4 + 10t^3: 0 at t=0, 0.5 at t=0.5, 1 at t=1, flat at
                // both ends.
                double fadeX = posX * posX * posX * (posX * (posX * 6.0D - 15.0D) + 10.0D);

                for (int iz = 0; iz < zSize; ++iz) {
                    double posZ = z + (double)iz * zScale + this.offsetZ;
                    int floorZ = (int)posZ;

                    if (posZ < (double)floorZ) {
                        --floorZ;
                    }

                    int cellZ = floorZ & 255;

                    posZ -= (double)floorZ;
                    double fadeZ = posZ * posZ * posZ * (posZ * (posZ * 6.0D - 15.0D) + 10.0D);
                    // Hash chain: x cell, then z cell, picks each of the four corners' gradients.
                    int hashA = this.perm[cellX];
                    int hashAZ = this.perm[hashA] + cellZ;
                    int hashB = this.perm[cellX + 1];
                    int hashBZ = this.perm[hashB] + cellZ;
                    // Bilinear blend of the four corner dot products, x first then z; y takes no
                    // part.
                    double value = this.lerp(fadeZ, this.lerp(fadeX, this.grad2(this.perm[hashAZ], posX, posZ), this.grad3(this.perm[hashBZ], posX - 1.0D, 0.0D, posZ)), this.lerp(fadeX, this.grad3(this.perm[hashAZ + 1], posX, 0.0D, posZ - 1.0D), this.grad3(this.perm[hashBZ + 1], posX - 1.0D, 0.0D, posZ - 1.0D)));
                    int slot = index++;

                    noise[slot] += value * amplitude;
                }
            }
        } else {
            boolean flag = false;
            double amplitude = 1.0D / scale;
            int lastCellY = -1;
            boolean flag1 = false;
            boolean flag2 = false;
            boolean flag3 = false;
            boolean flag4 = false;
            boolean flag5 = false;
            double lerpY0Z0 = 0.0D;
            double lerpY1Z0 = 0.0D;
            double lerpY1Z1 = 0.0D;
            double lerpY0Z1 = 0.0D;
            int index = 0;

            for (int ix = 0; ix < xSize; ++ix) {
                double posX = x + (double)ix * xScale + this.offsetX;
                int floorX = (int)posX;

                if (posX < (double)floorX) {
                    --floorX;
                }

                int cellX = floorX & 255;

                posX -= (double)floorX;
                double fadeX = posX * posX * posX * (posX * (posX * 6.0D - 15.0D) + 10.0D);

                for (int iz = 0; iz < zSize; ++iz) {
                    double posZ = z + (double)iz * zScale + this.offsetZ;
                    int floorZ = (int)posZ;

                    if (posZ < (double)floorZ) {
                        --floorZ;
                    }

                    int cellZ = floorZ & 255;

                    posZ -= (double)floorZ;
                    double fadeZ = posZ * posZ * posZ * (posZ * (posZ * 6.0D - 15.0D) + 10.0D);

                    for (int iy = 0; iy < ySize; ++iy) {
                        double posY = y + (double)iy * yScale + this.offsetY;
                        int floorY = (int)posY;

                        if (posY < (double)floorY) {
                            --floorY;
                        }

                        int cellY = floorY & 255;

                        posY -= (double)floorY;
                        double fadeY = posY * posY * posY * (posY * (posY * 6.0D - 15.0D) + 10.0D);

                        // corner gradients are only recomputed when the y cell changes
                        if (iy == 0 || cellY != lastCellY) {
                            // The iy == 0 test forces a recompute at the start of each column, so
                            // values never carry over from the previous x, z pair.
                            lastCellY = cellY;
                            // Hashes for the cube corners: perm on x cell plus y cell, then perm
                            // plus z cell; the +1 lookups below step to the far z corner.
                            int hashA = this.perm[cellX] + cellY;
                            int hashAA = this.perm[hashA] + cellZ;
                            int hashAB = this.perm[hashA + 1] + cellZ;
                            int hashB = this.perm[cellX + 1] + cellY;
                            int hashBA = this.perm[hashB] + cellZ;
                            int hashBB = this.perm[hashB + 1] + cellZ;

                            lerpY0Z0 = this.lerp(fadeX, this.grad3(this.perm[hashAA], posX, posY, posZ), this.grad3(this.perm[hashBA], posX - 1.0D, posY, posZ));
                            lerpY1Z0 = this.lerp(fadeX, this.grad3(this.perm[hashAB], posX, posY - 1.0D, posZ), this.grad3(this.perm[hashBB], posX - 1.0D, posY - 1.0D, posZ));
                            lerpY0Z1 = this.lerp(fadeX, this.grad3(this.perm[hashAA + 1], posX, posY, posZ - 1.0D), this.grad3(this.perm[hashBA + 1], posX - 1.0D, posY, posZ - 1.0D));
                            lerpY1Z1 = this.lerp(fadeX, this.grad3(this.perm[hashAB + 1], posX, posY - 1.0D, posZ - 1.0D), this.grad3(this.perm[hashBB + 1], posX - 1.0D, posY - 1.0D, posZ - 1.0D));
                        }

                        // Trilinear result: the four x-blended edges are blended along y, then
                        // along z.
                        double value = this.lerp(fadeZ, this.lerp(fadeY, lerpY0Z0, lerpY1Z0), this.lerp(fadeY, lerpY0Z1, lerpY1Z1));
                        int slot = index++;

                        noise[slot] += value * amplitude;
                    }
                }
            }
        }
    }
}
