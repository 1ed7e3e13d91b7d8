/*
 * Splits a shaped block into stacks of boxes that approximate slopes, wedges and pyramids in
 * steps. getSegmentCount gives the number of steps and getLayerCount the number of layers for a
 * state, and getBoxBounds returns one box per segment and layer as six fractions of the unit
 * block, a low corner then a high corner. The meta picks the box recipe; for the default metas the
 * facings set adds one arm per side. A null box means that layer has nothing for that segment.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public class ShapeBounds
{
	public enum Shape
	{
		PRISM, PRISM_1P, PRISM_2P, PRISM_3P, PRISM_4P, OBLIQUE_EXT, OBLIQUE_INT, WEDGE_INT, PRISM_WEDGE
	}
	
	/**
	 * A shaped block: its shape, the meta that picks its orientation and the sides that a prism
	 * reaches out to.
	 */
	public record BlockState(Shape shape, int meta, Set<Direction> facings)
	{
		/** A joined prism reaching nowhere. */
		public static final BlockState BASE = new BlockState(Shape.PRISM, 46, EnumSet.noneOf(Direction.class));
		/** The lone pyramid that joined prisms stand on. */
		public static final BlockState FALLBACK = new BlockState(Shape.PRISM, 45, EnumSet.noneOf(Direction.class));
	}
	
	/**
	 * Prisms get Geometry.unitSize / 2 segments (integer division), every other shape the full
	 * unitSize.
	 */
	public int getSegmentCount(BlockState state)
	{
		switch (state.shape)
		{
			case PRISM: case PRISM_1P: case PRISM_2P: case PRISM_3P: case PRISM_4P: return Geometry.unitSize / 2;
			default: return Geometry.unitSize;
		}
	}
	
	/**
	 * OBLIQUE_EXT has as many layers as segments; the five prism layers are the base plus one arm
	 * per side in getBoxBounds.
	 */
	public int getLayerCount(BlockState state)
	{
		switch (state.shape)
		{
			case PRISM: case PRISM_1P: case PRISM_2P: case PRISM_3P: case PRISM_4P: return 5;
			case OBLIQUE_EXT: return getSegmentCount(state);
			case OBLIQUE_INT: return 3;
			case WEDGE_INT: return 2;
			case PRISM_WEDGE: return 2;
			default: return 1;
		}
	}
	
	/**
	 * layer is zero-based on entry, and segment should run from 0 to segmentCount - 1 so every
	 * fraction stays within 0 to 1.
	 */
	public float[] getBoxBounds(BlockState state, int segment, int segmentCount, int layer)
	{
		// From here layer is one-based to match the case labels; layer 0 of 5 gives uppr 0 and
		// lowr 0.2.
		layer++;
		float uppr = (float)(layer - 1) / (float)getLayerCount(state);
		float lowr = (float)layer / (float)getLayerCount(state);
		// Segment 1 of 4 gives lowi 0.25 and uppi 0.5.
		float lowi = (float)segment / (float)segmentCount;
		float uppi = (float)(segment + 1) / (float)segmentCount;
		switch (state.meta)
		{
			// Metas 0 to 11 ignore the layer and make one staircase: for meta 0 with 4 segments,
			// segment 0 is {0,0,0,0.25,1,1} and segment 3 is {0,0,0,1,1,0.25}.
			case  0: return new float[] {0, 0, 0, uppi, 1, 1 - lowi};
			case  1: return new float[] {lowi, 0, 1 - uppi, 1, 1, 1};
			case  2: return new float[] {0, 0, lowi, uppi, 1, 1};
			case  3: return new float[] {lowi, 0, 0, 1, 1, uppi};
			case  4: return new float[] {0, 1 - uppi, lowi, 1, 1, 1};
			case  5: return new float[] {0, lowi, 0, 1, 1, uppi};
			case  6: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1};
			case  7: return new float[] {0, lowi, 0, uppi, 1, 1};
			case  8: return new float[] {0, 0, lowi, 1, uppi, 1};
			case  9: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
			case 10: return new float[] {lowi, 0, 0, 1, uppi, 1};
			case 11: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
			// Every layer after 2, not only layer 3, gets the third box.
			case 12:
			{
				switch (layer)
				{
					case 1: return new float[] {0, lowi, 0, uppi, 1, 1};
					case 2: return new float[] {0, lowi, 0, 1, 1, uppi};
					default: return new float[] {lowi, 0, lowi, 1, uppi, 1};
				}
			}
			// Metas 13 to 19 define two layers, each a staircase in another direction; any other
			// layer breaks out to the final null.
			case 13:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1};
					case 2: return new float[] {0, 1 - uppi, lowi, 1, 1, 1};
				}
				break;
			}
			case 14:
			{
				switch (layer)
				{
					case 1: return new float[] {0, lowi, 0, uppi, 1, 1};
					case 2: return new float[] {0, 1 - uppi, lowi, 1, 1, 1};
				}
				break;
			}
			case 15:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1};
					case 2: return new float[] {0, lowi, 0, 1, 1, uppi};
				}
				break;
			}
			case 16:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
					case 2: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
				}
				break;
			}
			case 17:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 0, 1, uppi, 1};
					case 2: return new float[] {0, 0, lowi, 1, uppi, 1};
				}
				break;
			}
			case 18:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
					case 2: return new float[] {0, 0, lowi, 1, uppi, 1};
				}
				break;
			}
			case 19:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 0, 1, uppi, 1};
					case 2: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
				}
				break;
			}
			// Metas 20 to 27 shrink the box by lowi in two directions at once, so the steps close
			// in on a corner.
			case 20: return new float[] {0, 1 - uppi, 0, 1 - lowi, 1, 1 - lowi};
			case 21: return new float[] {lowi, 1 - uppi, lowi, 1, 1, 1};
			case 22: return new float[] {0, 1 - uppi, lowi, 1 - lowi, 1, 1};
			case 23: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1 - lowi};
			case 24: return new float[] {0, 0, 0, 1 - lowi, uppi, 1 - lowi};
			case 25: return new float[] {lowi, 0, lowi, 1, uppi, 1};
			case 26: return new float[] {0, 0, lowi, 1 - lowi, uppi, 1};
			case 27: return new float[] {lowi, 0, 0, 1, uppi, 1 - lowi};
			// Metas 28 to 35 stack three staircases, one per layer; later layers yield null.
			case 28:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, 0, uppi, 1, 1 - lowi};
					case 2: return new float[] {0, lowi, 0, uppi, 1, 1};
					case 3: return new float[] {0, lowi, 0, 1, 1, uppi};
				}
				break;
			}
			case 29:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 1 - uppi, 1, 1, 1};
					case 2: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1};
					case 3: return new float[] {0, 1 - uppi, lowi, 1, 1, 1};
				}
				break;
			}
			case 30:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, lowi, uppi, 1, 1};
					case 2: return new float[] {0, lowi, 0, uppi, 1, 1};
					case 3: return new float[] {0, 1 - uppi, lowi, 1, 1, 1};
				}
				break;
			}
			case 31:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 0, 1, 1, uppi};
					case 2: return new float[] {lowi, 1 - uppi, 0, 1, 1, 1};
					case 3: return new float[] {0, lowi, 0, 1, 1, uppi};
				}
				break;
			}
			case 32:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, 0, uppi, 1, 1 - lowi};
					case 2: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
					case 3: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
				}
				break;
			}
			case 33:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 1 - uppi, 1, 1, 1};
					case 2: return new float[] {lowi, 0, 0, 1, uppi, 1};
					case 3: return new float[] {0, 0, lowi, 1, uppi, 1};
				}
				break;
			}
			case 34:
			{
				switch (layer)
				{
					case 1: return new float[] {0, 0, lowi, uppi, 1, 1};
					case 2: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
					case 3: return new float[] {0, 0, lowi, 1, uppi, 1};
				}
				break;
			}
			case 35:
			{
				switch (layer)
				{
					case 1: return new float[] {lowi, 0, 0, 1, 1, uppi};
					case 2: return new float[] {lowi, 0, 0, 1, uppi, 1};
					case 3: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
				}
				break;
			}
			// Metas 36 to 43 use both indices: the layer sets the reach along the second
			// coordinate and squeezes the staircase into the 1 - uppr left over. With 4 layers,
			// zero-based layer 1 and segment 0 of 4, meta 36 gives {0, 0.5, 0, 0.1875, 1, 0.75}.
			case 36: return new float[] {0, 1 - lowr, 0, uppi * (1 - uppr), 1, 1 - uppr - lowi * (1 - uppr)};
			case 37: return new float[] {uppr + lowi * (1 - uppr), 1 - lowr, 1 - uppi * (1 - uppr), 1, 1, 1};
			case 38: return new float[] {0, 1 - lowr, uppr + lowi * (1 - uppr), uppi * (1 - uppr), 1, 1};
			case 39: return new float[] {uppr + lowi * (1 - uppr), 1 - lowr, 0, 1, 1, uppi * (1 - uppr)};
			case 40: return new float[] {0, 0, 0, uppi * (1 - uppr), lowr, 1 - uppr - lowi * (1 - uppr)};
			case 41: return new float[] {uppr + lowi * (1 - uppr), 0, 1 - uppi * (1 - uppr), 1, lowr, 1};
			case 42: return new float[] {0, 0, uppr + lowi * (1 - uppr), uppi * (1 - uppr), lowr, 1};
			case 43: return new float[] {uppr + lowi * (1 - uppr), 0, 0, 1, lowr, uppi * (1 - uppr)};
			// Stepped pyramids: each segment is inset by lowi / 2 on both sides and reaches uppi /
			// 2, hanging from the top for 44 and rising from the bottom for 45; segment 1 of 4 is
			// inset 0.125 and 0.25 tall.
			case 44: return new float[] {lowi * 0.5F, 1 - uppi * 0.5F, lowi * 0.5F, 1 - lowi * 0.5F, 1, 1 - lowi * 0.5F};
			case 45: return new float[] {lowi * 0.5F, 0, lowi * 0.5F, 1 - lowi * 0.5F, uppi * 0.5F, 1 - lowi * 0.5F};
			default:
			{
				// Integer division: with 5 layers, single holds when segmentCount is 3 or more,
				// not when it is 1 or 2.
				boolean single = getLayerCount(state) / segmentCount < 2;
				switch (state.meta)
				{
					// Metas 61 to 64 pair a staircase in layer 1 with a stepped half-block arm in
					// layer 2 that exists only when single holds; otherwise layer 2 is null.
					case 61:
					{
						switch (layer)
						{
							case 1: return new float[] {0, 0, lowi, 1, uppi, 1};
							case 2: if (single) return new float[] {lowi * 0.5F, 0, 0, 1 - lowi * 0.5F, uppi * 0.5F, 0.5F};
						}
						break;
					}
					case 62:
					{
						switch (layer)
						{
							case 1: return new float[] {0, 0, 0, 1, 1 - lowi, uppi};
							case 2: if (single) return new float[] {lowi * 0.5F, 0, 0.5F, 1 - lowi * 0.5F, uppi * 0.5F, 1};
						}
						break;
					}
					case 63:
					{
						switch (layer)
						{
							case 1: return new float[] {lowi, 0, 0, 1, uppi, 1};
							case 2: if (single) return new float[] {0, 0, lowi * 0.5F, 0.5F, uppi * 0.5F, 1 - lowi * 0.5F};
						}
						break;
					}
					case 64:
					{
						switch (layer)
						{
							case 1: return new float[] {0, 0, 0, uppi, 1 - lowi, 1};
							case 2: if (single) return new float[] {0.5F, 0, lowi * 0.5F, 1, uppi * 0.5F, 1 - lowi * 0.5F};
						}
						break;
					}
					default:
					{
						switch (layer)
						{
							// Record equality compares shape, meta and facings, so only an exact
							// BASE gets no base box; others take the meta 45 pyramid, which
							// ignores the layer passed on.
							case 1: return state.equals(BlockState.BASE) ? null: getBoxBounds(BlockState.FALLBACK, segment, segmentCount, layer);
							// Layers 2 to 5 each add a stepped half-block arm toward NORTH, SOUTH,
							// WEST or EAST, only when that direction is in facings.
							case 2: if (state.facings.contains(Direction.NORTH)) return new float[] {lowi * 0.5F, 0, 0, 1 - lowi * 0.5F, uppi * 0.5F, 0.5F};
								break;
							case 3: if (state.facings.contains(Direction.SOUTH)) return new float[] {lowi * 0.5F, 0, 0.5F, 1 - lowi * 0.5F, uppi * 0.5F, 1};
								break;
							case 4: if (state.facings.contains(Direction.WEST)) return new float[] {0, 0, lowi * 0.5F, 0.5F, uppi * 0.5F, 1 - lowi * 0.5F};
								break;
							case 5: if (state.facings.contains(Direction.EAST)) return new float[] {0.5F, 0, lowi * 0.5F, 1, uppi * 0.5F, 1 - lowi * 0.5F};
								break;
						}
						break;
					}
				}
			}
		}
		// Any layer a meta does not define ends here as null.
		return null;
	}
}
