/*
 * Sums several ImprovedNoise octaves into one grid. Each octave halves the frequency and, through
 * fillNoise's 1/scale factor, doubles the amplitude: octave 0 samples at rX with weight 1, octave
 * 1 at rX/2 with weight 2.
 */
package unnamed;

import java.util.Random;

public class PerlinOctaves extends NoiseGenerator {
    /**
     * Octaves share one Random, so construction order fixes each octave's permutation.
     */
    public ImprovedNoise[] octaves;
    public int octaveCount;

    public PerlinOctaves(Random rand, int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new ImprovedNoise[octaveCount];
        for (int i = 0; i < octaveCount; ++i) {
            this.octaves[i] = new ImprovedNoise(rand);
        }
    }

    public double[] generate3d(double[] data, int x, int y, int z, int w, int h, int l, double rX, double rY, double rZ) {
        // A null array is sized w*h*l; a given array is zeroed in full, whatever its length, since
        // octaves add into it.
        if (data == null) {
            data = new double[w * h * l];
        } else {
            for (int i = 0; i < data.length; ++i) {
                data[i] = 0.0D;
            }
        }
        double scale = 1.0D;
        for (int i = 0; i < this.octaveCount; ++i) {
            double dX = (double)x * scale * rX;
            double dY = (double)y * scale * rY;
            double dZ = (double)z * scale * rZ;
            long j = MathHelper.floorLong(dX);
            long k = MathHelper.floorLong(dZ);
            dX -= (double)j;
            dZ -= (double)k;
            // keep the integer part small to preserve precision
            j %= 16777216L;
            k %= 16777216L;
            dX += (double)j;
            dZ += (double)k;
            this.octaves[i].fillNoise(data, dX, dY, dZ, w, h, l, rX * scale, rY * scale, rZ * scale, scale);
            scale /= 2.0D;
        }
        return data;
    }

    /**
     * Height 1 selects ImprovedNoise's flat x-z branch.
     */
    public double[] generate2d(double[] data, int x, int z, int w, int l, double rX, double rZ, double unusedScale) {
        return this.generate3d(data, x, 10, z, w, 1, l, rX, 1.0D, rZ);
    }
}
