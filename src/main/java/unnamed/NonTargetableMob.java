package unnamed;

/**
 * A kind of mob that other mobs' goals may not choose as a target (see
 * MobEntity.isTargetClassAllowed).
 */
public interface NonTargetableMob {
}
