/*
 * Rotates a Vector3f in place about one coordinate axis using the 2D rotation formulas. It also
 * combines quaternions so that the given rotation quaternion is overwritten with a conjugated
 * product.
 */
package unnamed;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

public class RotationHelper
{
    public static void rotateZ(Vector3f v, double radians)
    {
        // Both new coordinates are computed from the old values before either is written back.
        // Rotating (1,0,0) by π/2 gives roughly (0,1,0).
        float x = (float) (Math.cos(radians) * v.x - Math.sin(radians) * v.y);
        float y = (float) (Math.sin(radians) * v.x + Math.cos(radians) * v.y);

        v.y = y;
        v.x = x;
    }

    public static void rotateY(Vector3f v, double radians)
    {
        float x = (float) (Math.cos(radians) * v.x + Math.sin(radians) * v.z);
        float z = (float) (-Math.sin(radians) * v.x + Math.cos(radians) * v.z);

        v.z = z;
        v.x = x;
    }

    public static void rotateX(Vector3f v, double radians)
    {
        float y = (float)(Math.cos(radians) * v.y - Math.sin(radians) * v.z);
        float z = (float)(Math.sin(radians) * v.y + Math.cos(radians) * v.z);

        v.z = z;
        v.y = y;
    }

    /**
     * Builds a quaternion from angle and eyePos through QuaternionHelper, then forms rotation ×
     * inverse(rotation) × that quaternion × rotation. The result is written back into rotation;
     * orientation and n are not read.
     */
    public static void rotateByQuaternion(Vector3f orientation, Quaternion rotation, Vector3f n, Vector3f eyePos, float angle)
    {
        Quaternion quaternion = QuaternionHelper.fromAxisAngle(angle, eyePos);
        Quaternion rotationConjugate = QuaternionHelper.inverse(new Quaternion(rotation));
        Quaternion.mul(rotation, Quaternion.mul(Quaternion.mul(rotationConjugate, quaternion, null), rotation, null), rotation);
    }
}
