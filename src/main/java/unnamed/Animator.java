/*
 * Eases Vector3f values between 0 and 1 in numbered steps, where a step only starts once the step
 * before it has finished. updateStep and updateSteps decide which step may run from the stepDone
 * flags, then call applyCurve. applyCurve reshapes each axis speed according to an AnimationType,
 * adds it scaled by the shared stepScale and clamps at the bound. The private compute helpers only
 * return a reshaped speed; applyCurve alone writes to the vector. State is kept per instance
 * except stepScale and handRenderer, which all animators share.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector3f;

public abstract class Animator {

	/**
	 * Client singleton shared by all animators; handRenderer below is built from it once, when the
	 * class loads.
	 */
	public static final GameClient game = GameClient.getInstance();
	public static final HandRenderer handRenderer = new HandRenderer(game);
	/**
	 * Fifteen vector slots, all null until assigned; getVectors hands out this same array.
	 */
	public final Vector3f[] vectors = new Vector3f[15];
	/**
	 * Completion flag per step index; step n may only advance once flag n-1 is true, and indices
	 * must stay below 15.
	 */
	public final boolean[] stepDone = new boolean[15];
	/**
	 * Multiplier on every speed in applyCurve, shared by all animators; while it is 0 no vector
	 * moves, so a step can only finish if its vector already sits at the bound.
	 */
	public static float stepScale = 0.0f;

	/**
	 * Set to the current time in milliseconds on the first updateStep call while it is still 0;
	 * updateSteps does not set it.
	 */
	public long startTime;
	public long endTime;
	/** The frame animation being played, as a person's model plays one; null while none plays. */
	public Animation animation;

	public boolean isActive() {
		return this.animation != null;
	}
	
	/**
	 * Moves one vector for step index. Step 0 runs until it finishes, and a later step runs only
	 * after the step before it is done. A step whose flag is true is skipped. The flag comes from
	 * applyCurve, so it turns true on the call where the vector reaches its bound.
	 */
	public void updateStep(int index, Vector3f original, float dx, float dy, float dz, AnimationType type) {
		boolean forceDone = false;
		if(index == 0 && !this.stepDone[index]) forceDone = true;
		if(this.startTime == 0) this.startTime = System.currentTimeMillis();
		// Short-circuiting keeps index 0 from reading stepDone[-1]: once step 0 is done,
		// !stepDone[0] is false and the right side is never evaluated.
		if(forceDone || (!this.stepDone[index] && this.stepDone[index - 1])) this.stepDone[index] = this.applyCurve(original, dx, dy, dz, type);
	}
	
	/**
	 * Same gating as updateStep, but moves several vectors together; sequence, multipliers and
	 * types are matched by position, so the last two must be at least as long as sequence.
	 */
	public void updateSteps(int index, Vector3f[] sequence, Vector3f[] multipliers, AnimationType[] types) {
		if((index == 0 && !this.stepDone[index]) || (!this.stepDone[index] && this.stepDone[index - 1])) {
			boolean done = true;
			for( int i=0; i<sequence.length; i++){
				// Every curve is applied on each call, even after one vector has finished; the
				// clamp in applyCurve holds a finished vector at its bound, and the step counts as
				// done only when all of them report done in the same call.
				if(!this.applyCurve(sequence[i], multipliers[i].x, multipliers[i].y, multipliers[i].z, types[i])) {
					done = false;
				}				
			}
			
			this.stepDone[index] = done;
		}
	}
	
	/**
	 * Direction comes from the sign of x alone: x >= 0 drives all three components toward 1 and
	 * clamps them there, otherwise toward 0. After the type-specific reshaping, each speed times
	 * stepScale is added. Example with the default case: vec (0.5, 0, 0), speeds (0.2, 0, 0) and
	 * stepScale 0.5 give x 0.6 and return false. The result is true only once all three components
	 * sit at the bound, so each component needs a speed of the matching sign to finish.
	 */
	public boolean applyCurve(Vector3f vec, float x, float y, float z, AnimationType type) {
		boolean towardOne = x >= 0;
		switch(type) {
		case FastYOnX:
			y = this.computeDamped(x, vec.x, y, vec.y, false);
			break;
		case FastYOnZ:
			y = this.computeDamped(z, vec.z, y, vec.y, false);
			break;
		case FastXZOnY:
			x = this.computeDamped(y, vec.y, x, vec.x, false);
			z = this.computeDamped(y, vec.y, z, vec.z, false);
			break;
		case FastXOnYZ:
			x = this.computeSpread(y, vec.y, z, vec.z, x, vec.x, false);
			break;
		case FastYZOnX:
			y = this.computeDamped(x, vec.x, y, vec.y, false);
			z = this.computeDamped(x, vec.x, z, vec.z, false);
			break;
		case FastYOnXZ:
			y = this.computeSpread(x, vec.x, z, vec.z, y, vec.y, false);
			break;
		case YOnXZ:
			y = this.computeSpread(x, vec.x, z, vec.z, y, vec.y, true);
			break;
		case XZOnY:
			x = this.computeDamped(y, vec.y, x, vec.x, true);
			z = this.computeDamped(y, vec.y, z, vec.z, true);
			break;
		// Zero speeds are skipped; each helper's floor is speed/80, so it would return 0 for them
		// anyway.
		case SlowStartAndEnd:
			if(x != 0) x = this.computeSlowStartEnd(x, vec.x);
			if(y != 0) y = this.computeSlowStartEnd(y, vec.y);
			if(z != 0) z = this.computeSlowStartEnd(z, vec.z);
			break;
		case SlowStart:
			if(x != 0) x = this.computeSlowStart(x, vec.x);
			if(y != 0) y = this.computeSlowStart(y, vec.y);
			if(z != 0) z = this.computeSlowStart(z, vec.z);
			break;
		case SlowEnd:
			if(x != 0) x = this.computeSlowEnd(x, vec.x);
			if(y != 0) y = this.computeSlowEnd(y, vec.y);
			if(z != 0) z = this.computeSlowEnd(z, vec.z);
			break;
		default:
			break;
		}
		
		vec.x += x * Animator.stepScale;
		vec.y += y * Animator.stepScale;
		vec.z += z * Animator.stepScale;

		if(towardOne) {
			if(vec.x >= 1) vec.x = 1;
			if(vec.y >= 1) vec.y = 1;
			if(vec.z >= 1) vec.z = 1;
			return vec.x == 1 && vec.y == 1 && vec.z == 1;
		}

		if(vec.x <= 0) vec.x = 0;
		if(vec.y <= 0) vec.y = 0;
		if(vec.z <= 0) vec.z = 0;
		return vec.x == 0 && vec.y == 0 && vec.z == 0;
	}

	/**
	 * Makes one axis wait on a driver axis. d1 is the driver's speed and value1 its position, and
	 * the driver's target is 1 when d1 > 0, else 0. Before the driver arrives, the dependent speed
	 * is cut to a twentieth, or to 0 when inverted. After arrival, the inverted form returns the
	 * speed unchanged. The plain form keeps only the sign and speeds up as value2 travels:
	 * value2/5 toward 1, -(1-value2)/5 toward 0, with a magnitude of at least 0.005. Example:
	 * value2 0.5 gives 0.1; at 0.01, the 0.002 is raised to 0.005.
	 */
	private float computeDamped(float d1, float value1, float valueToModify, float value2, boolean inverted) {
		if(d1 > 0) {
			if(value1 != 1) {
				if(!inverted) return valueToModify / 20f;
				else return 0;
			}

			if(valueToModify > 0){
				if(!inverted) {
					valueToModify = value2 / 5f;
					if(valueToModify < 0.005f) valueToModify = 0.005f;
					return valueToModify;
				}else{
					return valueToModify;
				}
			}else{	
				if(!inverted) {					
					valueToModify = -(1 - value2) / 5f;
					if(valueToModify > -0.005f) valueToModify = -0.005f;
					return valueToModify;
				}else{
					return valueToModify;
				}
			}
		}

		// Driver moving toward 0 (d1 zero or negative): the same rules, with 0 as its target.
		if(value1 != 0) {
			if(!inverted) return valueToModify / 20f;
			else return 0;
		}

		if(valueToModify > 0){
			if(!inverted) {
				valueToModify = value2 / 5f;
				if(valueToModify < 0.005f) valueToModify = 0.005f;
				return valueToModify;
			}else{
				return valueToModify;
			}
		}else{
			if(!inverted) {					
				valueToModify = -(1 - value2) / 5f;
				if(valueToModify > -0.005f) valueToModify = -0.005f;
				return valueToModify;
			}else{
				return valueToModify;
			}
		}	
	}
	/**
	 * Like computeDamped but waits on two drivers, each aimed at 1 if its speed is positive and at
	 * 0 otherwise; the four branches cover the sign pairs. Until both reach their targets, the
	 * speed is divided by 3 (0.3 becomes 0.1), or is 0 when inverted. Once both arrive, the plain
	 * form swaps in the accelerating speed and still divides by 3. So value3 0.6 returns 0.12/3 =
	 * 0.04, and the floor becomes 0.005/3. The inverted form then returns the speed unchanged.
	 */
	private float computeSpread(float d1, float value1, float d2, float value2, float valueToModify, float value3, boolean inverted) {
		float baseDivisor = 3;

		if(d1 >  0) {
			if(d2 >  0) {
				if(value1 == 1 && value2 == 1) {
					if(valueToModify> 0) {
						if(!inverted) {
							valueToModify = value3 / 5f;
							if(valueToModify < 0.005f) valueToModify = 0.005f;
						}else{
							return valueToModify;
						}
					}else {					
						if(!inverted) {
							valueToModify = -(1 - value3) / 5f;
							if(valueToModify > -0.005f) valueToModify = -0.005f;
						}else{
							return valueToModify;
						}
					}
				}

				if(!inverted) return valueToModify / baseDivisor;
				else return 0;
			}else{
				if((value1 == 1 && value2 == 0)) {
					if(valueToModify> 0) {
						if(!inverted) {
							valueToModify = value3 / 5f;
							if(valueToModify < 0.005f) valueToModify = 0.005f;
						}else{
							return valueToModify;
						}
					}else {					
						if(!inverted) {
							valueToModify = -(1 - value3) / 5f;
							if(valueToModify > -0.005f) valueToModify = -0.005f;
						}else{
							return valueToModify;
						}
					}
				}

				if(!inverted) return valueToModify  / baseDivisor;
				else return 0;
			}
		}else if(d2 > 0) {
			if((value1 == 0 && value2 == 1)) {
				if(valueToModify> 0) {
					if(!inverted) {
						valueToModify = value3 / 5f;
						if(valueToModify < 0.005f) valueToModify = 0.005f;
					}else{
						return valueToModify;
					}
				}else {					
					if(!inverted) {
						valueToModify = -(1 - value3) / 5f;
						if(valueToModify > -0.005f) valueToModify = -0.005f;
					}else{
						return valueToModify;
					}
				}
			}

			if(!inverted) return valueToModify / baseDivisor;
			else return 0;
		}else{
			if(value1 == 0 && value2 == 0) {
				if(valueToModify> 0) {
					if(!inverted) {
						valueToModify = value3 / 5f;
						if(valueToModify < 0.005f) valueToModify = 0.005f;
					}else{
						return valueToModify;
					}
				}else {					
					if(!inverted) {
						valueToModify = -(1 - value3) / 5f;
						if(valueToModify > -0.005f) valueToModify = -0.005f;
					}else{
						return valueToModify;
					}
				}
			}

			if(!inverted) return valueToModify / baseDivisor;
			else return 0;
		}
	}
	/**
	 * Scales the speed by a triangle over position value2 that peaks at 0.5: value2/0.5 below it,
	 * 1-(value2-0.5)*2 above it. The magnitude is never below speed/80, so a component at either
	 * end still moves. Example with speed 0.4: 0.25 gives 0.2, 0.9 gives 0.08, and at 0 the 0 is
	 * raised to 0.005. Negative speeds use the same formula; only the clamp direction flips.
	 */
	private float computeSlowStartEnd(float valueToModify, float value2) {
		float min = valueToModify / 80f;

		if(valueToModify > 0) {
			if(value2 > 0.5f) value2 = valueToModify * (1 - (value2 - 0.5f) * 2);
			else value2 = valueToModify * (value2 / 0.5f);

			if(value2 < min) value2 = min;

			return value2;
		}else{
			if(value2 > 0.5f) value2 = valueToModify * (1 - (value2 - 0.5f) * 2);
			else value2 = valueToModify * (value2 / 0.5f);

			if(value2 > min) value2 = min;

			return value2;
		}
	}
	/**
	 * Eases in at the starting end of travel. Toward 1, the speed ramps up over positions below
	 * 0.25; toward 0, over positions above 0.75; elsewhere the full speed is kept. Example: speed
	 * 0.2 at 0.1 gives 0.08, with a floor of speed/80 = 0.0025.
	 */
	private float computeSlowStart(float valueToModify, float value2) {
		float min = valueToModify / 80f;

		if(valueToModify > 0) {
			if(value2 < 0.25f) valueToModify = valueToModify * (value2 / 0.25f);

			if(valueToModify < min) valueToModify = min;

			return valueToModify;
		}else{
			if(value2 > 0.75f) valueToModify = valueToModify * (1 - (value2 - 0.75f) * 4);

			if(valueToModify > min) valueToModify = min;

			return valueToModify;
		}
	}
	/**
	 * Mirror of computeSlowStart that eases out near the target: above 0.75 when moving toward 1,
	 * below 0.25 when moving toward 0. Example: speed 0.2 at 0.9 gives 0.2 * (1 - 0.6) = 0.08.
	 */
	private float computeSlowEnd(float valueToModify, float value2) {
		float min = valueToModify / 80f;

		if(valueToModify > 0) {
			if(value2 > 0.75f) valueToModify = valueToModify * (1 - (value2 - 0.75f) * 4);

			if(valueToModify < min) valueToModify = min;

			return valueToModify;
		}else{
			if(value2 < 0.25f) valueToModify = valueToModify * (value2 / 0.25f);

			if(valueToModify > min) valueToModify = min;

			return valueToModify;
		}
	}
	
	public long getStartTime() {
		return this.startTime;
	}
	public long getEndTime() {
		return this.endTime;
	}
	
	/**
	 * Returns the live array, so writes by callers change what this animator moves.
	 */
	public Vector3f[] getVectors() {
		return this.vectors;
	}
}
