/*
 * Runs a client hold-to-interact timer for one entity. start sets the charge, and on every even
 * world tick the charge grows while F is held and a 3.5-block ray still hits that entity;
 * otherwise it resets. Once the charge passes 1, the entity id is sent to the server once and a
 * sound plays.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Keyboard;

public class CaravanRaid {
   public static final CaravanRaid INSTANCE = new CaravanRaid();
   static final GameClient game = GameClient.getInstance();
   private float charge;
   private int targetId;

   private CaravanRaid() {
   }

   @EventHandler
   public void update(TickEvent.ClientTickEvent event) {
      if (game.world != null && game.world.getTotalWorldTime() % 2 == 0) {
         if (this.charge > 0.0F) {
            if (Keyboard.isKeyDown(Keyboard.KEY_F)) {
               Entity entity = RayTrace.rayTraceEntity(3.5D);
               if (entity == null || entity.getEntityId() != this.targetId) {
                  this.reset();
               } else {
                  // From 0.1 it takes about 60 steps of 0.015, roughly 120 ticks, to pass 1.0.
                  this.charge += 0.015F;
               }
            } else {
               this.reset();
            }
         }

         if (this.charge > 1.0F) {
            MetrocraftMod.instance.getNetworkHub().send(new IntPacket3(this.targetId));
            // A negative charge stops growth until start is called again.
            this.charge = -0.01F;
            ScopeSoundPlayer.play(SoundEvent.ENEMY_CARAVAN_PICK);
         }

      }
   }

   public void start(int entityId) {
      this.charge = 0.1F;
      this.targetId = entityId;
   }

   public void reset() {
      this.charge = -1.0F;
      this.targetId = -1;
   }

   public float getCharge() {
      return this.charge;
   }
}
