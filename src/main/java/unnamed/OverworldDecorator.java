/*
 * Overrides populate with ores, a 1-in-5 IceSpike of END_STONE at the top block, and, only for the
 * chunk at origin 0,0, one WorldEntity spawned at 0,128,0 with random yaw; no decorate events or
 * vegetation.
 */
package unnamed;

public class OverworldDecorator extends BiomeDecorator {

    public Feature featureGen = new IceSpike(Blocks.END_STONE);

    public OverworldDecorator() {
        super();
    }

    @Override
    public void populate(Biome biome) {
        this.generateOres();

        if (this.random.nextInt(5) == 0) {
            int worldX = this.chunkX + this.random.nextInt(16) + 8;
            int worldZ = this.chunkZ + this.random.nextInt(16) + 8;
            int worldY = this.world.getTopBlockY(worldX, worldZ);
            this.featureGen.generate(this.world, this.random, worldX, worldY, worldZ);
        }

        if (this.chunkX == 0 && this.chunkZ == 0) {
            WorldEntity mob = new WorldEntity(this.world);
            mob.setLocationAndAngles(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntity(mob);
        }

    }

}
