/*
 * Abstract gun item that keeps a weapon's base stats in public fields and derives per-stack values
 * from them. Getters such as getVerticalRecoil read a part name from the stack's tag under an
 * AttachmentItem.PartType key. They look that name up in the attachments map of the stack's own
 * item and scale the base value by a percentage from the fitted part. Several getters also scale
 * by a player attribute read from MetrocraftMod.instance. Hardness is stored in the stack tag,
 * starts at maxHardness on first read, and cuts damage once it falls below a quarter. The *Value
 * and *Base getters return the raw fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WeaponBase extends GunBase implements HasCategories, HasScale {

    /**
     * Filled with the weapon name twice and a suffix; for a name "ak" the shoot key is
     * "weapon.ak.ak_shoot".
     */
    private static final String format = "weapon.%s.%s_%s";
    public int clipSize;
    public float spreadBase;
    public float spreadStep;
    public float spreadMin;
    public float spreadMax;
    public float spreadSpeed;
    public float spreadRecovery;
    public float verticalRecoil;
    public float horizontalRecoil;
    public AmmoItem2 ammoType;
    public int magazineSize;
    public float reloadTime;
    public float fireDelay;
    public float knockback;
    /**
     * Holds the array last passed to setStatValues; until then it is seven zeros.
     */
    public float[] statValues;
    /** The equipment slots the gun goes in: the slots its item allows (addEquipSlot), one list under two names. */
    public final List<ItemGrid2.EquipSlot> modifiers = this.getAllowedSlots();
	/**
	 * Only stored and returned by getMagazine; no stat here reads it.
	 */
	public GunType magazine;
	/**
	 * Starting hardness written into any stack tag that lacks "hardness", and the reference point
	 * for getHardnessFactor.
	 */
	public int maxHardness;
	
	public int shotCount;
	/**
	 * Keyed by attachment name; every part lookup uses the name stored in the stack tag for that
	 * part type, so an entry must be registered here under exactly that name.
	 */
	public Map<String, AttachmentItem> attachments = new HashMap<String, AttachmentItem>();
	public float baseDamage;
	public float secondaryDamage;
	public float weight;
	public int burstCount;
	public int pelletCount;
	public int spreadCount;
    /**
     * Stacks always hold one weapon; enableSound is not read here.
     */
    public WeaponBase(String name, boolean enableSound) {
        super(1,name);
        statValues = new float[]{0,0,0,0,0,0,0};
    }

    /**
     * Indexes 0 to 5 map to the six spread fields in the order getStats returns them, so the array
     * needs at least six entries. The array itself is kept, not copied.
     */
    public void setStatValues(float[] newStats) {
        this.spreadBase = newStats[0];
        this.spreadStep = newStats[1];
        this.spreadMin = newStats[2];
        this.spreadMax = newStats[3];
        this.spreadSpeed = newStats[4];
        this.spreadRecovery = newStats[5];
        this.statValues = newStats;
    }

    /**
     * Only spreadBase is used and the stack is ignored; for example spreadBase 2 with bonus -3
     * gives -1, which clamps to 0.
     */
    public float getStatWithBonus(ItemStack itemStack, float bonus) {
        float f = this.spreadBase + bonus;
        if (f < 0.0F) {
            f = 0.0F;
        }

        return f;
    }

    public boolean hasAmmoForSlot(ItemStack itemStack, World world, int slot) {
        // Depends only on the slot number: true for any positive slot.
        return slot > 0;
    }

    public void onSelect(ItemStack itemStack, World world) {

    }

    public abstract void onUse(ItemStack itemStack, World world, PlayerEntity2 entityPlayer, boolean aimingFlag);

    public void onStop(ItemStack itemStack, World world, PlayerEntity2 entityPlayer) {

    }

    public void onTick(ItemStack itemStack, World world, PlayerEntity2 entityPlayer, float amount) {

    }

    public int getAmmoCost(ItemStack itemStack) {
        // Reads the "ammo" int from the stack's tag.
        return this.getNbtInt(itemStack, "ammo");
    }

    /** The rounds loaded in the stack's weapon; second name of getAmmoCost. */
    public int getAmmoCount(ItemStack itemStack) {
        return this.getAmmoCost(itemStack);
    }


    /**
     * Appends to modifiers and returns this so calls can be chained; duplicates are kept.
     */
    public WeaponBase addModifier(ItemGrid2.EquipSlot slot) {
        modifiers.add(slot);
        return this;
    }

    @Override
    public List<ItemGrid2.EquipSlot> getCategories() {
        return modifiers;
    }

    public String getShootSoundKey() {
        // The four sound keys differ only in the suffix passed to format.
        return String.format(format, this.getName(), this.getName(), "shoot");
    }

    public String getLoadSoundKey() {
        return String.format(format, this.getName(), this.getName(), "load");
    }

    public String getUnloadSoundKey() {
        return String.format(format, this.getName(), this.getName(), "unload");
    }

    public String getNoAmmoSoundKey() {
        return String.format(format, this.getName(), this.getName(), "no_ammo");
    }

    public float[] getStats() {
        // A fresh array, so writing to it does not change the weapon's fields.
        return new float[]{this.spreadBase, this.spreadStep, this.spreadMin, this.spreadMax, this.spreadSpeed, this.spreadRecovery};
    }

    /**
     * Each stat becomes stat * (1 + a / 100) for the accuracy attribute a, clamped at 0. For stat
     * 4: a = 25 gives 5, a = -50 gives 2, and a = -100 or lower gives 0.
     */
    public float[] getAccuracyStats() {
        final float[] baseStats = new float[]{this.spreadBase, this.spreadStep, this.spreadMin, this.spreadMax, this.spreadSpeed, this.spreadRecovery};
        final float[] modifiedStats = new float[]{0, 0, 0, 0, 0, 0};

        for(int statIndex = 0;statIndex < baseStats.length;statIndex++) {
            // The attribute is read again on every pass of the loop, once per stat.
            final float attributeValue = (float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_ACCURACY_MOD);
            final float bonus = baseStats[statIndex] / 100f * -attributeValue;
            final float result = baseStats[statIndex] - bonus;
            modifiedStats[statIndex] = Math.max(0F, result);
        }

        return modifiedStats;
    }

	public int getMaxHardness() {
		return maxHardness;
    }

    public void setMaxHardness(int maxHardness) {
        this.maxHardness = maxHardness;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * Reading has a side effect: a stack with no "hardness" entry gets maxHardness written into
     * its tag first.
     */
    public int getHardness(ItemStack stack) {
        ensureNbt(stack);
        if (!stack.tagCompound.hasKey("hardness")) {
            stack.tagCompound.setInteger("hardness", getMaxHardness());
        }
        return stack.tagCompound.getInteger("hardness");
    }

    public void reduceHardness(ItemStack stack, int amount) {
        // getHardness has already run ensureNbt, so tagCompound is set for the write below.
        // Hardness 3 reduced by 5 stores 0. A negative amount raises the value with no cap at
        // maxHardness.
        final int hardness = this.getHardness(stack) - amount;
        stack.tagCompound.setInteger("hardness", Math.max(hardness, 0));
    }

    public void setHardness(ItemStack stack, int hardness) {
        ensureNbt(stack);
        // No clamping, so values above maxHardness or below 0 are stored as given.
        stack.tagCompound.setInteger("hardness",hardness);
    }

    @Override
    public Item getComponent(String name) {
        return super.getComponent(name);
    }
    public void setClipSize(int clipSize) {this.clipSize = clipSize;}

    public void setVerticalRecoil(float verticalRecoil) {this.verticalRecoil = verticalRecoil;}

    public void setHorizontalRecoil(float horizontalRecoil) {this.horizontalRecoil = horizontalRecoil;}

    public void setMagazineSize(int magazineSize) {this.magazineSize = magazineSize;}

    public void setReloadTime(float reloadTime) {this.reloadTime = reloadTime;}

    public void setFireDelay(float fireDelay) {this.fireDelay = fireDelay;}

    public void setKnockback(float knockback) {this.knockback = knockback;}
    
    public AmmoItem2 getAmmoType() {return ammoType;}
    
    public GunType getMagazine() {return magazine;}
    
    /**
     * A view of the map's values, so later changes to attachments show through it.
     */
    public Collection<AttachmentItem> getAttachments() {return attachments.values();}
    /**
     * Adds or replaces entries by name without clearing existing ones; for a duplicated name the
     * later attachment wins.
     */
    public void setAttachments(ArrayList<AttachmentItem> attachments) {
    	for(AttachmentItem attachment : attachments){
    		this.attachments.put(attachment.getName(), attachment);
    	}
	}
	public void setBaseDamage(float baseDamage) {this.baseDamage = baseDamage;}
	public void setSecondaryDamage(float secondaryDamage) {this.secondaryDamage = secondaryDamage;}
	public void setWeight(float weight) {this.weight = weight;}
	public void setBurstCount(int burstCount) {this.burstCount = burstCount;}
	public void setPelletCount(int pelletCount) {this.pelletCount = pelletCount;}
	public void setSpreadCount(int spreadCount) {this.spreadCount = spreadCount;}
	
    /**
     * Looks up the magazine in the attachments of the stack's item, which must be a WeaponBase,
     * not in this item's map. With no matching magazine it returns clipSize unchanged.
     */
    public int getMaxAmmo(ItemStack itemStack) {
        this.ensureNbt(itemStack);
    	float mod = 1;
        
        int clipSize = getClipSizeValue();
    	
    	String magazinePart  = itemStack.tagCompound.getString(AttachmentItem.PartType.magazine.toString());

		AttachmentItem magazine = ((WeaponBase) itemStack.getItem()).attachments.get(magazinePart);
		
		if(magazine != null){
			mod += magazine.getAmmoType()/100f;
		}
		
		if(magazine != null){
			// The compound assignment truncates back to int. Clip 30 with a magazine ammo type of
			// 50 gives 45; clip 25 with 10 gives 27.5, stored as 27.
			clipSize *= mod;
		}

		return clipSize;
    }

    public float getSpreadFactor(ItemStack itemStack) {
        // Returns spreadMax as it is; the stack and its attachments are not consulted.
        return this.spreadMax;
    }

    /**
     * Each fitted butt, handle, pistol handle and muzzle multiplies the recoil by (1 + getAimSpeed
     * / 100), and the factors compound. The attribute a then scales it by (1 + a / 100), clamped
     * at 0. Base 10 with a butt at -20 and a muzzle at -10 gives 7.2; a = -50 then gives 3.6.
     */
    public float getVerticalRecoil(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	
    	float verticalRecoil = getVerticalRecoilValue();
        
    	String buttPart = itemStack.tagCompound.getString(AttachmentItem.PartType.butt.toString());

		AttachmentItem butt = ((WeaponBase) itemStack.getItem()).attachments.get(buttPart);
		
		if(butt != null){
			verticalRecoil *= 1 + butt.getAimSpeed()/100f;
		}
		
    	String handlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.handle.toString());

		AttachmentItem handle = ((WeaponBase) itemStack.getItem()).attachments.get(handlePart);
		
		if(handle != null){
			verticalRecoil *= 1 + handle.getAimSpeed()/100f;
		}		
		
    	String handlepistolPart = itemStack.tagCompound.getString(AttachmentItem.PartType.handlepistol.toString());

		AttachmentItem handlepistol = ((WeaponBase) itemStack.getItem()).attachments.get(handlepistolPart);
		
		if(handlepistol != null){
			verticalRecoil *= 1 + handlepistol.getAimSpeed()/100f;
		}
		
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		if(muzzle != null){
			verticalRecoil *= 1 + muzzle.getAimSpeed()/100f;
		}
        
        float value = Math.max(0, verticalRecoil -  verticalRecoil/100 * -(float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_VERTICAL_RECOIL_MOD));

        return value;
    }

    /**
     * Same chain as getVerticalRecoil, but each part contributes getAimRecoil and the horizontal
     * recoil attribute is used.
     */
    public float getHorizontalRecoil(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	float horizontalRecoil = getHorizontalRecoilValue();
        
    	
    	String buttPart = itemStack.tagCompound.getString(AttachmentItem.PartType.butt.toString());

		AttachmentItem butt = ((WeaponBase) itemStack.getItem()).attachments.get(buttPart);
		
		if(butt != null){
			horizontalRecoil *= 1 + butt.getAimRecoil()/100f;
		}
		
    	String handlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.handle.toString());

		AttachmentItem handle = ((WeaponBase) itemStack.getItem()).attachments.get(handlePart);
		
		if(handle != null){
			horizontalRecoil *= 1 + handle.getAimRecoil()/100f;
		}		
		
    	String handlepistolPart = itemStack.tagCompound.getString(AttachmentItem.PartType.handlepistol.toString());

		AttachmentItem handlepistol = ((WeaponBase) itemStack.getItem()).attachments.get(handlepistolPart);
		
		if(handlepistol != null){
			horizontalRecoil *= 1 + handlepistol.getAimRecoil()/100f;
		}
		
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		if(muzzle != null){
			horizontalRecoil *= 1 + muzzle.getAimRecoil()/100f;
		}
    	
        final float value = Math.max(0, horizontalRecoil - horizontalRecoil / 100 * -(float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_HORIZONTAL_RECOIL_MOD));

        return value;
    }

    /**
     * A fitted magazine's getVerticalRecoil acts as a percentage change to reloadTime: 2.0 with
     * -25 gives 1.5. No clamp is applied here, so a value below -100 gives a negative time.
     */
    public float getReloadTime(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	String magazinePart  = itemStack.tagCompound.getString(AttachmentItem.PartType.magazine.toString());

		AttachmentItem magazine = ((WeaponBase) itemStack.getItem()).attachments.get(magazinePart);
		
		if(magazine != null){
			return reloadTime * (1 + magazine.getVerticalRecoil()/100f);
		}
		
        return reloadTime;
    }

    public float getFireDelay(ItemStack itemStack) {
    	// Ignores the stack, attachments and attributes.
    	return fireDelay;
    }

    public float getKnockbackValue(ItemStack itemStack) {
        return knockback;
    }
    
    /**
     * This and the next three getters apply the accuracy formula from getAccuracyStats to a single
     * stat: stat * (1 + a / 100), floored at 0.
     */
    public float getSpreadRecovery(ItemStack itemStack) {
        float stat = this.spreadRecovery;
        final float attributeValue = (float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_ACCURACY_MOD);
        final float bonus = stat / 100f * -attributeValue;
        final float result = stat - bonus;
        return Math.max(0F, result);
        
    }
    
    public float getSpreadSpeed(ItemStack itemStack) {
        float stat = this.spreadSpeed;
        final float attributeValue = (float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_ACCURACY_MOD);
        final float bonus = stat / 100f * -attributeValue;
        final float result = stat - bonus;
        return Math.max(0F, result);
    }
    
    public float getSpreadMin(ItemStack itemStack) {
        float stat = this.spreadMin;
        final float attributeValue = (float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_ACCURACY_MOD);
        final float bonus = stat / 100f * -attributeValue;
        final float result = stat - bonus;
        return Math.max(0F, result);
    }

    public float getSpreadStep(ItemStack itemStack) {
        float stat = this.spreadStep;
        final float attributeValue = (float) MetrocraftMod.instance.getPlayerData().getAttributeValue(Attribute.WEAPON_ACCURACY_MOD);
        final float bonus = stat / 100f * -attributeValue;
        final float result = stat - bonus;
        return Math.max(0F, result);
    }
    
    public int getShotCount() {
		return shotCount;
	}

	public void setShotCount(int shotCount) {
		this.shotCount = shotCount;
	}

	
    /**
     * Matches on the muzzle part name in the tag, accepting either spelling as a substring; the
     * attachments map is not consulted.
     */
    public boolean hasSilencer(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());
    	return (muzzlePart.contains("silencer") || muzzlePart.contains("silenser"));
    }
    
    /**
     * Same test as hasSilencer.
     */
    public boolean hasSilencerAlt(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());
    	return (muzzlePart.contains("silencer") || muzzlePart.contains("silenser"));
    }
    
    /**
     * Like the other getters, this one calls ensureNbt first, so a stack without tag data is
     * handled. With no scope fitted it returns 1, and the scope's
     * getFireRate value is taken as the zoom.
     */
    public float getScopeZoom(ItemStack itemStack) {
    	this.ensureNbt(itemStack);

    	String scopePart  = itemStack.tagCompound.getString(AttachmentItem.PartType.scope.toString());

		AttachmentItem scope = ((WeaponBase) itemStack.getItem()).attachments.get(scopePart);
		
		if(scope != null){
			return scope.getFireRate();
		}
		
		return 1;
    }
    
    /**
     * A fitted magazine's getRecoilPattern replaces magazineSize outright rather than scaling it.
     */
    public int getMagazineCapacity(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	String magazinePart  = itemStack.tagCompound.getString(AttachmentItem.PartType.magazine.toString());

		AttachmentItem magazine = ((WeaponBase) itemStack.getItem()).attachments.get(magazinePart);
		
		if(magazine != null){
			return magazine.getRecoilPattern();
		}
		
		return magazineSize;
    }
    
    /**
     * Damage is baseDamage * (1 + accuracy / 100) * hardness factor, times (1 + sway / 100) when a
     * muzzle is fitted. Base 10, accuracy 20, hardness factor 0.5 and sway 10 give 10 * 1.2 * 0.5
     * * 1.1 = 6.6. The hardness factor may write a hardness tag.
     */
    public float getScaledDamage(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	float mod = 1;
    	float baseDamage = this.baseDamage;
        
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		baseDamage = baseDamage * (1 + GunStats.getInstance().computeAccuracy(itemStack)/100f) * getHardnessFactor(itemStack);
		
		if(muzzle != null){
			mod += muzzle.getSway()/100f;
			baseDamage *= mod;
		}
		
		return baseDamage;
    }
    
    /**
     * Same formula as getScaledDamage, starting from secondaryDamage and using the muzzle's
     * getKickback instead of sway.
     */
    public float getSecondaryDamageValue(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	float mod = 1;
    	float baseDamage = this.secondaryDamage;
        
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		baseDamage = baseDamage * (1 + GunStats.getInstance().computeAccuracy(itemStack)/100f) * getHardnessFactor(itemStack);
		
		if(muzzle != null){
			mod += muzzle.getKickback()/100f;
			baseDamage *= mod;
		}
		
		return baseDamage;
    }

    /**
     * Starts from the burstCount field and compounds each fitted butt's and muzzle's
     * getPelletCount as a percentage. The result stays a float, so 3 with +50 returns 4.5.
     */
    public float getBurstCount(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	float weight = getBurstCountValue();
        
    	String buttPart = itemStack.tagCompound.getString(AttachmentItem.PartType.butt.toString());

		AttachmentItem butt = ((WeaponBase) itemStack.getItem()).attachments.get(buttPart);
		
		if(butt != null){
			weight *= 1 + butt.getPelletCount()/100f;
		}
		
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		if(muzzle != null){
			weight *= 1 + muzzle.getPelletCount()/100f;
		}
		
		return weight;
    }

    /**
     * Mirror of getBurstCount: starts from pelletCount and scales by each fitted butt's and
     * muzzle's getBurstCount percentage.
     */
    public float getPelletCount(ItemStack itemStack) {
    	this.ensureNbt(itemStack);
    	float weight = getPelletCountValue();
        
    	String buttPart = itemStack.tagCompound.getString(AttachmentItem.PartType.butt.toString());

		AttachmentItem butt = ((WeaponBase) itemStack.getItem()).attachments.get(buttPart);
		
		if(butt != null){
			weight *= 1 + butt.getBurstCount()/100f;
		}
		
    	String muzzlePart = itemStack.tagCompound.getString(AttachmentItem.PartType.muzzle.toString());

		AttachmentItem muzzle = ((WeaponBase) itemStack.getItem()).attachments.get(muzzlePart);
		
		if(muzzle != null){
			weight *= 1 + muzzle.getBurstCount()/100f;
		}
		
		return weight;
    }
    
    // Below a quarter of the maximum hardness the factor drops linearly towards zero
    public float getHardnessFactor(ItemStack stack) {
    	float hardness = 1;
		// Float division avoids integer truncation. With max 100 and hardness 10, 0.1 < 0.25, so
		// the factor is 10 / 25 = 0.4. At max 0, hardness 0 gives NaN and a positive hardness
		// gives infinity; neither is below 0.25, so the factor stays 1.
		if(this.getHardness(stack) / (this.getMaxHardness() + 0.0F) < 0.25F) {
			hardness = (this.getHardness(stack) / (this.getMaxHardness() * 0.25F));
		}
    	
    	return hardness;
    }
    
    /**
     * The getters from here on return raw fields, without the attachment or attribute scaling
     * their ItemStack counterparts apply.
     */
    public int getClipSizeValue() {
        return clipSize;
    }
    
    public float getSpreadMax() {
    	return this.spreadMax;
    }

    public float getVerticalRecoilValue() {
        return verticalRecoil;
    }

    public float getHorizontalRecoilValue() {
        return horizontalRecoil;
    }

    public float getReloadTimeValue() {
        return reloadTime;
    }

    public float getFireDelayValue() {
    	return fireDelay;
    }

    public float getKnockbackBase() {
        return knockback;
    }
    
    public float getSpreadRecoveryValue() {
        return this.spreadRecovery;
    }
    
    public float getSpreadSpeedValue() {
        return this.spreadSpeed;
    }
    
    public float getSpreadMinValue() {
        return this.spreadMin;
    }

    public float getSpreadBaseValue() {
        return this.spreadBase;
    }

    public float getSpreadStepValue() {
        return this.spreadStep;
    }
    
    public int getMagazineSizeValue() {
        return magazineSize;
    }
    
	public float getBaseDamageValue() {
		return baseDamage;
	}
    
    public float getSecondaryDamageBase() {
		return secondaryDamage;
	}
    
    public float getWeightValue() {
		return weight;
	}
	
	public int getBurstCountValue() {
		return burstCount;
	}
	
	public int getPelletCountValue() {
		return pelletCount;
	}
	
	public int getSpreadCountValue() {
		return spreadCount;
	}
}
