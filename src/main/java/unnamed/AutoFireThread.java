/*
 * Background client loop that turns a held mouse button 0 into gun shots. Every 10 ms run() checks
 * the held GunItem. It waits out the gun's fire delay after that delay value changes, and waits
 * 250 ms after any screen closes, before it calls tryFire. tryFire enforces the rounds-per-minute
 * gap through the static lastShotTime, which GunItem.onTick also writes, and passes the value from
 * getSpread to the gun. needsRelease makes non-automatic guns wait for the button to be let go
 * between shots.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

public class AutoFireThread extends Thread {

    private final GameClient minecraft = GameClient.getInstance();
	/**
	 * True once the current fire delay has passed since spreadDelay last changed; cleared whenever
	 * the held gun reports a different delay.
	 */
	private boolean readyToFire;
	/**
	 * False while a screen is open and for 250 ms after it closes, so a button still held as a
	 * screen closes does not fire at once.
	 */
	private boolean cooldownOver;
	
	private long lastMenuOpenTime;
	/**
	 * Fire delay last seen for the held gun, compared against elapsed milliseconds; 0 when no gun
	 * is held.
	 */
	private float spreadDelay;
	private long lastSpreadChange;

	/**
	 * Set after a shot from a gun whose mode is neither AUTO nor AUTO_SHOTGUN, and cleared only
	 * when button 0 is up, so such guns fire once per press.
	 */
	boolean needsRelease;
	 
	/**
	 * Time of the last shot in ms, shared with GunItem.onTick; after an empty trigger pull it is
	 * set 100 ms ahead, which holds off the next try.
	 */
	public static long lastShotTime;
	
	
	/**
	 * Later checks overwrite earlier ones, so the order of priority is: mouse button 1, airborne,
	 * the sprint flag (sleepTimer nonzero), moving, aiming, and then the base value. Moving
	 * excludes the sprint flag, so those two never apply together. Example: aiming while falling
	 * returns getSpreadFactor, not getStatF.
	 */
	public static float getSpread(ItemStack stack, GunItem gun, PlayerEntity player) {
		boolean sprint = player.sleepTimer != 0;
		boolean fall = !player.onGround;
		boolean move = !sprint && (player.movementInput.moveForward != 0.0f || player.movementInput.moveStrafe != 0.0f);
		boolean right_click = player.isAiming();
		boolean left_click = Mouse.isButtonDown(1);
		
		float spread = gun.getSpreadBaseValue();
		
		if(right_click) {
			spread = gun.getStatF(stack);
		}
		
		if(move) {
			spread = gun.getStatC(stack);
		}
		
		if(sprint) {
			spread = gun.getStatD(stack);
		}
		
		if(fall) {
			spread = gun.getSpreadFactor(stack);
		}
		
		if(left_click) {
			spread = gun.getStatG(stack);
		}
		
		return spread;
	}

	public AutoFireThread() {
		// It serves the running game: the program ends with the client's loop, not with this thread.
		setDaemon(true);
	}

	@Override
	public void run() {
		// Never exits; each pass updates state and then sleeps 10 ms, so the timings below are met
		// to within about 10 ms.
		while (true) {
			if (minecraft.player != null) {
				ItemStack stack = minecraft.player.getHeldItem();
				if (stack != null && stack.getItem() instanceof GunItem) {
					float delay = ((GunItem) stack.getItem()).getFireDelay(stack);
					// A changed delay, including a switch from no gun (0) to a gun, restarts the
					// wait before the next shot.
					if(spreadDelay != delay) {
						readyToFire = false;
						lastSpreadChange = System.currentTimeMillis();
						spreadDelay = (((GunItem) stack.getItem()).getFireDelay(stack));
					}
				} else {
					spreadDelay = 0.0f;
				}
				
				if (minecraft.currentScreen == null) {
					if (Mouse.isButtonDown(0)) {
						if (readyToFire && cooldownOver) {
							if (!needsRelease) {
                                tryFire(minecraft.player);
                            }
						}
					} else {
						needsRelease = false;
					}
					
					// Example: with a 300 ms delay, readyToFire turns true on the first pass more
					// than 300 ms after the change.
					if(!readyToFire && System.currentTimeMillis() - lastSpreadChange > spreadDelay) {
						readyToFire = true;
					}
					
					if(!cooldownOver && System.currentTimeMillis() - lastMenuOpenTime > 250) {
						cooldownOver = true;
					}
				} else {
					// Keeps moving the start of the 250 ms cooldown forward for as long as any
					// screen is open.
					cooldownOver = false;
					lastMenuOpenTime = System.currentTimeMillis();
				}
			}

			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void tryFire(PlayerEntity2 player) {
		ItemStack stack = player.getHeldItem();
		if (stack != null) {
			if (stack.getItem() instanceof GunItem gun) {
                // No shot is attempted inside a SAVEZONE region or while
                // QuickUseManager.suppressNextUse is set.
                if(!RegionMod.isInSavezone(minecraft.player, ZoneType2.SAVEZONE) && !QuickUseManager.suppressNextUse) {
					// getMaxAmmo is the rate in rounds per minute (see GunItem.getFireRate): at
					// 600, more than 60000 / 600 = 100 ms must separate shots. timeDelta stays
					// negative while lastShotTime is ahead after an empty pull.
					long sysTime = System.currentTimeMillis();
					long timeDelta = sysTime - lastShotTime;
					
					// milliseconds per shot must have passed since the last one
		        	if(60000 / gun.getMaxAmmo(stack) < timeDelta) {
						gun.onTick(stack, player.world, player, getSpread(stack, gun, minecraft.player));
		        		// Recomputed after every attempted shot, so an AUTO gun clears it again.
		        		needsRelease = gun.getMagazine() != GunType.AUTO && gun.getMagazine() != GunType.AUTO_SHOTGUN;
		        	}
		        }
			}
		}
	}
	
}
