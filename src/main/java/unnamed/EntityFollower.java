/*
 * Builds a sound from a saved tag and, when the tag names an entity, moves the sound's position to
 * that entity's position on each update, until the entity dies and the sound is marked done.
 */
package unnamed;

public class EntityFollower extends MinecartSound implements TickableSound {

    public Entity followedEntity;
    public boolean paused;

    public EntityFollower(ResourceLocation location) {
        super(location);
    }

    public static EntityFollower fromNbt(DataComponent tag, World world) {
        ProjectileSettings settings = ProjectileSettings.fromCompound(tag);

        EntityFollower follower = new EntityFollower(new ResourceLocation(settings.directory));
        follower.posX = settings.posX;
        follower.posY = settings.posY;
        follower.posZ = settings.posZ;
        follower.volume = settings.scale;
        follower.pitch = settings.pitch;
        follower.repeat = settings.fired;
        follower.repeatDelay = settings.ticks;

        // With an entity to follow, attenuation is set to NONE. Without the key, the sound keeps
        // the position read from the tag.
        if(tag.hasKey("EntityID")) {
            follower.followedEntity = world.getEntityByID(tag.getInteger("EntityID"));
            follower.attenuationType = SoundSource.Attenuation.NONE;
        }

        return follower;
    }

    /**
     * Turns off repeating and zeroes the volume. FollowerManager calls this on any follower it
     * removes or replaces.
     */
    public void reset() {
        this.repeat = false;
        this.volume = 0;
    }


    @Override
    public void update() {
        if(followedEntity != null) {
            if(followedEntity.isDead)
                done = true;
            else {
                posX = (float) followedEntity.posX;
                posY = (float) followedEntity.posY;
                posZ = (float) followedEntity.posZ;
            }
        }
    }
}
