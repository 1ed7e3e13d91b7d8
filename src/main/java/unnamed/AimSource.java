package unnamed;

/** Something that aims at a point: AimUtil turns its trace into an angle once it is ready. */
public interface AimSource {
    AimState getAimState();

    /** The direction from the block at x, y, z toward what is aimed at. */
    Vec3 trace(IBlockAccess world, int x, int y, int z);

    interface AimState {
        /**
         * Until this is true, the trace is not turned into an angle.
         */
        boolean isReady();
    }
}
