package unnamed;

/** Switches of the shader pipeline that the block renderers consult. */
public class Shaders {
	/** Whether a shader pipeline lights the world. */
	public static boolean enabled;
	/** Whether faces still get the per-face darkening while shaders are on. */
	public static boolean directionalShading = true;
}
