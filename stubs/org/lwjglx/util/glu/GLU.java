// Stands in for LWJGL 2's org.lwjgl.util.glu.GLU: gluProject worked out on the CPU, as GLU does.
package org.lwjglx.util.glu;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class GLU {
    private GLU() {
    }

    /**
     * Maps object coordinates to window coordinates through the column-major modelview and
     * projection matrices and the viewport (x, y, width, height); false when w comes out 0.
     */
    public static boolean gluProject(float objx, float objy, float objz, FloatBuffer modelMatrix,
                                     FloatBuffer projMatrix, IntBuffer viewport, FloatBuffer winPos) {
        float[] in = {objx, objy, objz, 1.0f};
        float[] eye = transform(modelMatrix, in);
        float[] clip = transform(projMatrix, eye);
        if (clip[3] == 0.0f) {
            return false;
        }
        float nx = clip[0] / clip[3] * 0.5f + 0.5f;
        float ny = clip[1] / clip[3] * 0.5f + 0.5f;
        float nz = clip[2] / clip[3] * 0.5f + 0.5f;
        int vp = viewport.position();
        winPos.put(winPos.position(), nx * viewport.get(vp + 2) + viewport.get(vp));
        winPos.put(winPos.position() + 1, ny * viewport.get(vp + 3) + viewport.get(vp + 1));
        winPos.put(winPos.position() + 2, nz);
        return true;
    }

    private static float[] transform(FloatBuffer m, float[] v) {
        int p = m.position();
        float[] out = new float[4];
        for (int row = 0; row < 4; row++) {
            out[row] = v[0] * m.get(p + row) + v[1] * m.get(p + 4 + row)
                    + v[2] * m.get(p + 8 + row) + v[3] * m.get(p + 12 + row);
        }
        return out;
    }
}
