package unnamed;

import ru.cazmusw.GameClient;

/**
 * Spawns the particles that an effect's settings compound describes. A compound with "EntityID"
 * makes them follow that entity.
 */
public final class EffectSpawner {

    private EffectSpawner() {
    }

    public static void spawn(DataComponent compound, World world) {
        EffectSettings settings = EffectSettings.fromCompound(compound);
        // No key, or no entity with that id, leaves the particles unattached.
        Entity follow = compound.hasKey("EntityID") ? world.getEntityByID(compound.getInt("EntityID")) : null;
        // A count of zero or less spawns nothing.
        for (int i = 0; i < settings.count; i++) {
            GameClient.effectRenderer.addEffect(TexturedParticle.fromTemplate(settings, world, follow));
        }
    }
}
