/*
 * A gun part item that carries one fixed PartType plus a set of stat modifiers such as reload
 * time, capacity, recoil, spread, fire rate, pellet and burst counts. The constructor fixes only
 * the name and part type, so each stat field starts at Java's default of zero and keeps it until
 * its setter is called. Callers therefore build the attachment first and then set just the stats
 * it changes; the getters hand back the stored values unchanged.
 */
package unnamed;

public class AttachmentItem extends GunBase {

	private final PartType partType;
	private int reloadTime, capacity, pelletCount, ammoType, recoilPattern, burstCount;
	private float verticalRecoil, horizontalSpread, fireRate, aimSpeed, aimRecoil, spreadScale, sway, kickback;

	public PartType getPartType() {
		return partType;
	}

    /**
     * Slot indices are set per constant and do not follow declaration order: handle is declared
     * second but takes slot 7, so use getSlotIndex() rather than ordinal() to find a part's slot.
     */
    public enum PartType {
        butt(0),
        handle(7),
        magazine(1),
        muzzle(2),
        scope(3),
        handlepistol(4),
        cevik(5),
        lcu(6);

        private final int slotIndex;

        public int getSlotIndex() {
            return slotIndex;
        }

        PartType(int slotIndex) {
            this.slotIndex = slotIndex;
        }
    }

	public int getReloadTime() {
		return reloadTime;
	}

	public int getCapacity() {
		return capacity;
	}

	public float getAimSpeed() {
		return aimSpeed;
	}

	public float getAimRecoil() {
		return aimRecoil;
	}

	public float getHorizontalSpread() {
		return horizontalSpread;
	}

	public float getVerticalRecoil() {
		return verticalRecoil;
	}

	public int getAmmoType() {
		return ammoType;
	}

	public float getFireRate() {
		return fireRate;
	}

	public int getRecoilPattern() {
		return recoilPattern;
	}

	public float getSway() {
		return sway;
	}

	public float getKickback() {
		return kickback;
	}

	public int getPelletCount() {
		return pelletCount;
	}

	public int getBurstCount() {
		return burstCount;
	}

    public AttachmentItem(String name, PartType partType) {
        // Passes 1 in the position where AmmoItem2 passes its slotIndex; unlike AmmoItem2, this
        // constructor does not register the item with ItemRegistrar.
        super(1, name);
        this.partType = partType;
    }


    public void setReloadTime(int reloadTime) {
        this.reloadTime = reloadTime;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setAimSpeed(float aimSpeed) {
        this.aimSpeed = aimSpeed;
    }

    public void setAimRecoil(float aimRecoil) {
        this.aimRecoil = aimRecoil;
    }

    public void setHorizontalSpread(float horizontalSpread) {
        this.horizontalSpread = horizontalSpread;
    }

    public void setSpreadScale(float spreadScale) {
        this.spreadScale = spreadScale;
    }

    public void setVerticalRecoil(float verticalRecoil) {
        this.verticalRecoil = verticalRecoil;
    }

    public void setAmmoType(int ammoType) {
        this.ammoType = ammoType;
    }

    public void setFireRate(float fireRate) {
        this.fireRate = fireRate;
    }

    public void setRecoilPattern(int recoilPattern) {
        this.recoilPattern = recoilPattern;
    }

    public void setSway(float sway) {
        this.sway = sway;
    }

    public void setKickback(float kickback) {
        this.kickback = kickback;
    }

    public void setPelletCount(int pelletCount) {
        this.pelletCount = pelletCount;
    }

    public void setBurstCount(int burstCount) {
        this.burstCount = burstCount;
    }
}
