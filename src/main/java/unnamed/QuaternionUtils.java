/*
 * Static quaternion helpers for rotating vectors, building rotations from an axis and angle or
 * from Euler angles, extracting Euler angles, wrapping angles, spherical interpolation and
 * inversion. Building methods take degrees and normalise their result, while toEuler and wrapAngle
 * work in radians. Each method except toEuler and normalizeAngles returns a new object rather than
 * changing its inputs.
 */
package unnamed;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

public class QuaternionUtils {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0f);

	public static Vector3f rotate(Quaternion quaternion, Vector3f v) {
		// Uses the rotation-matrix form of q·v·q*, which is valid for a unit quaternion. With
		// identity (0, 0, 0, 1), every cross term is 0 and the diagonal is 1, so the result is a
		// copy of v.
		float x2 = quaternion.x * 2.0f;
		float y2 = quaternion.y * 2.0f;
		float z2 = quaternion.z * 2.0f;

		float xx2 = quaternion.x * x2;
		float yy2 = quaternion.y * y2;
		float zz2 = quaternion.z * z2;

		float xy2 = quaternion.x * y2;
		float xz2 = quaternion.x * z2;
		float yz2 = quaternion.y * z2;

		float wx2 = quaternion.w * x2;
		float wy2 = quaternion.w * y2;
		float wz2 = quaternion.w * z2;

		Vector3f dst = new Vector3f();
		dst.x = v.x * (1.0f - (yy2 + zz2)) + v.y * (xy2 - wz2) + v.z * (xz2 + wy2);
		dst.y = v.x * (xy2 + wz2) + v.y * (1.0f - (xx2 + zz2)) + v.z * (yz2 - wx2);
		dst.z = v.x * (xz2 - wy2) + v.y * (yz2 + wx2) + v.z * (1.0f - (xx2 + yy2));

		return dst;
	}

	public static Quaternion fromAxisAngle(float angle, Vector3f axis) {
		Quaternion q = new Quaternion();
		// For example, 90 degrees about (0, 0, 1) gives a half angle of 45 degrees, so q = (0, 0,
		// 0.7071, 0.7071).
		float angleRad = angle * DEG_TO_RAD;
		float halfAngle = angleRad * 0.5f;
		float sin_half_angle = (float) Math.sin(halfAngle);
		float x = axis.x * sin_half_angle;
		float y = axis.y * sin_half_angle;
		float z = axis.z * sin_half_angle;
		q.x = x;
		q.y = y;
		q.z = z;
		q.w = (float) Math.cos(halfAngle);
		return q.normalise(q);
	}

	public static Quaternion fromEuler(float threeX, float threeY, float threeZ) {
		float roll = threeX * DEG_TO_RAD / 2;
		float pitch = threeY * DEG_TO_RAD / 2;
		float yaw = threeZ * DEG_TO_RAD / 2;
		float sr = (float) Math.sin(roll);
		// Despite their names, cr holds the sine of the half pitch and cy holds the cosine of the
		// half roll.
		float cr = (float) Math.sin(pitch);
		float sy = (float) Math.sin(yaw);
		float cy = (float) Math.cos(roll);
		float cp = (float) Math.cos(pitch);
		float cosYaw = (float) Math.cos(yaw);
		Quaternion q = new Quaternion(sr * cp * cosYaw - cy * cr * sy, cy * cr * cosYaw + sr * cp * sy, cy * cp * sy - sr * cr * cosYaw, cy * cp * cosYaw + sr * cr * sy);
		return q.normalise(q);
	}

	public static void toEuler(Quaternion q, Vector3f euAngles) {
		// Results are in radians, so converting back through fromEuler needs a degree conversion
		// first.
		float sr_cp = 2 * (q.w * q.x + q.y * q.z);
		float cr_cp = 1 - 2 * (q.x * q.x + q.y * q.y);
		euAngles.x = (float) Math.atan2(sr_cp, cr_cp);

		float sp = 2 * (q.w * q.y - q.z * q.x);
		// When rounding pushes sp to 1 or beyond, asin would return NaN, so the pitch is clamped
		// to ±π/2 instead.
		if(Math.abs(sp) >= 1) {
			euAngles.y = (float) Math.copySign(Math.PI / 2, sp);
		} else {
			euAngles.y = (float) Math.asin(sp);
		}

		float sy_cp = 2 * (q.w * q.z + q.x * q.y);
		float cy_cp = 1 - 2 * (q.y * q.y + q.z * q.z);
		euAngles.z = (float) Math.atan2(sy_cp, cy_cp);
	}

	static void normalizeAngles(Vector3f angles) {
		angles.x = wrapAngle(angles.x);
		angles.y = wrapAngle(angles.y);
		angles.z = wrapAngle(angles.z);
	}

	static float wrapAngle(float angle) {
		// Shifts by whole turns into [0, 2π], and 2π itself is kept. For example, -1 becomes about
		// 5.283.
		while(angle > Math.PI * 2) {
			angle -= (Math.PI * 2);
		}
		while(angle < 0) {
			angle += Math.PI * 2;
		}
		return angle;
	}

	public static Quaternion slerp(Quaternion first, Quaternion dest, double interpolate) {
		double q, r;
		float ratio1, ratio2;
		// The 4D dot product is the cosine of the angle between the two quaternions.
		float cosine = first.x * dest.x + first.y * dest.y + first.z * dest.z + first.w * dest.w;

		// interpolate runs from 0 at first to 1 at dest, e.g. 0.5 gives weights of sin(0.5a) and
		// sin(0.5a).
		q = interpolate;
		r = 1.0 - q;

		// A cosine just above 1 from rounding is capped at 1 for acos, and a zero sine falls back
		// to linear weights.
		float angle = (float) Math.acos(Math.min(cosine, 1.0f));

		if(angle < 0.0) {
			angle = -angle;
		}
		float sine = (float) Math.sin(angle);
		float sineR = (float) Math.sin(q * angle);
		float sineS = (float) Math.sin(r * angle);

		// When the quaternions coincide the sine is 0, and the weights become r and q to avoid
		// dividing by zero.
		ratio1 = sine == 0.0f ? (float) r : sineS / sine;
		ratio2 = sine == 0.0f ? (float) q : sineR / sine;

		Quaternion out = new Quaternion(ratio1 * first.x + ratio2 * dest.x, ratio1 * first.y + ratio2 * dest.y, ratio1 * first.z + ratio2 * dest.z, ratio1 * first.w + ratio2 * dest.w);
		out = out.normalise(out);
		return out;
	}

	public static Quaternion inverse(Quaternion q) {
		Quaternion result = new Quaternion();
		// The inverse is the conjugate divided by the squared norm, so a unit quaternion yields
		// its conjugate. An all-zero quaternion makes n infinite.
		float n = 1.0f / (q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w);

		result.x = -q.x * n;
		result.y = -q.y * n;
		result.z = -q.z * n;
		result.w = q.w * n;
		return result;
	}

}
