/*
 * Fills DispenserRegistry.REGISTRY with per-item dispenser behaviors and runs a one-time game
 * bootstrap. bootstrap initializes blocks, fire, items and effects before registerBehaviors,
 * because the registrations read Items fields and Blocks.TNT at once. Projectile items subclass
 * ProjectileDispenseBehavior and supply only the entity, plus optional speed and spread changes.
 * Other items override dispenseStack to act on the block in front of the dispenser and fall back
 * to a plain DefaultDispenseBehavior when that action cannot apply. Each registered object is a
 * single shared instance, so fields such as success carry state from one dispense to the next.
 */
package unnamed;

import java.util.Random;

public class DispenseBehaviors {
	
	/**
	 * Set to true before any work starts, so a second call to bootstrap, even one made while the
	 * first is still running, returns without registering anything twice.
	 */
	public static boolean initialized = false;
	
	static void registerBehaviors() {
		DispenserRegistry.REGISTRY.register(Items.arrow, new ProjectileDispenseBehavior() {
			@Override
			public Projectile createProjectile(World world, Vec3 pos) {
				EntityArrow entity = new EntityArrow(world, pos.getX(), pos.getY(), pos.getZ());
				entity.canBePickedUp = 1;
				return entity;
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.egg, new ProjectileDispenseBehavior() {
			@Override
			public Projectile createProjectile(World world, Vec3 pos) {
				return new ThrownSnowball2(world, pos.getX(), pos.getY(), pos.getZ());
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.snowball, new ProjectileDispenseBehavior() {
			@Override
			public Projectile createProjectile(World world, Vec3 pos) {
				return new ThrownSnowball(world, pos.getX(), pos.getY(), pos.getZ());
			}
		});
		
		// A base velocity of 1.0 becomes 0.5 here, and a base inaccuracy of 6.0 becomes 7.5, so
		// bottles fly slower and scatter more than arrows do.
		DispenserRegistry.REGISTRY.register(Items.experienceBottle, new ProjectileDispenseBehavior() {
			@Override
			public Projectile createProjectile(World world, Vec3 pos) {
				return new DeathBurstEntity(world, pos.getX(), pos.getY(), pos.getZ());
			}

			@Override
			public float getProjectileVelocity() {
				return super.getProjectileVelocity() * 0.5F;
			}

			@Override
			public float getProjectileInaccuracy() {
				return super.getProjectileInaccuracy() * 1.25F;
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.potion, new DispenseBehavior() {
			public final DefaultDispenseBehavior fallback = new DefaultDispenseBehavior();
			
			@Override
			public ItemStack dispense(BlockSource source, ItemStack stack) {
				// A new projectile behavior is built on every splash dispense so that it can
				// capture this stack and pass stack.getPotionDamage() to the thrown potion.
				// Non-splash potions go to the plain fallback instead.
				return ItemPotion.isSplash(stack.getItemDamage()) ? new ProjectileDispenseBehavior() {
					@Override
					public Projectile createProjectile(World world, Vec3 pos) {
						return new ThrownPotion(world, pos.getX(), pos.getY(), pos.getZ(), stack.getPotionDamage());
					}

					@Override
					public float getProjectileVelocity() {
						return super.getProjectileVelocity() * 0.5F;
					}

					@Override
					public float getProjectileInaccuracy() {
						return super.getProjectileInaccuracy() * 1.25F;
					}
				}.dispense(source, stack) : fallback.dispense(source, stack);
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.spawnEgg, new DefaultDispenseBehavior() {
			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				// The spawn point is one block ahead of source.getX/getZ, but y is the dispenser's
				// block Y plus 0.2. The damage value selects the kind for EntityFactory, and the
				// stack shrinks by one even when the result is not an EntityLiving.
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
				double x = source.getX() + axis.getFrontOffsetX();
				double y = (source.getBlockY() + 0.2F);
				double z = source.getZ() + axis.getFrontOffsetZ();
				Entity entity = EntityFactory.createEntity(source.getWorld(), stack.getItemDamage(), x, y, z);

				if (entity instanceof EntityLiving && stack.hasDisplayName()) {
					((MobEntity) entity).setCustomName(stack.getDisplayName());
				}

				stack.shrink(1);
				return stack;
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.fireworks, new DefaultDispenseBehavior() {
			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
				double x = source.getX() + axis.getFrontOffsetX();
				double y = (source.getBlockY() + 0.2F);
				double z = source.getZ() + axis.getFrontOffsetZ();
				EntityFireworkRocket firework = new EntityFireworkRocket(source.getWorld(), x, y, z, stack);
				source.getWorld().spawnEntity(firework);
				stack.shrink(1);
				return stack;
			}

			@Override
			public void playSound(BlockSource source) {
				source.getWorld().playEvent(1002, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.fireCharge, new DefaultDispenseBehavior() {
			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
				// The spawn point is 0.3 along the facing from DispenserRegistry.getPosition. The
				// velocity is the facing offset plus Gaussian noise with a standard deviation of
				// 0.05, so a facing of (1,0,0) gives roughly (1±0.05, ±0.05, ±0.05).
				Vec3 position = DispenserRegistry.getPosition(source);
				double x = position.getX() + axis.getFrontOffsetX() * 0.3F;
				double y = position.getY() + axis.getFrontOffsetY() * 0.3F;
				double z = position.getZ() + axis.getFrontOffsetZ() * 0.3F;
				World world = source.getWorld();
				Random rand = world.rand;
				double xv = rand.nextGaussian() * 0.05D + axis.getFrontOffsetX();
				double yv = rand.nextGaussian() * 0.05D + axis.getFrontOffsetY();
				double zv = rand.nextGaussian() * 0.05D + axis.getFrontOffsetZ();
				world.spawnEntity(new ThrownBlockProjectile(world, x, y, z, xv, yv, zv));
				stack.shrink(1);
				return stack;
			}

			@Override
			public void playSound(BlockSource source) {
				source.getWorld().playEvent(1009, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
			}
		});
		
		
		DispenserRegistry.REGISTRY.register(Items.boat, new DefaultDispenseBehavior() {
			public final DefaultDispenseBehavior fallback = new DefaultDispenseBehavior();

			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
				World world = source.getWorld();
				// The boat spawns 1.125 blocks ahead of the dispenser. The block ahead decides the
				// lift: water adds 1.0, and air with water directly below adds 0.0. Any other
				// case, such as stone, hands the stack to the fallback and spawns no boat.
				double x = source.getX() + axis.getFrontOffsetX() * 1.125F;
				double y = source.getY() + axis.getFrontOffsetY() * 1.125F;
				double z = source.getZ() + axis.getFrontOffsetZ() * 1.125F;
				int blockX = source.getBlockX() + axis.getFrontOffsetX();
				int blockY = source.getBlockY() + axis.getFrontOffsetY();
				int blockZ = source.getBlockZ() + axis.getFrontOffsetZ();
				Material material = world.getBlock(blockX, blockY, blockZ).getMaterial();
				double yy;

				if (Material.WATER.equals(material)) {
					yy = 1.0D;
				} else {
					if (!Material.AIR.equals(material) || !Material.WATER.equals(world.getBlock(blockX, blockY - 1, blockZ).getMaterial())) {
						return fallback.dispense(source, stack);
					}

					yy = 0.0D;
				}

				Boat entity = new Boat(world, x, y + yy, z);
				world.spawnEntity(entity);
				stack.shrink(1);
				return stack;
			}

			@Override
			public void playSound(BlockSource source) {
				source.getWorld().playEvent(1000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
			}
		});
		
		// This one instance is registered for both lava and water buckets. On a successful
		// placement, the whole stack is turned into one empty bucket.
		DefaultDispenseBehavior bucketBehavior = new DefaultDispenseBehavior() {
			public final DefaultDispenseBehavior fallback = new DefaultDispenseBehavior();

			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				ItemBucket item = (ItemBucket) stack.getItem();
				int blockX = source.getBlockX();
				int blockY = source.getBlockY();
				int blockZ = source.getBlockZ();
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
	
				if (item.tryPlaceContainedLiquid(source.getWorld(), blockX + axis.getFrontOffsetX(), blockY + axis.getFrontOffsetY(), blockZ + axis.getFrontOffsetZ())) {
					stack.setItem(Items.bucket);
					stack.stackSize = 1;
					return stack;
				} else {
					return fallback.dispense(source, stack);
				}
			}
		};
		
		DispenserRegistry.REGISTRY.register(Items.lavaBucket, bucketBehavior);
		DispenserRegistry.REGISTRY.register(Items.waterBucket, bucketBehavior);
		
		DispenserRegistry.REGISTRY.register(Items.bucket, new DefaultDispenseBehavior() {
			public final DefaultDispenseBehavior fallback = new DefaultDispenseBehavior();

			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
				World world = source.getWorld();
				int blockX = source.getBlockX() + axis.getFrontOffsetX();
				int blockY = source.getBlockY() + axis.getFrontOffsetY();
				int blockZ = source.getBlockZ() + axis.getFrontOffsetZ();
				Material material = world.getBlock(blockX, blockY, blockZ).getMaterial();
				int meta = world.getBlockMetadata(blockX, blockY, blockZ);
				Item bucket;

				// Only blocks with metadata 0 are picked up, so a water block with any other meta
				// falls through to the default dispense.
				if (Material.WATER.equals(material) && meta == 0) {
					bucket = Items.waterBucket;
				} else {
					if (!Material.LAVA.equals(material) || meta != 0) {
						return super.dispenseStack(source, stack);
					}

					bucket = Items.lavaBucket;
				}

				world.setBlockToAir(blockX, blockY, blockZ);

				// With a stack of 3 empty buckets, the count drops to 2 and the filled bucket goes
				// into the dispenser's inventory. A negative result from addItem sends it out
				// through the fallback. With a stack of 1, that stack itself becomes the filled
				// bucket.
				if (--stack.stackSize == 0) {
					stack.setItem(bucket);
					stack.stackSize = 1;
				} else if (((Inventory) source.getTileEntity()).addItem(new ItemStack(bucket)) < 0) {
					fallback.dispense(source, new ItemStack(bucket));
				}

				return stack;
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.flintAndSteel, new DefaultDispenseBehavior() {
			// playSound reads this flag, which dispenseStack sets, and chooses between events 1000
			// and 1001 by it.
			public boolean success = true;

			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());

				World world = source.getWorld();
				int x = source.getBlockX() + axis.getFrontOffsetX();
				int y = source.getBlockY() + axis.getFrontOffsetY();
				int z = source.getBlockZ() + axis.getFrontOffsetZ();

				if (world.isAirBlock(x, y, z)) {
					world.setBlock(x, y, z, Blocks.FIRE);

					// When attemptDamageItem reports true, the stack size is set to 0.
					if (stack.attemptDamageItem(1, world.rand)) {
						stack.stackSize = 0;
					}
				} else if (world.getBlock(x, y, z) == Blocks.TNT) {
					// The world TNT is primed through the block first, then the block is cleared,
					// so the dispenser leaves no TNT block behind.
					Blocks.TNT.primeTnt(world, x, y, z, 1);
					world.setBlockToAir(x, y, z);
				} else {
					success = false;
				}

				return stack;
			}

			@Override
			public void playSound(BlockSource source) {
				if (success) {
					source.getWorld().playEvent(1000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
				} else {
					source.getWorld().playEvent(1001, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
				}
			}
		});
		
		DispenserRegistry.REGISTRY.register(Items.dye, new DefaultDispenseBehavior() {
			public boolean success = true;

			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				// Only damage value 15 takes the bonemeal path. The effect event is played only
				// when the world is not remote, and a failed application sets success to false for
				// playSound.
				if (stack.getItemDamage() == 15) {
					Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());
					World world = source.getWorld();
					final int blockX = source.getBlockX() + axis.getFrontOffsetX();
					final int blockY = source.getBlockY() + axis.getFrontOffsetY();
					final int blockZ = source.getBlockZ() + axis.getFrontOffsetZ();

					if (ItemDye.applyBonemeal(stack, world, blockX, blockY, blockZ)) {
						if (!world.isRemote) {
							world.playEvent(2005, blockX, blockY, blockZ, 0);
						}
					} else {
						success = false;
					}

					return stack;
				} else {
					return super.dispenseStack(source, stack);
				}

			}

			@Override
			public void playSound(BlockSource source) {
				if (success) {
					source.getWorld().playEvent(1000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
				} else {
					source.getWorld().playEvent(1001, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
				}
			}
		});
		
		DispenserRegistry.REGISTRY.register(Item.getItemFromBlock(Blocks.TNT), new DefaultDispenseBehavior() {
			@Override
			public ItemStack dispenseStack(BlockSource source, ItemStack stack) {
				final Axis axis = DispenserRegistry.getFacingAxis(source.getFacing());

				World world = source.getWorld();
				int x = source.getBlockX() + axis.getFrontOffsetX();
				int y = source.getBlockY() + axis.getFrontOffsetY();
				int z = source.getBlockZ() + axis.getFrontOffsetZ();

				// The primed TNT is centred in the target block by adding 0.5 on each axis, has no
				// igniting entity, and uses up one item from the stack.
				PrimedTnt tnt = new PrimedTnt(world, (x + 0.5F), (y + 0.5F), (z + 0.5F), null);
				world.spawnEntity(tnt);
				stack.stackSize--;
				return stack;
			}
		});
	}
	
	public static void bootstrap() {
		if (!initialized) {
			initialized = true;
			// The order matters: the item and block tables must exist before registerBehaviors
			// reads Items fields and Blocks.TNT.
			Block2.initialize();
			BlockFire.initialize();
			Item.initialize();
			MobEffects.initialize();
			registerBehaviors();
			// The game's own mob kinds, the thrown objects and the dropped item take their global ids here, the same on the server and the client;
			// the skeleton and the snow golem under their save names.
			EntityRegistry.register(EntityPlayerState.class, "Skeleton", EntityRegistry.nextId());
			EntityRegistry.register(Skeleton.class, "SnowMan", EntityRegistry.nextId());
			// Each class in this fixed list is passed once, in order, to
			// EntityRegistry3.registerByName. List.of requires Java 9 or later.
			for (Class<? extends Entity> kind : java.util.List.of(Zombie.class, Spider.class, PoisonSpider.class, Creeper.class,
					Slime.class, Witch.class, Blaze.class, Silverfish.class, EntityBat.class, Cow.class, Chicken.class, PigEntity.class, Squid.class,
					ThrownSnowball.class, EntityArrow.class, PrimedTnt.class, TntPrimed.class, Boat.class, TntMinecart.class, EntityItem.class)) {
				EntityRegistry3.registerByName(kind);
			}
		}
	}
	
}
