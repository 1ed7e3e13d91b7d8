/*
 * Describes how a batch of vertices is drawn: a vertex format, a draw mode, a buffer size, and a
 * composite of render states whose setup and clear actions run around drawing. Every layer is made
 * through RenderLayerImpl.getOrCreate, which interns layers in a static hash set keyed by
 * composite state, so an equal request returns the cached instance. Composite states are assembled
 * with a Builder that starts from fixed defaults. A layer whose state is marked AFFECTS_OUTLINE
 * and has a texture also derives a matching outline layer when it is constructed. The solid,
 * cutout and translucent layers are built once during class initialisation and then shared.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.objects.ObjectOpenCustomHashSet;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public abstract class RenderLayer extends RenderState {
	/**
	 * SOLID sets a default alpha state, while CUTOUT keeps the builder's NO_ALPHA and disables
	 * culling. TRANSLUCENT adds translucent transparency and is the only one of the three to pass
	 * reverseSort as true. All three mark themselves AFFECTS_OUTLINE.
	 */
	private static final RenderLayer SOLID = createWithFlags("solid", VertexFormats.BLOCK, 7, 2097152, true, false, RenderCompositeState.newBuilder().setLightmapState(LIGHTMAP_ON).setOverlayState(OVERLAY_OFF).setAlphaState(DEFAULT_ALPHA).buildOutlineFlag(true));
	private static final RenderLayer CUTOUT = createWithFlags("cutout", VertexFormats.BLOCK, 7, 131072, true, false, RenderCompositeState.newBuilder().setLightmapState(LIGHTMAP_ON).setOverlayState(OVERLAY_OFF).setCullState(DISABLE_CULL).buildOutlineFlag(true));
	private static final RenderLayer TRANSLUCENT = createWithFlags("translucent", VertexFormats.BLOCK, 7, 262144, true, true, createTranslucentState());
	private final VertexFormat vertexFormat;
	private final int drawMode;
	private final int bufferSize;
	/**
	 * Only the name and the setup and clear actions go to RenderState; the other three values stay
	 * here for the getters.
	 */
	public RenderLayer(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, Runnable setupState, Runnable clearState) {
		super(name, setupState, clearState);
		this.vertexFormat = vertexFormat;
		this.drawMode = drawMode;
		this.bufferSize = bufferSize;
	}

	public static RenderLayerImpl createBasic(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, RenderCompositeState state) {
		// Fixes sortable and reverseSort to false.
		return createWithFlags(name, vertexFormat, drawMode, bufferSize, false, false, state);
	}

	public static RenderLayerImpl createWithFlags(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean sortable, boolean reverseSort, RenderCompositeState renderState) {
		return RenderLayerImpl.getOrCreate(name, vertexFormat, drawMode, bufferSize, sortable, reverseSort, renderState);
	}

	public static RenderLayer solid() {
		return SOLID;
	}

	public static RenderLayer cutout() {
		return CUTOUT;
	}

	private static RenderCompositeState createTranslucentState() {
		return RenderCompositeState.newBuilder().setLightmapState(LIGHTMAP_ON).setOverlayState(OVERLAY_OFF).setAlphaState(DEFAULT_ALPHA).setTransparency(TRANSLUCENT_TRANSPARENCY).setCullState(DEFAULT_CULL).buildOutlineFlag(true);
	}

	public static RenderLayer translucent() {
		return TRANSLUCENT;
	}

	public static RenderLayer createOutline(ResourceLocation texture, RenderState.OverlayState overlayState) {
		// The IS_OUTLINE property stops this layer from deriving an outline of its own, because
		// RenderLayerImpl derives one only for AFFECTS_OUTLINE, so derivation ends after one
		// level. The texture state is created with both flags false.
		return createBasic("outline", VertexFormats.POSITION_COLOR, 7, 256, RenderCompositeState.newBuilder().setTextureState(new RenderState.TextureState(texture, false, false)).setOverlayState(overlayState).setCullState(OUTLINE_CULL).setLightmapState(OUTLINE_LIGHTMAP).setAlphaState(OUTLINE_ALPHA).setLineState(OUTLINE_TEXTURING).build(RenderLayer.OutlineProperty.IS_OUTLINE));
	}

	public int getDrawModeValue() {
		return this.drawMode;
	}

	public VertexFormat getVertexFormat() {
		return this.vertexFormat;
	}

	public int getDrawMode() {
		return this.drawMode;
	}

	public int getBufferSize() {
		return this.bufferSize;
	}

	public static final class RenderCompositeState {
		private final RenderState.TextureState textureState;
		private final RenderState.TransparencyState transparency;
		private final RenderState.DepthTestState depthTest;
		private final RenderState.CullState cullState;
		private final RenderState.AlphaState alphaState;
		private final RenderState.LightmapState lightmapState;
		private final RenderState.OverlayState overlayState;
		private final RenderState.LayerState layerState;
		private final RenderState.TargetState targetState;
		private final RenderState.TexturingState texturingState;
		private final RenderState.WriteMaskState writeMaskState;
		private final RenderState.LineState lineState;
		private final RenderState.FogState fogState;
		private final OutlineProperty outlineProperty;
		private final ImmutableList<RenderState> states;

		private RenderCompositeState(RenderState.TextureState textureState, RenderState.TransparencyState transparency, RenderState.DepthTestState depthTest, RenderState.CullState cullState, RenderState.AlphaState alphaState, RenderState.LightmapState lightmapState, RenderState.OverlayState overlayState, RenderState.LayerState layerState, RenderState.TargetState targetState, RenderState.TexturingState texturingState, RenderState.WriteMaskState writeMaskState, RenderState.LineState lineState, RenderState.FogState fogState, OutlineProperty outlineProperty) {
			this.textureState = textureState;
			this.transparency = transparency;
			this.depthTest = depthTest;
			this.cullState = cullState;
			this.alphaState = alphaState;
			this.lightmapState = lightmapState;
			this.overlayState = overlayState;
			this.layerState = layerState;
			this.targetState = targetState;
			this.texturingState = texturingState;
			this.writeMaskState = writeMaskState;
			this.lineState = lineState;
			this.fogState = fogState;
			this.outlineProperty = outlineProperty;
			// The thirteen states are kept in this fixed order, which is also the order in which
			// RenderLayerImpl sets them up and clears them; outlineProperty stays outside the
			// list.
			this.states = ImmutableList.of(textureState, this.transparency, this.depthTest, this.cullState, this.alphaState, this.lightmapState, this.overlayState, this.layerState, this.targetState, this.texturingState, this.writeMaskState, this.lineState, this.fogState);
		}

		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				RenderCompositeState other = (RenderCompositeState)object;
				// Equality uses the states list plus outlineProperty, matching hashCode, so two
				// separately built states with the same values compare equal; this is what lets
				// the layer cache find an existing layer.
				return this.outlineProperty == other.outlineProperty && this.states.equals(other.states);
			} else {
				return false;
			}
		}

		public int hashCode() {
			return Objects.hash(this.states, this.outlineProperty);
		}

		public String toString() {
			return "CompositeState[" + this.states + ", outlineProperty=" + this.outlineProperty + "]";
		}

		public static RenderLayer.RenderCompositeState.Builder newBuilder() {
			return new RenderLayer.RenderCompositeState.Builder();
		}

		public static class Builder {
			private RenderState.TextureState textureState;
			private RenderState.TransparencyState transparency;
			/**
			 * depthTest, texturingState and fogState are final and have no setters, so every
			 * composite state from this builder has LEQUAL_DEPTH_TEST, DEFAULT_TEXTURING and
			 * NO_FOG.
			 */
			private final RenderState.DepthTestState depthTest;
			private RenderState.CullState cullState;
			private RenderState.AlphaState alphaState;
			private RenderState.LightmapState lightmapState;
			private RenderState.OverlayState overlayState;
			private RenderState.LayerState layerState;
			private RenderState.TargetState targetState;
			private final RenderState.TexturingState texturingState;
			private RenderState.WriteMaskState writeMaskState;
			private RenderState.LineState lineState;
			private final RenderState.FogState fogState;

			private Builder() {
				this.textureState = RenderState.NO_TEXTURE;
				this.transparency = RenderState.NO_TRANSPARENCY;
				this.depthTest = RenderState.LEQUAL_DEPTH_TEST;
				this.cullState = RenderState.ENABLE_CULL;
				this.alphaState = RenderState.NO_ALPHA;
				this.lightmapState = RenderState.NO_LIGHTMAP;
				this.overlayState = RenderState.NO_OVERLAY;
				this.layerState = RenderState.NO_LAYERING;
				this.targetState = RenderState.MAIN_TARGET;
				this.texturingState = RenderState.DEFAULT_TEXTURING;
				this.writeMaskState = RenderState.COLOR_DEPTH_WRITE;
				this.lineState = RenderState.DEFAULT_LINE;
				this.fogState = RenderState.NO_FOG;
			}

			public RenderLayer.RenderCompositeState.Builder setTextureState(RenderState.TextureState textureState) {
				this.textureState = textureState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setTransparency(RenderState.TransparencyState transparency) {
				this.transparency = transparency;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setCullState(RenderState.CullState cullState) {
				this.cullState = cullState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setAlphaState(RenderState.AlphaState alphaState) {
				this.alphaState = alphaState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setLightmapState(RenderState.LightmapState lightmapState) {
				this.lightmapState = lightmapState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setOverlayState(RenderState.OverlayState overlayState) {
				this.overlayState = overlayState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setLayerState(RenderState.LayerState layerState) {
				this.layerState = layerState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setTargetState(RenderState.TargetState targetState) {
				this.targetState = targetState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setWriteMaskState(RenderState.WriteMaskState writeMaskState) {
				this.writeMaskState = writeMaskState;
				return this;
			}

			public RenderLayer.RenderCompositeState.Builder setLineState(RenderState.LineState lineState) {
				this.lineState = lineState;
				return this;
			}

			/**
			 * true maps to AFFECTS_OUTLINE and false to NONE; IS_OUTLINE can only be reached
			 * through build.
			 */
			public RenderLayer.RenderCompositeState buildOutlineFlag(boolean affectsOutline) {
				return this.build(affectsOutline ? RenderLayer.OutlineProperty.AFFECTS_OUTLINE : RenderLayer.OutlineProperty.NONE);
			}

			public RenderLayer.RenderCompositeState build(RenderLayer.OutlineProperty outlineProperty) {
				return new RenderLayer.RenderCompositeState(this.textureState, this.transparency, this.depthTest, this.cullState, this.alphaState, this.lightmapState, this.overlayState, this.layerState, this.targetState, this.texturingState, this.writeMaskState, this.lineState, this.fogState, outlineProperty);
			}
		}
	}

	static enum OutlineProperty {
		NONE("none"),
		IS_OUTLINE("is_outline"),
		AFFECTS_OUTLINE("affects_outline");

		private final String name;

		private OutlineProperty(String name) {
			this.name = name;
		}

		/**
		 * This lowercase name is what appears in the composite state's toString.
		 */
		public String toString() {
			return this.name;
		}
	}

	static final class RenderLayerImpl extends RenderLayer {
		private static final ObjectOpenCustomHashSet<RenderLayerImpl> INSTANCES;
		private final RenderCompositeState state;
		private final int cachedHash;
		private final Optional<RenderLayer> outlineLayer;

		private RenderLayerImpl(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean sortable, boolean reverseSort, RenderCompositeState state) {
			// Both actions walk state.states in the same list order, texture first and fog last;
			// clearing does not reverse that order.
			super(name, vertexFormat, drawMode, bufferSize, () -> {
				state.states.forEach(RenderState::setupState);
			}, () -> {
				state.states.forEach(RenderState::clearState);
			});
			this.state = state;
			// When the state has no texture, getTexture yields an empty Optional and no outline
			// layer is made. Because createOutline goes through getOrCreate, this caches the
			// outline layer as a side effect.
			this.outlineLayer = state.outlineProperty == OutlineProperty.AFFECTS_OUTLINE ? state.textureState.getTexture().map((texture) -> createOutline(texture, state.overlayState)) : Optional.empty();
			// The hash is computed once, from the parent's hash and the composite state, and
			// StateHashStrategy returns this value.
			this.cachedHash = Objects.hash(new Object[]{super.hashCode(), state});
		}

		// Returns the cached layer with an equal state if one exists, else caches the new one.
		public static RenderLayerImpl getOrCreate(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean sortable, boolean reverseSort, RenderCompositeState state) {
			// The candidate is fully constructed before the lookup, so its constructor side
			// effects, including caching an outline layer, happen even when the set already holds
			// an equal layer and the candidate is dropped.
			return INSTANCES.addOrGet(new RenderLayerImpl(name, vertexFormat, drawMode, bufferSize, sortable, reverseSort, state));
		}

		public Optional<RenderLayer> getOutlineLayer() {
			return this.outlineLayer;
		}

		public boolean equals(@Nullable Object object) {
			// Compares by reference only; the cache does not use this method, and two layers from
			// getOrCreate are equal here only when the cache returned the same instance.
			return this == object;
		}

		public int hashCode() {
			return this.cachedHash;
		}

		public String toString() {
			return "RenderType[" + this.state + "]";
		}

		static {
			// The custom strategy takes the place of equals and hashCode for set membership.
			INSTANCES = new ObjectOpenCustomHashSet(RenderLayer.RenderLayerImpl.StateHashStrategy.INSTANCE);
		}

		static enum StateHashStrategy implements Hash.Strategy<RenderLayerImpl> {
			INSTANCE;

			private StateHashStrategy() {
			}

			public int hashCode(@Nullable RenderLayer.RenderLayerImpl layer) {
				return layer == null ? 0 : layer.cachedHash;
			}

			public boolean equals(@Nullable RenderLayer.RenderLayerImpl layer, @Nullable RenderLayer.RenderLayerImpl otherLayer) {
				if (layer == otherLayer) {
					return true;
				} else {
					// Matching compares only the composite state, not the name, vertex format,
					// draw mode or buffer size, although the hash also mixes in the parent's hash.
					// A null on just one side never matches.
					return layer != null && otherLayer != null ? Objects.equals(layer.state, otherLayer.state) : false;
				}
			}
		}
	}
}
