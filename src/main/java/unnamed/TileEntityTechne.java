/*
 * Tile entity whose openness eases toward 1 while the block is powered and toward 0 while it is
 * not, keeping the previous value each tick for the renderer; a timer counts powered ticks up to
 * 301 and back down, raising one-tick flags as it passes 160 on the way up and 140 on the way
 * down.
 */
package unnamed;

public class TileEntityTechne extends TileEntity {
    public int timer = 0;
    public boolean enabled = true;
    public boolean active = false;
    public boolean halfOpened = false;
    public boolean halfClosed = false;
    public float openness = 0F;
    public float prevOpenness = 0F;

    @Override
    public void updateEntity() {
           prevOpenness = openness;
               // opens while powered, closes otherwise
               if (world.isPowered(xCoord, yCoord, zCoord)) {
                       if (timer < 301) {
                               timer++;
                       }
                       if (timer == 160) {
                               halfOpened = true;
                       }
                       if (timer > 160) {
                               halfOpened = false;
                       }
                       // Each step closes part of the remaining gap to 1: from 0 the first tick
                       // gives 1 - 1 * 0.995 = 0.005; the nested steps speed up near the top, and
                       // once past 0.94 a tick applies all four factors, so openness climbs toward
                       // 1 while staying below it.
                       openness = 1 - (1 - openness) * 0.995f;
                                  if (openness > 0.5) {
                                          openness = 1 - (1 - openness) * 0.995f;
                                          if (openness > 0.8) {
                                                  openness = 1 - (1 - openness) * 0.985f;
                                                  if (openness > 0.94) {
                                                          openness = 1 - (1 - openness) * 0.945f;
                                                  }
                                          }
                                  }
               } else {
                       if (timer > 0)
                               timer--;
                       if (timer == 140) {
                               halfClosed = true;
                       }
                       if (timer < 140) {
                               halfClosed = false;
                       }
                       // Closing mirrors this with plain multiplications, adding faster factors
                       // below 0.5, 0.2 and 0.05, so openness shrinks toward 0 without going
                       // negative.
                       openness *= 0.995f;
                                  if (openness < 0.5) {
                                          openness *= 0.995f;
                                          if (openness < 0.2) {
                                                  openness *= 0.985f;
                                                  if (openness < 0.05) {
                                                          openness *= 0.94F;
                                                  }
                                          }
                                  }
               }
    }

    @Override
    public BoundingBox getRenderBoundingBox() {
           // Infinite bounds keep the model drawn even when the block itself is off-screen, since
           // the renderer places the model two blocks away from the block's position.
           return infiniteBounds;
    }
}
