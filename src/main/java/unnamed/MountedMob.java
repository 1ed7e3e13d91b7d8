package unnamed;

/** A mob that keeps finding paths while it rides a MountEntity. */
public interface MountedMob {
}
