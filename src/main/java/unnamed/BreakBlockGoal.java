/*
 * Makes a mob break a closed door once the inherited door logic has picked one and the mobGriefing
 * game rule is on. Each tick advances breakTicks toward 240 and sends crack stages from 0 to 10.
 * At tick 240 the block becomes air, and stop clears the cracks by sending stage -1.
 */
package unnamed;

public class BreakBlockGoal extends DoorInteractGoal {
  public int breakTicks;
  public int lastStage = -1;

  public BreakBlockGoal(MobEntity entity) {
    super(entity);
  }

  @Override
  public boolean canUse() {
    return super.canUse() && mob.world.getGameRules().getGameRuleBooleanValue("mobGriefing") && !door.isOpen(mob.world, doorX, doorY, doorZ);
  }

  @Override
  public void start() {
    super.start();
    breakTicks = 0;
  }

  @Override
  public boolean canContinueToUse() {
    double distSq = mob.distanceSqTo(doorX, doorY, doorZ);
    // Ends after tick 240, once the door is open, or when the mob is 2 blocks or more away
    // (squared distance 4).
    return breakTicks <= 240 && !door.isOpen(mob.world, doorX, doorY, doorZ) && distSq < 4.0D;
  }

  @Override
  public void stop() {
    super.stop();
    mob.world.sendBlockBreakProgress(mob.getEntityId(), doorX, doorY, doorZ, -1);
  }

  @Override
  public void tick() {
    super.tick();
    if (mob.getRandom().nextInt(20) == 0) {
      mob.world.playEvent(1010, doorX, doorY, doorZ, 0);
      mob.swingItem();
    }

    ++breakTicks;
    // Maps ticks onto stages 0..10; at tick 120, 120/240*10 gives 5. Only changes are sent, so
    // lastStage starting at -1 makes the first stage go out.
    int i = (int) ((float) breakTicks / 240.0F * 10.0F);
    if (i != lastStage) {
      mob.world.sendBlockBreakProgress(mob.getEntityId(), doorX, doorY, doorZ, i);
      lastStage = i;
    }

    if (breakTicks == 240) {
      mob.world.setBlock(doorX, doorY, doorZ, Blocks.AIR);
      mob.world.playEvent(1012, doorX, doorY, doorZ, 0);
      mob.world.playEvent(2001, doorX, doorY, doorZ, Block2.getId(door));
    }

  }
}
