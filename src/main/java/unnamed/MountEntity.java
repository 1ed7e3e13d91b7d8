package unnamed;

/** An entity that a MountedMob can ride and steer along its path. */
public interface MountEntity {
}
