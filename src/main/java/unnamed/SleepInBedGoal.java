/*
 * Makes a tamed villager that is not sitting walk to a nearby spot and sit there for a random
 * time. canUse passes a roll of about 0.0065 per check, and then findBed picks the closest spot.
 * tick walks until the villager is within 1 block and then sits. The goal ends when the time runs
 * out, travel passes 60 counted ticks, or the spot stops being valid.
 */
package unnamed;

public class SleepInBedGoal extends Goal {
    public Villager villager;
    public double speed;
    public int sleepTicks;
    public int travelTicks;
    public int sleepDuration;
    public int bedX;
    public int bedY;
    public int bedZ;

    public SleepInBedGoal(Villager villager, double speed) {
        this.villager = villager;
        this.speed = speed;
        this.setMutexBits(5);
    }

    @Override
    public boolean canUse() {
        return !this.villager.isTamed() ? false : (this.villager.isSitting() ? false : (this.villager.getRNG().nextDouble() > 0.006500000134110451D ? false : this.findBed()));
    }

    @Override
    public boolean canContinueToUse() {
        return this.sleepTicks <= this.sleepDuration && this.travelTicks <= 60 && this.isValidBed(this.villager.worldObj, this.bedX, this.bedY, this.bedZ);
    }

    @Override
    public void start() {
        this.villager.getNavigator().tryMoveTo((float)this.bedX + 0.5D, this.bedY + 1, (float)this.bedZ + 0.5D, this.speed);
        this.sleepTicks = 0;
        this.travelTicks = 0;
        // The inner roll gives 1200 to 2399, the outer roll gives 0 up to one less than that, and
        // 1200 is added, so the duration runs from 1200 to 3598 ticks.
        this.sleepDuration = this.villager.getRNG().nextInt(this.villager.getRNG().nextInt(1200) + 1200) + 1200;
        this.villager.getSitGoal().setSitting(false);
    }

    @Override
    public void stop() {
        this.villager.setSitting(false);
    }

    @Override
    public void tick() {
        ++this.sleepTicks;
        this.villager.getSitGoal().setSitting(false);
        // This is the squared distance to the block corner above the spot, not its centre; farther
        // than 1 block means the villager keeps walking and a travel tick is counted.
        if (this.villager.getDistanceSq(this.bedX, this.bedY + 1, this.bedZ) > 1.0D) {
            this.villager.setSitting(false);
            this.villager.getNavigator().tryMoveTo((float)this.bedX + 0.5D, this.bedY + 1, (float)this.bedZ + 0.5D, this.speed);
            ++this.travelTicks;
        } else if (!this.villager.isSitting()) {
            this.villager.setSitting(true);
        } else {
            // Ticks spent seated count travelTicks back down, so it can go below zero.
            --this.travelTicks;
        }

    }

    public boolean findBed() {
        int y = (int)this.villager.posY;
        double closestDistance = 2.147483647E9D;

        // Scans about 16 by 16 columns around the villager, only at its own Y.
        for(int x = (int)this.villager.posX - 8; x < this.villager.posX + 8.0D; ++x) {
            for(int z = (int)this.villager.posZ - 8; z < this.villager.posZ + 8.0D; ++z) {
                // A spot qualifies only with an air block above it.
                if (this.isValidBed(this.villager.worldObj, x, y, z) && this.villager.worldObj.isAirBlock(x, y + 1, z)) {
                    double distance = this.villager.getDistanceSq(x, y, z);
                    if (distance < closestDistance) {
                        this.bedX = x;
                        this.bedY = y;
                        this.bedZ = z;
                        closestDistance = distance;
                    }
                }
            }
        }

        // The Integer.MAX_VALUE sentinel remains only when no spot was found.
        return closestDistance < 2.147483647E9D;
    }

    public boolean isValidBed(World world, int x, int y, int z) {
        Block2 block = world.getBlock(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        // Accepts a chest nobody is using, a lit furnace, or a bed block whose metadata is not the
        // head half.
        if (block == Blocks.CHEST) {
            BlockEntity chest = (BlockEntity)world.getTileEntity(x, y, z);
            return chest.numPlayersUsing < 1;
        } else if (block == Blocks.LIT_FURNACE) {
            return true;
        } else {
            return block == Blocks.BED && !BlockProperties.isHeadOfBed(meta) ? true : false;
        }
    }
}
