/*
 * Two-dimensional simplex noise over a shuffled permutation table. noise evaluates one point;
 * fillNoise evaluates a w by h grid with the same steps and adds each value times range into an
 * array. Each value sums falloff-weighted gradient dots from the three triangle corners around the
 * point, scaled by 70.
 */
package unnamed;

import java.util.Random;

public class SimplexNoise {
    public int[] perm;

    public double offsetX;
    public double offsetY;
    public double offsetZ;

    /**
     * Twelve edge directions of a cube; dot reads only the first two components.
     */
    public static int[][] GRAD3 = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    public static double SQRT3 = Math.sqrt(3.0D);
    /**
     * F2 skews input space onto the square grid of simplex cells and G2 maps back; both follow
     * from sqrt(3).
     */
    public static double F2 = 0.5D * (SQRT3 - 1.0D);
    public static double G2 = (3.0D - SQRT3) / 6.0D;

    public SimplexNoise() {
        this(new Random());
    }

    public SimplexNoise(Random rand) {
        // Shuffled 0..255 mirrored to 256..511, plus random offsets, as in ImprovedNoise.
        this.perm = new int[512];
        this.offsetX = rand.nextDouble() * 256.0D;
        this.offsetY = rand.nextDouble() * 256.0D;
        this.offsetZ = rand.nextDouble() * 256.0D;

        int i;

        for (i = 0; i < 256; this.perm[i] = i++) {
            ;
        }

        for (i = 0; i < 256; ++i) {
            int j = rand.nextInt(256 - i) + i;
            int k = this.perm[i];

            this.perm[i] = this.perm[j];
            this.perm[j] = k;
            this.perm[i + 256] = this.perm[i];
        }
    }

    /**
     * Truncation for positive input, truncation minus one otherwise, so -1.5 gives -2.
     */
    public static int fastFloor(double d) {
        return d > 0.0D ? (int) d : (int) d - 1;
    }

    public static double dot(int[] grad, double x, double y) {
        return grad[0] * x + grad[1] * y;
    }

    public double noise(double x, double y) {
        double s = (x + y) * F2;
        // Skewed coordinates locate the cell; x0 and y0 are the offsets from its origin corner
        // back in input space.
        int i = fastFloor(x + s);
        int j = fastFloor(y + s);

        double t = (i + j) * G2;
        double x0 = x - (i - t);
        double y0 = y - (j - t);

        int stepX;
        int stepY;

        // When x0 > y0 the point lies in the lower triangle, so the middle corner steps along x;
        // otherwise along y.
        if (x0 > y0) {
            stepX = 1;
            stepY = 0;
        } else {
            stepX = 0;
            stepY = 1;
        }

        double x1 = x0 - stepX + G2;
        double y1 = y0 - stepY + G2;
        double x2 = x0 - 1.0D + 2.0D * G2;
        double y2 = y0 - 1.0D + 2.0D * G2;

        int ii = i & 255;
        int jj = j & 255;
        // % 12 folds a 0..255 hash into GRAD3's twelve rows; the inner perm lookup plus 1 stays
        // within 511.
        int gi0 = perm[ii + perm[jj]] % 12;

        int gi1 = perm[ii + stepX + perm[jj + stepY]] % 12;
        int gi2 = perm[ii + 1 + perm[jj + 1]] % 12;
        // Each corner contributes (0.5 - r^2)^4 times its gradient dot, and nothing beyond radius
        // sqrt(0.5).
        double t0 = 0.5D - x0 * x0 - y0 * y0;
        double n0;

        if (t0 < 0.0D) {
            n0 = 0.0D;
        } else {
            t0 *= t0;
            n0 = t0 * t0 * dot(GRAD3[gi0], x0, y0);
        }

        double t1 = 0.5D - x1 * x1 - y1 * y1;
        double n1;

        if (t1 < 0.0D) {
            n1 = 0.0D;
        } else {
            t1 *= t1;
            n1 = t1 * t1 * dot(GRAD3[gi1], x1, y1);
        }

        double t2 = 0.5D - x2 * x2 - y2 * y2;
        double n2;

        if (t2 < 0.0D) {
            n2 = 0.0D;
        } else {
            t2 *= t2;
            n2 = t2 * t2 * dot(GRAD3[gi2], x2, y2);
        }

        return 70.0D * (n0 + n1 + n2);
    }

    /**
     * Output is row-major with x fastest, index ky*w + kx, so arr must hold w*h entries. Sample
     * points are (x + kx)*rX and (y + ky)*rY plus the offsets; values are added, not assigned.
     */
    public void fillNoise(double[] arr, double x, double y, int w, int h, double rX, double rY, double range) {
        int index = 0;

        for (int ky = 0; ky < h; ++ky) {
            double yin = (y + (double) ky) * rY + this.offsetY;
            for (int kx = 0; kx < w; ++kx) {
                double xin = (x + (double) kx) * rX + this.offsetX;
                double s = (xin + yin) * F2;
                int i = fastFloor(xin + s);
                int j = fastFloor(yin + s);

                double t = (i + j) * G2;
                double x0 = xin - (i - t);
                double y0 = yin - (j - t);

                int stepX;
                int stepY;

                if (x0 > y0) {
                    stepX = 1;
                    stepY = 0;
                } else {
                    stepX = 0;
                    stepY = 1;
                }

                double x1 = x0 - stepX + G2;
                double y1 = y0 - stepY + G2;
                double x2 = x0 - 1.0D + 2.0D * G2;
                double y2 = y0 - 1.0D + 2.0D * G2;

                int ii = i & 255;
                int jj = j & 255;
                int gi0 = perm[ii + perm[jj]] % 12;
                int gi1 = perm[ii + stepX + perm[jj + stepY]] % 12;
                int gi2 = perm[ii + 1 + perm[jj + 1]] % 12;
                double t0 = 0.5D - x0 * x0 - y0 * y0;
                double n0;

                if (t0 < 0.0D) {
                    n0 = 0.0D;
                } else {
                    t0 *= t0;
                    n0 = t0 * t0 * dot(GRAD3[gi0], x0, y0);
                }

                double t1 = 0.5D - x1 * x1 - y1 * y1;
                double n1;

                if (t1 < 0.0D) {
                    n1 = 0.0D;
                } else {
                    t1 *= t1;
                    n1 = t1 * t1 * dot(GRAD3[gi1], x1, y1);
                }

                double t2 = 0.5D - x2 * x2 - y2 * y2;
                double n2;

                if (t2 < 0.0D) {
                    n2 = 0.0D;
                } else {
                    t2 *= t2;
                    n2 = t2 * t2 * dot(GRAD3[gi2], x2, y2);
                }

                double ret = 70.0D * (n0 + n1 + n2);

                arr[index++] += ret * range;
            }
        }
    }
}
