/*
 * Draws a panel block whose shape comes from a table of models: the tile's data value indexes
 * PanelModel.MODELS, and PanelFaces yields up to three boxes for that model. renderCurrent draws
 * each box once at the block itself. renderAllSides repeats each box for every face the tile
 * reports, at coordinates from stepFaceBounds, after canConnect has shifted the render offsets or
 * dropped the face. canConnect is keyed by the model's connection mask and the box index, and its
 * shifts stay in the shared render context, so they carry into the draw that follows.
 */
package unnamed;

public class ConnectingPanelBlock
extends BaseRenderBlock {

	// Shifts the render offsets for the given edge and side; returns false when that face is skipped.
	private boolean canConnect(int model, int edge, int side) {
		// Box indices 0-2 become edges 1-3 here; masks 0-11 only handle edges 1 and 2, so their
		// third box is kept unchanged.
		edge ++;
		switch (model) {
			// Masks 0-3: the first box is raised 0.5 in Y or pulled back 0.5 in Z on one of sides
			// 4 and 5, and the second box is dropped on the other side of that pair.
			case 0: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetY += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 1: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetZ -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 2: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetZ -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 3: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetY += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 4-7 follow the same pattern in X, on sides 2 and 3 for masks 4 and 5, and on
			// sides 4 and 5 for masks 6 and 7.
			case 4: {
				switch (edge) {
					case 1: {
						if (side == 2) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 5: {
				switch (edge) {
					case 1: {
						if (side == 3) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 6: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 7: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 8-11 repeat masks 4-7 but add 0.5 to offsetDepth instead of taking 0.5 from X.
			case 8: {
				switch (edge) {
					case 1: {
						if (side == 2) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 9: {
				switch (edge) {
					case 1: {
						if (side == 3) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 10: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 11: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 12-15 use all three edges: the first box shifts on two axes, the second shifts
			// in X on one side and is dropped on another, and the third is dropped on two sides.
			// For example, mask 12 with box 1 (edge 2) gets offsetX -0.5 on side 3 and is drawn,
			// but is skipped on side 4.
			case 12: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetY += 0.5;
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							renderContext.offsetX -= 0.5;
						} else if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 13: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetZ -= 0.5;
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							renderContext.offsetX -= 0.5;
						} else if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 14: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetZ -= 0.5;
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							renderContext.offsetX -= 0.5;
						} else if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 15: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetY += 0.5;
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							renderContext.offsetX -= 0.5;
						} else if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 16-19 mirror masks 12-15, with offsetDepth +0.5 in place of offsetX -0.5.
			case 16: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetY += 0.5;
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							renderContext.offsetDepth += 0.5;
						} else if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 17: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetZ -= 0.5;
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							renderContext.offsetDepth += 0.5;
						} else if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 18: {
				switch (edge) {
					case 1: {
						if (side == 5) {
							renderContext.offsetZ -= 0.5;
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 2) {
							renderContext.offsetDepth += 0.5;
						} else if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 19: {
				switch (edge) {
					case 1: {
						if (side == 4) {
							renderContext.offsetY += 0.5;
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 3) {
							renderContext.offsetDepth += 0.5;
						} else if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 20-23 shift only the first box, in X on two sides, then drop the second box on
			// one side and the third on two sides.
			case 20: {
				switch (edge) {
					case 1: {
						if (side == 3 || side == 5) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 21: {
				switch (edge) {
					case 1: {
						if (side == 2 || side == 4) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 22: {
				switch (edge) {
					case 1: {
						if (side == 2 || side == 5) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 23: {
				switch (edge) {
					case 1: {
						if (side == 3 || side == 4) {
							renderContext.offsetX -= 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			// Masks 24-27 match masks 20-23, with offsetDepth +0.5 instead of offsetX -0.5.
			case 24: {
				switch (edge) {
					case 1: {
						if (side == 3 || side == 5) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 25: {
				switch (edge) {
					case 1: {
						if (side == 2 || side == 4) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 26: {
				switch (edge) {
					case 1: {
						if (side == 2 || side == 5) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 4) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 3 || side == 5) {
							return false;
						}
						break;
					}
				}
				break;
			}
			case 27: {
				switch (edge) {
					case 1: {
						if (side == 3 || side == 4) {
							renderContext.offsetDepth += 0.5;
						}
						break;
					}
					case 2: {
						if (side == 5) {
							return false;
						}
						break;
					}
					case 3: {
						if (side == 2 || side == 4) {
							return false;
						}
						break;
					}
				}
				break;
			}
		}
		// Any mask above 27, or an edge its mask does not list, ends here and keeps the face with
		// no shift. Offsets are added to rather than assigned, so a shift stacks on whatever the
		// context already holds.
		return true;
	}

	@Override
	public void renderSides(Block2 blockAccess, int x, int y, BlockRenderBounds overrideBounds) {
		// Two boxes go through the inherited side drawing in this order: the lower half of the
		// block, then the upper half of its +x side. overrideBounds is left holding the second
		// box.
		overrideBounds.setBounds(0, 0, 0, 1, 0.5, 1);
		super.renderSides(blockAccess, x, y, overrideBounds);
		overrideBounds.setBounds(0.5, 0.5, 0, 1, 1, 1);
		super.renderSides(blockAccess, x, y, overrideBounds);
	}

	@Override
	public void renderCurrent(int x, int y, int z) {
		ItemStack panelItem = this.getStack();
		// The tile's data must be a valid index into PanelModel.MODELS.
		int model = this.tileEntity.getData();
		PanelModel panelModel = PanelModel.MODELS[model];
		PanelFaces ppf = new PanelFaces();
		BoundsRenderer boundsRenderer = BlockRegistry.boundsRenderer;
		float[] bounds;
		// A model has up to three boxes, and getFaces returns null for an index the model lacks.
		// Each box is written to the registry's shared boundsRenderer as well as to this
		// renderer's context before drawing.
		for (int f = 0; f < 3; ++f) {
			bounds = ppf.getFaces(f, panelModel);
			if (bounds == null) continue;
			boundsRenderer.setBounds(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
			this.renderContext.setBounds(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
			this.renderAllFaces(panelItem, x, y, z);
		}
	}

	@Override
	public void renderAllSides(int x, int y, int z) {
		this.renderContext.panelPass = true;
		int[] coords;
		float[] bounds;
		int model = this.tileEntity.getData();
		PanelModel panelModel = PanelModel.MODELS[model];
		PanelFaces ppf = new PanelFaces();
		for (int f = 0; f < 3; ++f) {
			bounds = ppf.getFaces(f, panelModel);
			if (bounds == null) continue;
			for (int s = 0; s < 6; ++s) {
				// side is set before the face check, so it tracks s even for skipped faces; after
				// the loop it is left at 6, past the six face indices.
				this.side = s;
				if (!this.tileEntity.hasFace(Block.DIRECTIONS[s])) continue;
				this.renderContext.setBounds(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
				// stepFaceBounds supplies the coordinates to draw at for face s; canConnect then
				// receives the model's connection mask, not its table index, together with box
				// index f.
				coords = stepFaceBounds(x, y, z, s);
				if (!this.canConnect(panelModel.connectionMask, f, s)) continue;
				this.renderAllFaces(this.getStack(), coords[0], coords[1], coords[2]);
			}
		}
		this.renderContext.panelPass = false;
		this.side = 6;
	}

}
