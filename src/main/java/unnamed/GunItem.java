/*
 * Gun item whose onTick fires one shot and whose onUse reloads. onTick needs durability left,
 * loaded ammo and a first-person renderer able to show the shot. It then takes one round, sends
 * the aim to the network hub, plays sound and animation, spawns bullets, applies recoil and wears
 * the gun by one. onUse gathers matching ammo from the inventory, up to the free magazine space,
 * and stores the new count if the renderer starts a reload. The getters at the end are aliases
 * read by AutoFireThread.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class GunItem extends WeaponBase {
	
	public GunItem(String name, AmmoItem2 ammo, boolean isSilencer, GunType fireMode) {
		super(name, isSilencer);
		ammoType = ammo;
		this.magazine = fireMode;
		addModifier(GunsMod.gunsItem);
		
		// Names ending in _q also join the quest item group.
		if(name.endsWith("_q")) {
			addModifier(GunsMod.gunsQuestItem);
		}
	}

	@Override
	public void onTick(ItemStack stack, World world, PlayerEntity2 player, float baseSpread) {
		GunRenderer handler;
		int ammo = getNbtInt(stack, "ammo");
		// The cast requires the first-person renderer of a gun to be a GunRenderer.
		handler = (GunRenderer) StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
		// With no durability left nothing happens, not even the empty animation.
		if (getHardness(stack) > 0) {
			if (hasAmmoForSlot(stack, world, ammo)) {
				if(handler.canRender(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON)) {
					setNbtInt(stack, "ammo", getNbtInt(stack, "ammo") - 1);
					// The base spread from AutoFireThread.getSpread is scaled by the player's
					// WEAPON_VERTICAL_RECOIL_MOD value; the same spread goes to the message and to
					// every bullet.
					float spread = (float) (baseSpread * MetrocraftMod.instance.getPlayerData().getStat(Attribute.WEAPON_VERTICAL_RECOIL_MOD).getValue());
					boolean hasSilencer = hasSilencer(stack);
					MetrocraftMod.instance.getNetworkHub().send(new ShapeParamsMessage(spread, player.rotationYaw, player.rotationPitch, MetrocraftMod.stateByte));
					playShootSound(stack, hasSilencer);
					handler.onShoot(stack, player, hasSilencer);
					// Lets AutoFireThread measure the rounds-per-minute gap from this shot.
					AutoFireThread.lastShotTime = System.currentTimeMillis();
					// One bullet per getSpreadCountValue(), so a value of 8 spawns 8 bullets, each
					// with its spread clamped at 0 or above.
					for(int i = 0; i < getSpreadCountValue(); i ++) {
						world.spawnEntity(new BulletEntity(world, player, Math.max(0.0f, spread)));
					}
					// The yaw kick is uniform in [-0.5, 0.5) times the horizontal recoil, so it
					// can go either way; vertical recoil is handed to KickHandler.
					player.rotationYaw += (world.rand.nextFloat() - 0.5f) * getHorizontalRecoil(stack);
					KickHandler.addKick(getVerticalRecoil(stack));
					reduceHardness(stack, 1);
				}
			} else {
				handler.playEmptyAnimation(stack);
				// Puts lastShotTime 100 ms ahead, so AutoFireThread waits that much longer than
				// the usual gap before it tries again.
				AutoFireThread.lastShotTime = System.currentTimeMillis() + 100L;
			}
		}

	}
	
	@Override
	public void onUse(ItemStack stack, World world, PlayerEntity2 player, boolean mod) {
		// Reloads only when the loaded ammo (getAmmoCost, also exposed as getLoadedAmmo) is below
		// the magazine capacity.
		if(getAmmoCost(stack) < getMagazineCapacity(stack)) {
			int val = countAmmoInInventory(player, getMagazineCapacity(stack) - getAmmoCost(stack), ammoType);
			
			if(val > 0) {
				GunRenderer renderer = (GunRenderer) StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);

				// val becomes found plus loaded only if the renderer accepts the reload. Example:
				// capacity 30, 12 loaded, inventory stacks of 10 and 20: 18 are requested, 18 are
				// found and 30 is stored.
				if(renderer.startReload(stack, ReloadStage.RELOAD, getNbtInt(stack, "ammo"), getAmmoCost(stack))) {
					val += getAmmoCost(stack);
					setAmmo(stack, val);
				}
			}
		}
	}

	/**
	 * The NBT count is written before the EmptyMessage is sent.
	 */
	private void setAmmo(ItemStack stack, int ammoCount) {
        setNbtInt(stack, "ammo", ammoCount);
        MetrocraftMod.instance.getNetworkHub().send(new EmptyMessage());
	}

	/**
	 * Collects up to ammoCost rounds of the given ammo from the inventory in MetrocraftMod's
	 * player data, keeping found + remaining equal to ammoCost. A stack that covers the rest adds
	 * only what is still needed, and the next pass returns. Example: ammoCost 18, stacks of 10
	 * then 20: 10 found with 8 remaining, then 8 more, result 18. Returns less when matching
	 * stacks run out, and 0 when ammoCost is 0 or nothing matches.
	 */
	public int countAmmoInInventory(PlayerEntity2 player, int ammoCost, AmmoItem2 ammo) {
		int remaining = ammoCost;
		int found = 0;
        for (ItemStack itemStack : MetrocraftMod.instance.getPlayerData().getInventory().getItems().values()) {
            if (found >= ammoCost) {
                return found;
            }
			ItemStack stack = itemStack;
			if (stack == null || stack.getItem() != ammo) continue;

			if (stack.stackSize >= remaining) {
				found += remaining;
				continue;
			}
			remaining -= stack.stackSize;
            found += stack.stackSize;
		}

		return found;
	}

	@Override
	public String getDisplayName(ItemStack stack) {
		// Grade 0 shows the plain name; grade 3 appends " +3".
		return super.getDisplayName() + (getNbtInt(stack, "grade") == 0 ? "" : " +" + getNbtInt(stack, "grade"));
	}
	
	/**
	 * Plays at the local client player's position raised one block, with volume 1, no distance
	 * attenuation and a pitch from SoundUtil.randomPitch. Silenced shots use a per-weapon key
	 * built from getName twice; other shots use getShootSoundKey under the metro namespace.
	 */
	public void playShootSound(ItemStack stack, boolean silence) {
		PlayerEntity2 player = GameClient.getInstance().player;
		PositionedSound snd;
		
		if(silence) {
			snd = new PositionedSound(new ResourceLocation("metro:weapon." + getName() + "." + getName() + "_shoot_silence"), 1, SoundUtil.randomPitch(), false, 0, SoundSource.Attenuation.NONE, (float) player.posX, (float) player.posY + 1, (float) player.posZ);
		} else {
			snd = new PositionedSound(new ResourceLocation("metro:" + getShootSoundKey()), 1, SoundUtil.randomPitch(), false, 0, SoundSource.Attenuation.NONE, (float) player.posX, (float) player.posY + 1, (float) player.posZ);
		}
		SoundUtil.enqueue(snd);
	}
	/**
	 * These aliases feed AutoFireThread.getSpread: C while moving, D with the sprint flag, F while
	 * aiming, G while mouse button 1 is down.
	 */
	public float getStatC(ItemStack stack) { return getSpreadStep(stack); }

	public float getStatD(ItemStack stack) { return getSpreadMin(stack); }

	public float getStatF(ItemStack stack) { return getSpreadSpeed(stack); }

	public float getStatG(ItemStack stack) { return getSpreadRecovery(stack); }

	public int getProjectileCount() { return getSpreadCountValue(); }

	public int getLoadedAmmo(ItemStack stack) { return getAmmoCost(stack); }

	/** Rounds per minute. */
	public float getFireRate(ItemStack stack) { return getMaxAmmo(stack); }

	public int getDurability(ItemStack stack) { return getHardness(stack); }

	public int getMaxDurability() { return getMaxHardness(); }

	public float[] getSpread() { return getStats(); }

	public AmmoItem2 getAmmo() { return getAmmoType(); }
}
