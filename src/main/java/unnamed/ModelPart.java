/*
 * Holds one movable piece of a model: a list of boxes compiled lazily into one display list, a
 * translation, rotation angles, and child parts drawn inside its transform. Each part registers
 * itself with its model when constructed and copies the model's texture size. Each box takes the
 * texture offset that is current when the box is added. render, renderWithRotation and postRender
 * all compile the list on first use, then differ in which transforms they apply, whether they draw
 * children and whether they restore the matrix afterwards.
 */
package unnamed;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

public class ModelPart {
	public float textureWidth = 64.0F;
	public float textureHeight = 32.0F;
	private int textureOffsetX;
	private int textureOffsetY;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	public boolean compiled;
	public int displayList;
	public boolean mirror;
	public boolean showModel = true;
	public boolean isHidden;
	public List<ModelBox> cubeList;
	public List<ModelPart> childModels;
	public final String boxName;
	private final MobModel baseModel;
	public float rotationPointX;
	public float rotationPointY;
	public float rotationPointZ;
	private static final String CLASS_ID = "CL_00000874";

	public ModelPart(MobModel baseModel, String boxName) {
		this.cubeList = new ArrayList<>();
		this.baseModel = baseModel;
		// Every part adds itself to its model's cubeList here, so constructing one is enough to
		// register it.
		baseModel.cubeList.add(this);
		this.boxName = boxName;
		this.setTextureSize(baseModel.textureWidth, baseModel.textureHeight);
	}

	public ModelPart(MobModel baseModel) {
		this(baseModel, null);
	}

	public ModelPart(MobModel baseModel, int textureX, int textureY) {
		this(baseModel);
		this.setTextureOffset(textureX, textureY);
	}

	public void addChild(ModelPart child) {
		if (this.childModels == null) {
			this.childModels = new ArrayList<>();
		}

		this.childModels.add(child);
	}

	/**
	 * Writes the angles of the part passed in, not of this part.
	 */
	public void setRotation(ModelPart part, float x, float y, float z) {
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}

	public void addPart(ModelPart part) {
		this.addChild(part);
	}

	public ModelPart setTextureOffset(int textureX, int textureY) {
		this.textureOffsetX = textureX;
		this.textureOffsetY = textureY;
		return this;
	}

	public ModelPart addNamedBox(String name, float x, float y, float z, int width, int height, int depth) {
		// When the part has no name, string concatenation gives "null." followed by the box name.
		String fullName = boxName + "." + name;
		TextureOffset textureOffset = baseModel.getTextureOffset(fullName);
		// The looked-up offset replaces this part's current offset, so boxes added afterwards with
		// addBox use it as well.
		this.setTextureOffset(textureOffset.textureOffsetX, textureOffset.textureOffsetY);
		this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F).setBoxName(fullName));
		return this;
	}

	public ModelPart addBox(float x, float y, float z, int width, int height, int depth) {
		this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
		return this;
	}

	/**
	 * Unlike addBox this returns nothing, so it cannot be chained.
	 */
	public void addInflatedBox(float x, float y, float z, int width, int height, int depth, float inflate) {
		this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, inflate));
	}

	/**
	 * Stores into the offset fields, which the render methods multiply by scale; the rotationPoint
	 * fields are separate and are translated without scaling.
	 */
	public void setRotationPoint(float x, float y, float z) {
		this.offsetX = x;
		this.offsetY = y;
		this.offsetZ = z;
	}

	@SideOnly(Side.CLIENT)
	public void render(float scale) {
		if (!this.isHidden && this.showModel) {
			// The list is compiled with the scale of the first call only; a later call with
			// another scale changes the offset translation but not the box geometry.
			if (!this.compiled) {
				this.compileDisplayList(scale);
			}

			GL.glTranslatef(this.rotationPointX, this.rotationPointY, this.rotationPointZ);
			// With no rotation the matrix is not pushed: a zero offset draws directly, and any
			// other offset is translated and then undone by hand afterwards.
			if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
				if (this.offsetX == 0.0F && this.offsetY == 0.0F && this.offsetZ == 0.0F) {
					GL.glCallList(this.displayList);
					if (this.childModels != null) {
						for (int i = 0; i < this.childModels.size(); ++i) {
							this.childModels.get(i).render(scale);
						}
					}
				} else {
					GL.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
					GL.glCallList(this.displayList);
					if (this.childModels != null) {
						for (int i = 0; i < this.childModels.size(); ++i) {
							this.childModels.get(i).render(scale);
						}
					}

					GL.glTranslatef(-this.offsetX * scale, -this.offsetY * scale, -this.offsetZ * scale);
				}
			} else {
				// Rotations follow the offset in Z, then Y, then X order, each converted from
				// radians at 57.295776 degrees per radian. Children inherit the whole transform
				// before the pop restores the matrix.
				GL.glPushMatrix();
				GL.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
				if (this.rotateAngleZ != 0.0F) {
					GL.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
				}

				if (this.rotateAngleY != 0.0F) {
					GL.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
				}

				if (this.rotateAngleX != 0.0F) {
					GL.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
				}

				GL.glCallList(this.displayList);
				if (this.childModels != null) {
					for (int i = 0; i < this.childModels.size(); ++i) {
						this.childModels.get(i).render(scale);
					}
				}

				GL.glPopMatrix();
			}

			GL.glTranslatef(-this.rotationPointX, -this.rotationPointY, -this.rotationPointZ);
		}

	}

	@SideOnly(Side.CLIENT)
	public void renderWithRotation(float scale) {
		if (!this.isHidden && this.showModel) {
			if (!this.compiled) {
				this.compileDisplayList(scale);
			}

			// Unlike render, this ignores the rotationPoint fields and child parts and rotates in
			// Y, X, Z order.
			GL.glPushMatrix();
			GL.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
			if (this.rotateAngleY != 0.0F) {
				GL.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
			}

			if (this.rotateAngleX != 0.0F) {
				GL.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
			}

			if (this.rotateAngleZ != 0.0F) {
				GL.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
			}

			GL.glCallList(this.displayList);
			GL.glPopMatrix();
		}

	}

	/**
	 * Second name of postRender: moves the matrix to this part so that what follows is drawn on it.
	 */
	public void applyTransform(float scale) {
		this.postRender(scale);
	}

	@SideOnly(Side.CLIENT)
	public void postRender(float scale) {
		if (!this.isHidden && this.showModel) {
			if (!this.compiled) {
				this.compileDisplayList(scale);
			}

			// The transform is left applied with no push or pop, so the caller must save and
			// restore the matrix around this call; rotationPoint is not applied here.
			if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
				if (this.offsetX != 0.0F || this.offsetY != 0.0F || this.offsetZ != 0.0F) {
					GL.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
				}
			} else {
				GL.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
				if (this.rotateAngleZ != 0.0F) {
					GL.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
				}

				if (this.rotateAngleY != 0.0F) {
					GL.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
				}

				if (this.rotateAngleX != 0.0F) {
					GL.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
				}
			}

		}
	}

	// Records every box of this part into one display list, done once.
	@SideOnly(Side.CLIENT)
	private void compileDisplayList(float scale) {
		// Each box is written at the given scale into the tessellator buffer before the list is
		// finished. Setting compiled makes every later call reuse displayList.
		this.displayList = DisplayLists.genLists(1);
		Tessellators.init();
		BufferBuilder buffer = Tessellators.getBuffer();

		for (ModelBox box : this.cubeList) {
			box.render(buffer, scale);
		}

		DisplayLists.newList(displayList, Tessellators.compileMode(VertexFormats.ENTITY));
		this.compiled = true;
	}

	public ModelPart setTextureSize(int textureWidth, int textureHeight) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		return this;
	}
}
