package unnamed;

public class AimUtil {
	// Returns -1000 when no aim angle can be computed
	public static double computeAimAngle(IBlockAccess world, int x, int y,
			int z, AimSource aim) {
		if (!aim.getAimState().isReady()) {
			return -1000D;
		}
		Vec3 vec3 = aim.trace(world, x, y, z);
		// Zero horizontal direction has no angle; otherwise the result is shifted back by pi/2.
		return vec3.xPos == 0 && vec3.zPos == 0 ? -1000D
				: Math.atan2(vec3.zPos, vec3.xPos) - 1.57079632679489655800D;
	}
}
