/*
 * Three fade modes in ordinal order: None, FadesOut, FadesInAndOut.
 */
package unnamed;

public enum FadeMode {
	None,
	FadesOut,
	FadesInAndOut;
}
