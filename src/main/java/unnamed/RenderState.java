/*
 * Each state holds two Runnables: setupState runs the first before a layer draws, and clearState
 * runs the second after. Several constants are aliases of one object, such as DEFAULT_CULL and
 * ENABLE_CULL, or NO_LIGHTMAP, OUTLINE_LIGHTMAP and LIGHTMAP_OFF. Only TextureState overrides
 * equals and hashCode. Many clear actions set a fixed value instead of restoring whatever the GL
 * had before setup.
 */
package unnamed;

import java.util.Objects;
import java.util.Optional;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * One piece of GL setup that a render layer switches on before drawing and off after. The
 * shared instances below are compared by identity; a texture state compares by its texture.
 */
public abstract class RenderState {
	/**
	 * Returned by toString, and repeated in TextureState's longer form.
	 */
	protected final String name;
	private final Runnable setupState;
	private final Runnable clearState;

	/**
	 * Turns 2D texturing off on setup and back on when cleared.
	 */
	public static final TextureState NO_TEXTURE = new TextureState();
	/**
	 * The clear action is empty, so blending is still off afterwards.
	 */
	public static final TransparencyState NO_TRANSPARENCY = new TransparencyState("no_transparency", () -> GL.glDisable(GL11.GL_BLEND), () -> {});
	/**
	 * Standard alpha blending: the source is weighted by its alpha and the destination by one
	 * minus that alpha.
	 */
	public static final TransparencyState TRANSLUCENT_TRANSPARENCY = new TransparencyState("translucent_transparency", () -> {
		GL.glEnable(GL11.GL_BLEND);
		GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}, () -> GL.glDisable(GL11.GL_BLEND));
	/**
	 * The first argument is only a label. The state's name is always "depth_test".
	 */
	public static final DepthTestState LEQUAL_DEPTH_TEST = new DepthTestState("<=", GL11.GL_LEQUAL);
	/**
	 * Both actions of a culling state built with true are empty; only a state built with false
	 * touches the GL.
	 */
	public static final CullState ENABLE_CULL = new CullState(true);
	public static final CullState DEFAULT_CULL = ENABLE_CULL;
	public static final CullState DISABLE_CULL = new CullState(false);
	public static final CullState OUTLINE_CULL = DISABLE_CULL;
	public static final AlphaState NO_ALPHA = new AlphaState(0.0F);
	/**
	 * A cutoff of 1/255 drops fragments whose alpha is at or below it.
	 */
	public static final AlphaState DEFAULT_ALPHA = new AlphaState(0.003921569F);
	public static final AlphaState OUTLINE_ALPHA = DEFAULT_ALPHA;
	public static final LightmapState LIGHTMAP_ON = new LightmapState(true);
	public static final LightmapState LIGHTMAP_OFF = new LightmapState(false);
	public static final LightmapState NO_LIGHTMAP = LIGHTMAP_OFF;
	public static final LightmapState OUTLINE_LIGHTMAP = LIGHTMAP_OFF;
	/**
	 * The flag is ignored, and both actions do nothing.
	 */
	public static final OverlayState NO_OVERLAY = new OverlayState(false);
	public static final OverlayState OVERLAY_OFF = NO_OVERLAY;
	/**
	 * These three states carry names only; their actions are empty.
	 */
	public static final LayerState NO_LAYERING = new LayerState("no_layering", () -> {}, () -> {});
	public static final TargetState MAIN_TARGET = new TargetState("main_target", () -> {}, () -> {});
	public static final TexturingState DEFAULT_TEXTURING = new TexturingState("default_texturing", () -> {}, () -> {});
	/**
	 * With both writes on, neither action changes any mask.
	 */
	public static final WriteMaskState COLOR_DEPTH_WRITE = new WriteMaskState(true, true);
	public static final LineState DEFAULT_LINE = new LineState(1.0F);
	public static final LineState OUTLINE_TEXTURING = DEFAULT_LINE;
	/**
	 * The clear action is empty, so fog is still off afterwards.
	 */
	public static final FogState NO_FOG = new FogState("no_fog", () -> GL.glDisable(GL11.GL_FOG), () -> {});

	public RenderState(String name, Runnable setupState, Runnable clearState) {
		this.name = name;
		this.setupState = setupState;
		this.clearState = clearState;
	}

	public void setupState() {
		this.setupState.run();
	}

	public void clearState() {
		this.clearState.run();
	}

	@Override
	public String toString() {
		return this.name;
	}

	/** Binds a texture on unit 0, or draws untextured when there is none. */
	public static class TextureState extends RenderState {
		/**
		 * Empty for NO_TEXTURE and other no-texture states.
		 */
		private final Optional<ResourceLocation> texture;
		private final boolean blur;
		private final boolean mipmap;

		public TextureState(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture", () -> {
				GL.glEnable(GL11.GL_TEXTURE_2D);
				TextureManager.bindUnit0(texture);
				// Blur picks linear filtering and mipmap picks a mip-level mode. For example, no
				// blur with mipmap gives NEAREST_MIPMAP_LINEAR for shrinking and NEAREST for
				// enlarging. The clear action is empty, so these parameters stay on the texture
				// object after the layer.
				GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, blur ? (mipmap ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR) : (mipmap ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST));
				GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
			}, () -> {});
			this.texture = Optional.of(texture);
			this.blur = blur;
			this.mipmap = mipmap;
		}

		public TextureState() {
			super("no_texture", () -> GL.glDisable(GL11.GL_TEXTURE_2D), () -> GL.glEnable(GL11.GL_TEXTURE_2D));
			this.texture = Optional.empty();
			this.blur = false;
			this.mipmap = false;
		}

		public Optional<ResourceLocation> getTexture() {
			return this.texture;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object instanceof TextureState other) {
				// Equal when texture, blur and mipmap all match, so two separately built states
				// for one texture count as the same. Every no-texture state equals NO_TEXTURE.
				return this.texture.equals(other.texture) && this.blur == other.blur && this.mipmap == other.mipmap;
			}
			return false;
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.texture, this.blur, this.mipmap);
		}

		@Override
		public String toString() {
			return this.name + "[" + this.texture + "(blur=" + this.blur + ", mipmap=" + this.mipmap + ")]";
		}
	}

	public static class TransparencyState extends RenderState {
		public TransparencyState(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	public static class DepthTestState extends RenderState {
		public DepthTestState(String function, int func) {
			super("depth_test", () -> {
				GL.glEnable(GL11.GL_DEPTH_TEST);
				// Clearing resets the function to LEQUAL but leaves depth testing enabled.
				GL.glDepthFunc(func);
			}, () -> GL.glDepthFunc(GL11.GL_LEQUAL));
		}
	}

	public static class CullState extends RenderState {
		public CullState(boolean cull) {
			super("cull", () -> {
				if (!cull) GL.glDisable(GL11.GL_CULL_FACE);
			}, () -> {
				if (!cull) GL.glEnable(GL11.GL_CULL_FACE);
			});
		}
	}

	/** Discards fragments whose alpha is not above the cutoff; a cutoff of zero turns the test off. */
	public static class AlphaState extends RenderState {
		public AlphaState(float cutoff) {
			super("alpha", () -> {
				// A cutoff of zero or below turns the test off. Clearing always turns it off and
				// sets GREATER 0.1, whatever cutoff was used.
				if (cutoff > 0.0F) {
					GL.glEnable(GL11.GL_ALPHA_TEST);
					GL.glAlphaFunc(GL11.GL_GREATER, cutoff);
				} else {
					GL.glDisable(GL11.GL_ALPHA_TEST);
				}
			}, () -> {
				GL.glDisable(GL11.GL_ALPHA_TEST);
				GL.glAlphaFunc(GL11.GL_GREATER, 0.1F);
			});
		}
	}

	/** The light map sits on texture unit 1. */
	public static class LightmapState extends RenderState {
		public LightmapState(boolean enabled) {
			super("lightmap", () -> {
				if (enabled) {
					// Switches to unit 1 to enable texturing there, then back to unit 0 so later
					// binds land on the main texture unit.
					GL.glActiveTexture(GL13.GL_TEXTURE1);
					GL.glEnable(GL11.GL_TEXTURE_2D);
					GL.glActiveTexture(GL13.GL_TEXTURE0);
				}
			}, () -> {
				if (enabled) {
					GL.glActiveTexture(GL13.GL_TEXTURE1);
					GL.glDisable(GL11.GL_TEXTURE_2D);
					GL.glActiveTexture(GL13.GL_TEXTURE0);
				}
			});
		}
	}

	public static class OverlayState extends RenderState {
		public OverlayState(boolean enabled) {
			super("overlay", () -> {}, () -> {});
		}
	}

	public static class LayerState extends RenderState {
		public LayerState(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	public static class TargetState extends RenderState {
		public TargetState(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	public static class TexturingState extends RenderState {
		public TexturingState(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	public static class WriteMaskState extends RenderState {
		public WriteMaskState(boolean color, boolean depth) {
			super("write_mask", () -> {
				// Only a write that is off touches the GL, and the clear action turns that same
				// write back on.
				if (!depth) GL.glDepthMask(false);
				if (!color) GL.glColorMask(false, false, false, false);
			}, () -> {
				if (!depth) GL.glDepthMask(true);
				if (!color) GL.glColorMask(true, true, true, true);
			});
		}
	}

	public static class LineState extends RenderState {
		public LineState(float width) {
			// Clearing always sets the width back to 1, not to the width in use before.
			super("line_width", () -> GL11.glLineWidth(width), () -> GL11.glLineWidth(1.0F));
		}
	}

	public static class FogState extends RenderState {
		public FogState(String name, Runnable setupState, Runnable clearState) {
			super(name, setupState, clearState);
		}
	}

	/** The GL error state: 0 when no error is pending; reading it clears it, as glGetError does. */
	public static int getError() {
		return GL11.glGetError();
	}
}
