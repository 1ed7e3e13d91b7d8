/*
 * Radiation state for a player, kept under the "metrocraftplayer" properties key. PacketDosimeter
 * writes the radiation, gas-mask and filter values into it. tick turns a Geiger sound on or off
 * every 10 ticks and counts a cooldown down. The sound object is static, so all instances drive
 * the same sound.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MetroPlayerData extends EmptyListener {

	public static final String PLAYER_KEY = "metrocraftplayer";
	private float radiation;
	private boolean irradiated;
	private boolean gasmaskOn;
	private int filterLevel;
	private int cooldownTicks;

	public void tick(PlayerEntity2 player) {
		// The sound check runs only when ticksExisted is a multiple of 10, so a change in
		// irradiation can take up to 9 ticks to be heard.
		if(player.ticksExisted % 10 == 0) {
			updateSound(irradiated,player);
		}

		// Lowers the cooldown by one per call until it reaches 0. hasCooldown stays true while it
		// is positive.
		if(cooldownTicks > 0) {
			cooldownTicks--;
		}
	}

	/**
	 * A null player sends updateSound down its stop-only branch.
	 */
	public void stopSound() {
		updateSound(false, null);
	}

	public float getRadiation() {
		return radiation;
	}

	public void setRadiation(float radiation, boolean irradiated) {
		this.radiation = radiation;
		this.irradiated = irradiated;
	}

	public boolean hasCooldown() {
		return cooldownTicks > 0;
	}
	public void setCooldown(int cooldown) {
		this.cooldownTicks = cooldown;
	}



	/**
	 * Built when the class loads, so GameClient must already return its sound manager at that
	 * point.
	 */
	static SoundInstance geigerSound =  new StreamingSound(SoundEvent.GEIGER.getPath(), GameClient.getInstance().getSoundManager());
	private void updateSound(boolean irradiated, PlayerEntity2 player) {
		if(player==null) {
			if(geigerSound.isPlaying()) {
				geigerSound.stop();
			}
			return;
		}

		// The sound stops under instabuild, which is read from the client's own player rather than
		// the argument, in a SAVEZONE region, or when not irradiated. start and stop are only
		// called when the playing state differs, so repeated checks do not restart the sound.
		if((GameClient.getInstance().player.abilities.instabuild || RegionMod.isInSavezone(player, ZoneType2.SAVEZONE)) || !irradiated) {
			if(geigerSound.isPlaying()) {
				geigerSound.stop();
			}
		} else {
			if(!geigerSound.isPlaying()) {
				geigerSound.start();
			}
		}
	}

	public boolean isIrradiated() {
		return this.irradiated;
	}

	public boolean isGasmaskOn() {
		return gasmaskOn;
	}

	public void setGasmaskOn(boolean gasmaskOn) {
		this.gasmaskOn = gasmaskOn;
	}

	public int getFilterLevel() {
		return filterLevel;
	}

	public void setFilterLevel(int filterLevel) {
		this.filterLevel = filterLevel;
		// FILTER_EMPTY plays on every call with exactly 15 or 5, so receiving the same value again
		// plays it again.
		if(filterLevel == 15 || filterLevel == 5) {
			Notifications.play(SoundEvent.FILTER_EMPTY);
		}
	}

	public static MetroPlayerData get(final PlayerEntity2 player) {
		return (MetroPlayerData) player.getProperties("metrocraftplayer");
	}

	public static void register(final PlayerEntity2 player) {
		player.registerProperties("metrocraftplayer", new MetroPlayerData());
	}
}
