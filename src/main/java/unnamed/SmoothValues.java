/*
 * Time-scaled easing helpers that share one static frame delta. updateDelta is meant to run once
 * per frame and stores the elapsed seconds times 40, and the moveTowards variants scale their step
 * by that delta before clamping at the target.
 */
package unnamed;

public class SmoothValues
{
	/**
	 * This stays 0 until updateDelta has run twice, so every step scaled by it is zero before
	 * then.
	 */
	private static float frameDelta;
	private static double lastTime = 0;

	public static void updateDelta()
	{
		double time = (double)System.nanoTime() / (double)1000000000L;
		double d = time - lastTime;

		// The first call only records a time. Later, 25 ms between calls gives 0.025 * 40 = 1.0.
		if (lastTime != 0)
		{
			frameDelta = (float)(d * 40);
		}

		lastTime = time;
	}

	public static float getDelta()
	{
		return frameDelta;
	}

	public static float moveTowards(float val, float target, float amt) {

		if (val < target) {
			val += frameDelta * amt;

			if (val > target) {
				val = target;
			}
		} else if (val > target) {
			val += frameDelta * amt;

			if (val < target) {
				val = target;
			}
		}

		return val;
	}
	
	public static float moveTowardsAccel(float val, float target, float amt, float power) {

		if (amt > 0) {
			if (val < target) {
				float f = target - val;
				
				// power is a minimum factor, so the step does not vanish near the target. With gap
				// 0.01, power 0.1, amt 2 and delta 1, the step is 0.2 and the result is clamped to
				// target.
				if(f < power) f = power;
				
				val += frameDelta * amt * f;

				if (val > target) {
					val = target;
				}
			}
		} 
		else {
			if (val > target) {
				float f = val - target;
				
				if(f < power) f = power;
				
				val += frameDelta * amt * f;
				
				if (val < target) {
					val = target;
				}
			}
		}

		return val;
	}
	
	public static float moveTowardsAbs(float val, float target, float amt, float power) {

		if (val < target) {
			float f = target - val;
			
			if(f < power) f = power;
			
			// The direction comes from the comparison and only the magnitude of amt is used, so
			// amt of either sign moves toward the target.
			val += frameDelta * Math.abs(amt) * f;

			if (val > target) {
				val = target;
			}
		} 
		else if (val > target) {
			float f = val - target;
			
			if(f < power) f = power;
			
			val -= frameDelta * Math.abs(amt) * f;
			
			if (val < target) {
				val = target;
			}
		}

		return val;
	}
	
	public static float moveTowardsWrapped(float val, float target, float amt, float power) {

		if (amt > 0) {
			if (val < target) {
				float f = target - (1 - val);
				
				if(f < power) f = power;
				
				val += frameDelta * amt * f;

				if (val > target) {
					val = target;
				}
			}
		} 
		else {
			if (val > target) {
				float f = -(1 - val);
				
				if(f < -power) f = power;
				
				val -= frameDelta * amt * f;
				
				if (val < target) {
					val = target;
				}
			}
		}

		return val;
	}
	
	public static float easeTowards(float val, float targetA, float targetB, float amt, float power) {
		
		float diff = (targetB + targetA) / 2;
		// ratio is 0 at targetA and 1 at targetB. The step peaks at amt * 0.5 at the midpoint,
		// shrinks toward either bound and is limited by power, and unlike the other methods it is
		// not scaled by frameDelta.
		float ratio = (val - targetA) / (targetB - targetA);
		float newAmt = amt;
		
		if(val > diff) newAmt *= 1 - ratio;
		else newAmt *= ratio;
		
		if(amt > 0) {
			if(newAmt < power) newAmt = power;
		}
		else {
			if(newAmt > power) newAmt = power;
		}
		
		val += newAmt;
		if(val > targetB) val = targetB;
		else if(val < targetA) val = targetA;
		
		return val;
	}
	
}
