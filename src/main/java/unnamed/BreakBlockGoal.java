package unnamed;

/**
 * Breaks the door over 240 ticks while the mob stays close to it.
 */
public class BreakBlockGoal extends DoorInteractGoal {
  public int breakTicks;
  public int lastStage = -1;

  public BreakBlockGoal(LivingEntity entity) {
    super(entity);
  }

  @Override
  public boolean canUse() {
    // Requires the mobGriefing game rule and a closed door.
    return super.canUse() && entity.world.getGameRules().getGameRuleBooleanValue("mobGriefing") && !doorBlock.isOpen(entity.world, doorX, doorY, doorZ);
  }

  @Override
  public void start() {
    super.start();
    breakTicks = 0;
  }

  @Override
  public boolean canContinueToUse() {
    double distSq = entity.distanceSqTo(doorX, doorY, doorZ);
    // The distance check compares against 4.0, so the mob must stay within 2 blocks.
    return breakTicks <= 240 && !doorBlock.isOpen(entity.world, doorX, doorY, doorZ) && distSq < 4.0D;
  }

  @Override
  public void stop() {
    super.stop();
    // A progress value of -1 clears the crack overlay.
    entity.world.sendBlockBreakProgress(entity.getEntityId(), doorX, doorY, doorZ, -1);
  }

  @Override
  public void tick() {
    super.tick();
    if (entity.getRandom().nextInt(20) == 0) {
      entity.world.playEvent(1010, doorX, doorY, doorZ, 0);
      entity.swingArm();
    }

    ++breakTicks;
    // Maps ticks 0 to 240 onto break stages 0 to 10, e.g. tick 120 gives 5.
    int i = (int) ((float) breakTicks / 240.0F * 10.0F);
    // Progress is sent only when the stage changes, not every tick.
    if (i != lastStage) {
      entity.world.sendBlockBreakProgress(entity.getEntityId(), doorX, doorY, doorZ, i);
      lastStage = i;
    }

    if (breakTicks == 240) {
      entity.world.setBlock(doorX, doorY, doorZ, BlockTypes.AIR);
      entity.world.playEvent(1012, doorX, doorY, doorZ, 0);
      entity.world.playEvent(2001, doorX, doorY, doorZ, Block2.getId(doorBlock));
    }

  }
}
