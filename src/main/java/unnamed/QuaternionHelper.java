package unnamed;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/**
 * Quaternion helpers for turning vectors about an axis.
 */
public final class QuaternionHelper {

    private QuaternionHelper() {
    }

    /** The rotation by angle (radians) about the axis; the axis need not be of unit length. */
    public static Quaternion fromAxisAngle(float angle, Vector3f axis) {
        Quaternion quaternion = new Quaternion();
        quaternion.setFromAxisAngle(new Vector4f(axis.x, axis.y, axis.z, angle));
        return quaternion;
    }

    /** The inverse of the quaternion (its conjugate over its squared length), written into it. */
    public static Quaternion inverse(Quaternion quaternion) {
        float lengthSquared = quaternion.lengthSquared();
        // negate flips x, y and z and keeps w, which is the conjugate. Scaling by one over the
        // squared length then gives the inverse; a unit quaternion is left as its conjugate.
        Quaternion.negate(quaternion, quaternion);
        quaternion.scale(1.0F / lengthSquared);
        return quaternion;
    }
}
