/*
 * Draws a rifle model with optional sight attachments and places it in the player's view.
 * renderWorldItem scales the model down and reuses renderModel with the inventory display type.
 * renderModel draws the body and bolt inside a pushed matrix. If the stack has attachments, it
 * then applies the display-type transform and draws a rail plus one sight chosen by name.
 * renderItem picks a position and rotation, both offset by viewBob.x, and passes them to the base
 * class.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * Renders the model from GunAssets.vityazModel, with scope selection done by one switch.
 */
public class AkRenderer2 extends GunRenderer {
	public AkRenderer2(WeaponBase myGun) {
		super(new ModelHolder(GunAssets.vityazModel), myGun);
		equipped = true;
	}

	@Override
	public void renderWorldItem(ItemStack stack) {
		// Every axis shrinks to a tenth, so the world item is the inventory layout at one tenth
		// size.
		GL.glScalef(0.1f, 0.1f, 0.1f);
		this.renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack stack, ItemRenderable.DisplayType type) {
		// All draws below go into this list until GlState.end, and each material set is cleared
		// with disableLayers before the next one is bound.
		RenderList list = GlState.begin(false);
		// The push/pop keeps the bolt translation local, so applyDisplayType later starts from the
		// matrix that was current on entry.
		GL.glPushMatrix();
		{
			GunAssets.GunTextures.vityazTextures.drawMaterials(list);
			// The body is drawn before the translate, so only the bolt moves: with kickback 0.5
			// the bolt sits 5 units along z.
			model.drawPart("body", list);

			// the bolt is shifted along the barrel by the current slide offset
			GL.glTranslatef(0, 0, 10f * kickback);
			model.drawPart("zatvor", list);
			MaterialSet.disableLayers(list);
		}
		GL.glPopMatrix();

		if (stack.hasAttachments()) {
			applyDisplayType(type);

			String scopeType = this.getScopeName(stack, AttachmentItem.PartType.scope);
			// The switch runs only inside the non-empty check, so an empty name never reaches it
			// and an unknown name draws just the rail.
			if (!scopeType.isEmpty()) {
				GunAssets.AttachmentTextures.akPlankaTextures.drawWithEmission(list, false, 0f);
				model.drawPart("ak_planka", list);
				MaterialSet.disableLayers(list);

				// The first four sights use setupScope with emission strength 1, while scope_2x
				// and scope_optik use setupSight and share the optik material with emission off.
				switch (scopeType) {
					case "scope_rusarm":
						this.setupScope(true, type);
						GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1f);
						model.drawPart("scope_rusarm", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_okr3":
						this.setupScope(true, type);
						GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list,true,1f );
						model.drawPart("scope_okr3", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_pk06":
						this.setupScope(true, type);
						GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1f);
						model.drawPart("scope_pk06", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_col_open":
						this.setupScope(true, type);
						GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1f);
						model.drawPart("scope_col_open", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_2x":
						this.setupSight(true, type);
						GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0f);
						model.drawPart("scope_2x", list);
						MaterialSet.disableLayers(list);
						break;
					case "scope_optik":
						this.setupSight(true, type);
						GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0f);
						model.drawPart("scope_optik", list);
						MaterialSet.disableLayers(list);
						break;
				}
			}
		}
		// No final disable is needed because every case clears its own layers.
		GlState.end();
	}

	@Override
	public void renderItem(ItemStack stack, ItemRenderable.DisplayType type, PlayerEntity2 entity) {
		Vector3f position;
		Vector3f rotation;

		// hip pose unless equipped or aiming
		if (type != ItemRenderable.DisplayType.EQUIPPED && game.gameSettings.thirdPersonView <= 0) {
			position = new Vector3f(-0.3f + viewBob.x / 4.0f, -0.1f,0.4f);
			// With viewBob.x at 0.4, x becomes -0.2 and the z rotation -0.365.
			rotation = new Vector3f(1.2f,viewBob.x/10f,-0.6f+viewBob.x/1.7f);
		} else {
			position = new Vector3f(-0.28f + viewBob.x / 4.0f, -0.18f, 0.48000002f);
			rotation = new Vector3f(1.7f,viewBob.x/10f,-0.6f+viewBob.x/1.7f + 0.45f);
		}
		super.applySleeveTransform(stack, rotation, position, true, ShellCasingRenderer.CasingType.SLEEVE_545, entity);
	}

	@Override
	public void setupAnimations() {
		// Each setup clears firing and changes nothing else.
		firing = false;
	}

	public Texture2 getBodyModel()
	{
		return GunAssets.GunTextures.ak74mTextures.getDiffuse();
	}
}
