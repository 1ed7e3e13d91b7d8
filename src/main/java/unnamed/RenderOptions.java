package unnamed;

/** Render switches that change how block colours are written. */
public class RenderOptions {
	/** Colours are folded for the anaglyph (red/cyan) view. */
	public static boolean grayscale;
}
