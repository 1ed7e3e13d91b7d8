/*
 * Runs the love and breeding cycle for animal mobs. Feeding an animal its food while getAge() is 0
 * sets inLoveTime to 600 and records the player as loveCause, and tickInLove counts that down and
 * shows hearts. findMate picks a target, and onNearbyEntity builds breedTicks between two animals
 * in love that stay within 3.5 of each other, calling breed at 60. breed spawns the child and
 * resets both parents. Being hurt clears love and sets a cooldown during which findMate returns
 * null, and inLoveTime is saved as "InLove".
 */
package unnamed;

import java.util.List;

public abstract class Animal extends AgeableMob implements ExtendedEntity {
   public int inLoveTime;
   public int breedTicks;
   public PlayerEntity2 loveCause;

   public Animal(World world) {
      super(world);
   }

   @Override
   public void updateBreedingState() {
      // Any nonzero age cancels love before the superclass update, so only an animal whose
      // getAge() is 0 stays in love.
      if(this.getAge() != 0) {
         this.inLoveTime = 0;
      }

      super.updateBreedingState();
   }

   @Override
   public void tickInLove() {
      super.tickInLove();
      if(this.getAge() != 0) {
         this.inLoveTime = 0;
      }

      if(this.inLoveTime > 0) {
         --this.inLoveTime;
         String particle = "heart";
         // The first call decrements 600 to 599, so hearts appear at 590, 580 and so on, once
         // every ten calls.
         if(this.inLoveTime % 10 == 0) {
            double motionX = this.random.nextGaussian() * 0.02D;
            double motionY = this.random.nextGaussian() * 0.02D;
            double motionZ = this.random.nextGaussian() * 0.02D;
            // The x and z offsets fall between minus width and plus width around the position, and
            // y falls between posY + 0.5 and that plus height.
            this.world.spawnParticle(particle, this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, motionX, motionY, motionZ);
         }
      } else {
         // Out of love, any partial breeding progress is dropped.
         this.breedTicks = 0;
      }

   }

   @Override
   public void onNearbyEntity(Entity entity, float distance) {
      if(entity instanceof PlayerEntity2) {
         PlayerEntity2 player = (PlayerEntity2)entity;
         if(distance < 3.0F) {
            double dx = entity.posX - this.posX;
            double dz = entity.posZ - this.posZ;
            // atan2 gives the angle from +x toward +z in degrees, and 90 is subtracted to face the
            // player; e.g. dx 0 and dz 1 give 90 - 90 = 0.
            this.rotationYaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            this.isMoving = true;
         }

         if(player.getHeldItem() == null || !this.isFood(player.getHeldItem())) {
            this.loveTarget = null;
         }
      } else if(entity instanceof Animal) {
         Animal other = (Animal)entity;
         // An animal with positive age near a baby (negative age) only sets isMoving when within
         // 2.5 and never breeds with it.
         if(this.getAge() > 0 && other.getAge() < 0) {
            if((double)distance < 2.5D) {
               this.isMoving = true;
            }
         } else if(this.inLoveTime > 0 && other.inLoveTime > 0) {
            // The first in-love animal to reach the other claims it as loveTarget, and only the
            // claimed pair advances.
            if(other.loveTarget == null) {
               other.loveTarget = this;
            }

            if(other.loveTarget == this && (double)distance < 3.5D) {
               // Both counters gain one here, offsetting the one-per-call decrement in tickInLove
               // while the pair stays close.
               ++other.inLoveTime;
               ++this.inLoveTime;
               ++this.breedTicks;
               if(this.breedTicks % 4 == 0) {
                  this.world.spawnParticle("heart", this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, 0.0D, 0.0D, 0.0D);
               }

               // Breeding fires when breedTicks reaches exactly 60, and breed resets it to 0.
               if(this.breedTicks == 60) {
                  this.breed((Animal)entity);
               }
            } else {
               this.breedTicks = 0;
            }
         } else {
            this.breedTicks = 0;
            this.loveTarget = null;
         }
      }

   }

   public void breed(Animal mate) {
      // If createChild returns null, nothing happens and neither parent's state changes.
      AgeableMob child = this.createChild((AgeableMob)mate);
      if(child != null) {
         // The mate's player gets the credit when this animal has none of its own.
         if(this.loveCause == null && mate.getLoveCause() != null) {
            this.loveCause = mate.getLoveCause();
         }

         if(this.loveCause != null) {
            this.loveCause.addPotionEffect(MobEffects.animalBred);
            if(this instanceof Wolf) {
               this.loveCause.addStat(Particles.wolfBred);
            }
         }

         // Each parent gets 6000 growth, and feedBy refuses food while getAge() is nonzero.
         this.addGrowth(6000);
         mate.addGrowth(6000);
         this.inLoveTime = 0;
         this.breedTicks = 0;
         this.loveTarget = null;
         mate.loveTarget = null;
         mate.breedTicks = 0;
         mate.inLoveTime = 0;
         // the newborn starts as a baby
         child.addGrowth(-24000);
         // The child takes this parent's position and facing and is added to the world only after
         // it is set up.
         child.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);

         for(int i = 0; i < 7; ++i) {
            double motionX = this.random.nextGaussian() * 0.02D;
            double motionY = this.random.nextGaussian() * 0.02D;
            double motionZ = this.random.nextGaussian() * 0.02D;
            this.world.spawnParticle("heart", this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, motionX, motionY, motionZ);
         }

         this.world.spawnEntityInWorld(child);
      }

   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      if(this.isDead()) {
         return false;
      } else {
         // While hurtCooldown is positive, findMate returns null.
         this.hurtCooldown = 60;
         if(!this.isInvulnerable()) {
            AttributeInstance speed = this.getAttribute(MobAttributes.movementSpeed);
            // The modifier is added only when absent, so repeated hits don't stack the speed
            // boost.
            if(speed.getModifier(panicSpeedBoostId) == null) {
               speed.addModifier(panicSpeedBoost);
            }
         }

         this.loveTarget = null;
         this.inLoveTime = 0;
         return super.hurt(source, amount);
      }
   }

   @Override
   public float getBlockPathWeight(int x, int y, int z) {
      // Grass below gives weight 10, and otherwise brightness minus 0.5 is used, so paths favour
      // grass, then lit ground.
      return this.world.getBlock(x, y - 1, z) == Blocks.GRASS?10.0F:this.world.getBrightness(x, y, z) - 0.5F;
   }

   @Override
   public void writeToNbt(DataComponent data) {
      super.writeToNbt(data);
      data.setInteger("InLove", this.inLoveTime);
   }

   @Override
   public void readFromNbt(DataComponent data) {
      super.readFromNbt(data);
      // Restoring "InLove" lets the love countdown carry across a save and load.
      this.inLoveTime = data.getInteger("InLove");
   }

   @Override
   public Entity findMate() {
      if(this.hurtCooldown > 0) {
         return null;
      } else {
         float range = 8.0F;
         List nearby;
         int i;
         // The cases are tried in order. An animal in love looks for a same-class animal also in
         // love. At age 0 it looks for a player holding its food. At positive age it looks for a
         // same-class baby. The first match in list order wins, within 8 in each direction.
         if(this.inLoveTime > 0) {
            nearby = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand(range, range, range));

            for(i = 0; i < nearby.size(); ++i) {
               Animal candidate = (Animal)nearby.get(i);
               if(candidate != this && candidate.inLoveTime > 0) {
                  return candidate;
               }
            }
         } else if(this.getAge() == 0) {
            nearby = this.world.getEntitiesOfClass(PlayerEntity2.class, this.boundingBox.expand(range, range, range));

            for(i = 0; i < nearby.size(); ++i) {
               PlayerEntity2 player = (PlayerEntity2)nearby.get(i);
               if(player.getHeldItem() != null && this.isFood(player.getHeldItem())) {
                  return player;
               }
            }
         } else if(this.getAge() > 0) {
            nearby = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand(range, range, range));

            for(i = 0; i < nearby.size(); ++i) {
               Animal candidate = (Animal)nearby.get(i);
               if(candidate != this && candidate.getAge() < 0) {
                  return candidate;
               }
            }
         }

         return null;
      }
   }

   @Override
   public boolean canSpawnHere() {
      // y is the block the feet are in, so y - 1 is the block beneath.
      int x = MathHelper.floor(this.posX);
      int y = MathHelper.floor(this.boundingBox.minY);
      int z = MathHelper.floor(this.posZ);
      // A spawn needs grass below, light above 8 and the superclass check.
      return this.world.getBlock(x, y - 1, z) == Blocks.GRASS && this.world.getFullBlockLightValue(x, y, z) > 8 && super.canSpawnHere();
   }

   @Override
   public int getMaxSpawnLimit() {
      return 120;
   }

   @Override
   public boolean canDespawn() {
      return false;
   }

   @Override
   public int getExperienceReward(PlayerEntity2 player) {
      // Gives between 1 and 3 experience.
      return 1 + this.world.random.nextInt(3);
   }

   public boolean isFood(ItemStack stack) {
      return stack.getItem() == Items.wheat;
   }

   @Override
   public boolean feedBy(PlayerEntity2 player) {
      ItemStack stack = player.inventory.getCurrentItem();
      // Food works only on an animal whose getAge() is 0 and that is not already in love, and
      // anything else falls through to the superclass.
      if(stack != null && this.isFood(stack) && this.getAge() == 0 && this.inLoveTime <= 0) {
         // Without instabuild one item is used up, and the slot is cleared once the stack reaches
         // zero.
         if(!player.abilities.instabuild) {
            --stack.stackSize;
            if(stack.stackSize <= 0) {
               player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack)null);
            }
         }

         this.fallInLove(player);
         return true;
      } else {
         return super.feedBy(player);
      }
   }

   public void fallInLove(PlayerEntity2 player) {
      this.inLoveTime = 600;
      this.loveCause = player;
      this.loveTarget = null;
      // status 18 shows the heart particles
      this.world.setEntityState(this, (byte)18);
   }

   public PlayerEntity2 getLoveCause() {
      return this.loveCause;
   }

   public boolean isInLove() {
      return this.inLoveTime > 0;
   }

   public void resetLove() {
      this.inLoveTime = 0;
   }

   public boolean canMateWith(Animal other) {
      // A mate must be a different object of exactly the same runtime class, with both animals in
      // love.
      return other == this?false:(other.getClass() != this.getClass()?false:this.isInLove() && other.isInLove());
   }

   @Override
   public void handleStatusUpdate(byte status) {
      if(status == 18) {
         // Status 18 from fallInLove spawns seven hearts with small random motion, and any other
         // status goes to the superclass.
         for(int i = 0; i < 7; ++i) {
            double motionX = this.random.nextGaussian() * 0.02D;
            double motionY = this.random.nextGaussian() * 0.02D;
            double motionZ = this.random.nextGaussian() * 0.02D;
            this.world.spawnParticle("heart", this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, motionX, motionY, motionZ);
         }
      } else {
         super.handleStatusUpdate(status);
      }

   }
}
