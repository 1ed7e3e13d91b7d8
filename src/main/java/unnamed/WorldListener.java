/*
 * Relays world events to players on the server. Entity adds and removes go to the world's entity
 * tracker. Particles, world events and block-break progress are sent as packets through the
 * PortalManager's player list, filtered by distance and, where a dimension id is passed, by
 * dimension. Sound, record and named events are accepted and ignored.
 */
package unnamed;

import java.util.List;

public class WorldListener implements WorldEventListener {

    public WorldListener(PortalManager server, WorldServer world) {
        this.server = server;
        this.world = world;
    }

    @Override
    public void playSound(String sound, double x, double y, double z, double volume, double flags, double flca) { }

    @Override
    public void onEntityAdded(Entity entity) {
        world.getEntityTracker().trackEntity(entity);
    }

    @Override
    public void onEntityRemoved(Entity entity) {
        world.getEntityTracker().untrackEntity(entity);
    }

    @Override
    public void spawnParticle(String particle, double x, double y, double z, float step, float steps) {
        // The range is 16 blocks, or 16 times step when step exceeds 1; for example, step 2 gives
        // 32.
        server.getPlayerList().sendToAllNear(x, y, z, step > 1.0F ? 16F* step : 16D, world.provider.dimensionId, new ParticlePacket(particle, x, y, z, step, steps));
    }

    @Override
    public void spawnParticleFor(PlayerEntity2 entity, String particle, double radius, double power, double flags, float step, float steps) {
        // Uses the same range rule and skips the given entity; radius, power and flags go in the
        // positions where spawnParticle passes x, y and z.
        server.getPlayerList().sendToAllNearExcept(entity, radius, power, flags, step > 1.0F ? 16F*step : 16D, world.provider.dimensionId, new ParticlePacket(particle, radius, power, flags, step, steps));
    }

    @Override
    public void onSoundEvent(int id, int x, int y, int z, int data, int flags) { }

    @Override
    public void playStructureEvent(int i, int j, int k) {
        world.getSecondaryHandler().playStructureEvent(i, j, k);
    }

    @Override
    public void onRecordStop(int x, int y, int z) { }
    
    @Override
    public void onNamedEvent(String name, int x, int y, int z) { }

    @Override
    public void playWorldEvent(PlayerEntity2 entity, int effectId, int x, int y, int z, int data) {
        // Reaches players within 64 blocks in this dimension, except the given entity. The last
        // packet argument is false here, whereas broadcastEvent passes true.
        server.getPlayerList().sendToAllNearExcept(entity, x, y, z, 64D, world.provider.dimensionId, new WorldEventPacket(effectId, x, y, z, data, false));
    }

    @Override
    public void broadcastEvent(int effectId, int x, int y, int z, int data) {
        // Sent to every player in the list, with no distance or dimension filter.
        server.getPlayerList().sendToAll(new WorldEventPacket(effectId, x, y, z, data, true));
    }

    @Override
    public void sendBlockBreakToNearby(int entityId, int x, int y, int z, int breakAmount) {
        for (EntityPlayerMP player : server.getPlayerList().players) {
            // Skips empty slots, players in other worlds and the breaking entity itself.
            if (player == null || player.world != world || player.getEntityId() == entityId)
                continue;
            
            double dx = x - player.posX;
            double dy = y - player.posY;
            double dz = z - player.posZ;

            // Sends only when the squared distance is below 1024, so the player must be closer
            // than 32 blocks: 30 blocks away sends, exactly 32 does not.
            if (dx * dx + dy * dy + dz * dz < 1024D) {
                player.connection.sendPacket(new BlockBreakAnimPacket(entityId, x, y, z, breakAmount));
            }
        }
    }
    
    @Override
    public void onTick() { }

    public PortalManager server;
    public WorldServer world;
}
