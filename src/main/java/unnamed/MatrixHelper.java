/*
 * Fills the 3x3 rotation part of an LWJGL Matrix4f, either from a quaternion or from three Euler
 * angles. Each method writes into the matrix it is given, or into a new one when given null, and
 * returns it. Only the nine rotation entries are written, so translation and the last row keep
 * whatever the matrix already held.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

// builds rotation matrices from quaternions and euler angles
public class MatrixHelper
{
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final Vector3f right = new Vector3f();
    private static final Vector3f up = new Vector3f();
    private static final Vector3f forward = new Vector3f();

    /**
     * Writes the standard quaternion-to-rotation terms into the matrix.
     */
    public static Matrix4f quaternionToMatrix(Quaternion q1, Matrix4f matrix)
    {
        if(matrix == null)
        {
            matrix = new Matrix4f();
        }

        Quaternion q = q1;
        // Normalises the caller's quaternion in place, because q is the same object as q1, so the
        // argument is changed by this call.
        q.normalise(q);

        // After normalisation the length is 1, so coeff is 2, which matches the usual 2/|q|²
        // factor.
        float coeff = 2 / q.length();

        matrix.m00 = 1 - coeff * (q.y * q.y + q.z * q.z);
        matrix.m10 = coeff * (q.x * q.y + q.w * q.z);
        matrix.m20 = coeff * (q.x * q.z - q.w * q.y);

        matrix.m01 = coeff * (q.x * q.y - q.w * q.z);
        matrix.m11 = 1 - coeff * (q.x * q.x + q.z * q.z);
        matrix.m21 = coeff * (q.y * q.z + q.w * q.x);

        matrix.m02 = coeff * (q.x * q.z + q.w * q.y);
        matrix.m12 = coeff * (q.y * q.z - q.w * q.x);
        matrix.m22 = 1 - coeff * (q.x * q.x + q.y * q.y);

        return matrix;
    }

    /**
     * Builds the rotation from angles in radians. With all three angles at zero every cosine is 1
     * and every sine is 0, giving right (1,0,0), up (0,1,0) and forward (0,0,1), which is the
     * identity.
     */
    public static Matrix4f eulerToMatrix(Vector3f euler, Matrix4f matrix)
    {
        // Assuming the angles are in radians and in order XYZ.
        float c1 = (float)Math.cos(euler.x);
        float s1 = (float)Math.sin(euler.x);
        float c2 = (float)Math.cos(euler.y);
        float s2 = (float)Math.sin(euler.y);
        float c3 = (float)Math.cos(euler.z);
        float s3 = (float)Math.sin(euler.z);

        // right, up and forward are static scratch vectors shared by every call; each call
        // overwrites all nine components before copying them out.
        right.x = c2 * c3;
        right.y = c1 * s3 + s1 * s2 * c3;
        right.z = -c1 * s2 * c3 + s1 * s3;
        up.x = -c2 * s3;
        up.y = c1 * c3 - s1 * s2 * s3;
        up.z = s1 * c3 + c1 * s2 * s3;
        forward.x = s2;
        forward.y = -s1 * c2;
        forward.z = c1 * c2;

        if(matrix == null)
        {
            matrix = new Matrix4f();
        }

        // right goes into m00–m02, up into m10–m12 and forward into m20–m22, following LWJGL's mXY
        // field naming.
        matrix.m00 = right.x;
        matrix.m01 = right.y;
        matrix.m02 = right.z;

        matrix.m10 = up.x;
        matrix.m11 = up.y;
        matrix.m12 = up.z;

        matrix.m20 = forward.x;
        matrix.m21 = forward.y;
        matrix.m22 = forward.z;

        return matrix;
    }
}
