/*
 * Three tint constants, YELLOW, GREEN and BLUE, at ordinals 0 to 2.
 */
package unnamed;

public enum Tint {

	YELLOW, GREEN, BLUE;
}
