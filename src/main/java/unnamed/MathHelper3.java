/*
 * Each method passes its arguments to the same-named static method of MathHelper and returns that
 * result unchanged. The arguments keep their order and get no checks or conversion. Behaviour on
 * edge input such as null strings, empty arrays or reversed bounds is therefore decided entirely
 * by MathHelper.
 */
package unnamed;

import java.util.Random;

/**
 * Static shortcuts to MathHelper.
 */
public class MathHelper3
{
	public static float sin(float value) {
		return MathHelper.sin(value);
	}

	/**
	 * The caller's Random is passed as is, so its seed and state stay under the caller's control.
	 */
	public static double nextDoubleInRange(Random random, double min, double max) {
		return MathHelper.nextDoubleInRange(random, min, max);
	}

	public static float cos(float value) {
		return MathHelper.cos(value);
	}

	public static float sqrtFloat(float value) {
		return MathHelper.sqrtFloat(value);
	}

	public static float cbrtFloat(float value) {
		return MathHelper.cbrtFloat(value);
	}

	public static int floorFloat(float value) {
		return MathHelper.floorFloat(value);
	}

	public static int floorDouble(double value) {
		return MathHelper.floorDouble(value);
	}

	public static int maxInt(int first, int second) {
		return MathHelper.maxInt(first, second);
	}

	public static int minInt(int first, int second) {
		return MathHelper.minInt(first, second);
	}

	public static float absFloat(float value) {
		return MathHelper.absFloat(value);
	}

	public static int clampInt(int value, int min, int max) {
		return MathHelper.clampInt(value, min, max);
	}

	public static float clampFloat(float value, float min, float max) {
		return MathHelper.clampFloat(value, min, max);
	}

	public static double clampDouble(double value, double min, double max) {
		return MathHelper.clampDouble(value, min, max);
	}

	public static int ceilDouble(double value) {
		return MathHelper.ceilDouble(value);
	}

	/**
	 * The string is passed as given, including null; this class does no trimming or null check.
	 */
	public static boolean isNumeric(String value)
	{
		return MathHelper.isNumeric(value);
	}

	public static int roundFloat(float value) {
		return MathHelper.roundFloat(value);
	}

	public static long roundToLong(double value) {
		return MathHelper.roundToLong(value);
	}

	public static int roundDouble(double value) {
		return MathHelper.roundDouble(value);
	}

	public static float toFloat(double value) {
		return MathHelper.toFloat(value);
	}

	/**
	 * The arguments keep their order, and MathHelper decides which of the three acts as the blend
	 * factor.
	 */
	public static double lerpDouble(double first, double second, double third) {
		return MathHelper.lerpDouble(first, second, third);
	}

	public static int parseIntOr(String value, int defaultValue)
	{
		return MathHelper.parseIntOr(value, defaultValue);
	}

	/**
	 * After the default value, only a lower bound is passed; there is no upper-bound parameter.
	 */
	public static int parseIntInRange(String value, int defaultValue, int min)
	{
		return MathHelper.parseIntInRange(value, defaultValue, min);
	}

	public static double parseDoubleOr(String value, double defaultValue)
	{
		return MathHelper.parseDoubleOr(value, defaultValue);
	}

	/**
	 * Same shape as parseIntInRange: the value, the default, then a lower bound only.
	 */
	public static double parseDoubleInRange(String value, double defaultValue, double min)
	{
		return MathHelper.parseDoubleInRange(value, defaultValue, min);
	}

	public static int adjustInt(int value)
	{
		return MathHelper.adjustInt(value);
	}

	public static int normalizeInt(int x)
	{
		return MathHelper.normalizeInt(x);
	}

	public static int convertInt(int x)
	{
		return MathHelper.convertInt(x);
	}

	/**
	 * The caller's array reference is passed directly, not copied.
	 */
	public static double average(long[] values)
	{
		return MathHelper.average(values);
	}

	public static float nextFloatInRange(Random random, float min, float max)
	{
		return MathHelper.nextFloatInRange(random, min, max);
	}

	public static double reciprocalDouble(double x)
	{
		return MathHelper.reciprocalDouble(x);
	}

	/**
	 * The bounds keep lower, upper order, and MathHelper decides whether upper is inclusive.
	 */
	public static int nextIntInRange(Random random, int lower, int upper)
	{
		return MathHelper.nextIntInRange(random,  lower, upper);
	}

	public static int truncateDouble(double x)
	{
		return MathHelper.truncateDouble(x);
	}

	public static double combineDoubles(double first, double second)
	{
		return MathHelper.combineDoubles(first, second);
	}
}
