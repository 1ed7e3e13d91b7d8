/*
 * Stacks SimplexNoise octaves into a single point value or a grid.
 */
package unnamed;

import java.util.Random;

public class SimplexOctaves extends NoiseGenerator {
    public SimplexNoise[] octaves;
    public int octaveCount;

    public SimplexOctaves(Random rand, int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new SimplexNoise[octaveCount];
        for (int i = 0; i < octaveCount; ++i) {
            this.octaves[i] = new SimplexNoise(rand);
        }
    }

    /**
     * Each octave halves the frequency and doubles the weight: freq 1, 0.5, 0.25 give weights 1,
     * 2, 4.
     */
    public double noise2d(double x, double z) {
        double noise = 0.0D;
        double freq = 1.0D;
        for (int i = 0; i < this.octaveCount; ++i) {
            noise += this.octaves[i].noise(x * freq, z * freq) / freq;
            freq /= 2.0D;
        }
        return noise;
    }

    public double[] generate(double[] data, double x, double z, int w, int h, double rX, double rZ, double range) {
        return this.generate(data, x, z, w, h, rX, rZ, range, 0.5D);
    }

    public double[] generate(double[] data, double x, double z, int w, int h, double rX, double rZ, double range, double octaveFactor) {
        // A null or too short array is replaced; otherwise every entry is zeroed because octaves
        // add into it.
        if (data == null || data.length < w * h) {
            data = new double[w * h];
        } else {
            for (int i = 0; i < data.length; ++i) {
                data[i] = 0.0D;
            }
        }
        // Octave i samples at rX * range^i * octaveFactor^i with weight 0.55 / octaveFactor^i:
        // with octaveFactor 0.5 and range 1, octave 1 uses half the scale and weight 1.1.
        double p = 1.0D;
        double f = 1.0D;
        for (int i = 0; i < this.octaveCount; ++i) {
            this.octaves[i].fillNoise(data, x, z, w, h, rX * f * p, rZ * f * p, 0.55D / p);
            f *= range;
            p *= octaveFactor;
        }
        return data;
    }
}
