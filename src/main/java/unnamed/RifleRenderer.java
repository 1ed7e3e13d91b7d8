/*
 * Draws the tihar railgun with its fixed rail, electric and panel parts, and with the handle,
 * stock, magazine and scope attachments chosen on the stack. renderItem and afterRender do
 * nothing, so no held pose or casing is produced. For the handle, stock and magazine slots an
 * empty name draws a stock part and one specific name draws the alternative; any other name draws
 * nothing for that slot.
 */
package unnamed;

import unnamed.ItemRenderable.DisplayType;

public class RifleRenderer extends GunRenderer {
	public RifleRenderer(WeaponBase weapon) {
		super(new ModelHolder(GunAssets.railgunModel), weapon);
		this.equipped = true;
	}

	@Override
	public void renderItem(ItemStack itemStack, DisplayType displayType, PlayerEntity2 player) {
	}

	@Override
	public void afterRender(ItemStack itemStack, DisplayType displayType) {
	}

	@Override
	public void renderWorldItem(ItemStack itemStack) {
		GL.glScalef(0.1F, 0.1F, 0.1F);
		renderModel(itemStack, DisplayType.INVENTORY);
		// afterRender is empty in this class, so the call only has an effect if a subclass
		// overrides it.
		afterRender(itemStack, DisplayType.INVENTORY);
	}

	@Override
	public void renderModel(ItemStack itemStack, DisplayType displayType) {
		RenderList list = GlState.begin(false);
		
		GunAssets.GunTextures.tiharTextures.drawWithEmission(list, false, 0);
		model.drawPart("tihar", list);
		MaterialSet.disableLayers(list);

		// relsa is drawn with a plainly bound texture before the electric layer group is enabled.
		TextureManager.bind(GunAssets.AttachmentTextures.relsaModel);

		model.drawPart("relsa", list);
		GunAssets.AttachmentTextures.relsaElectroTextures.drawWithEmission(list, false, 0);
		model.drawPart("electric", list);
		MaterialSet.disableLayers(list);

		// tablo also uses a plain bind with no layer group of its own.
		TextureManager.bind(GunAssets.AttachmentTextures.tiharRailgunPanelModel);
		model.drawPart("tablo", list);
		
		// Without attachments only the fixed parts are drawn, so even the stock handle, stock,
		// magazine and scope parts are skipped.
		if(itemStack.hasAttachments()) {
			applyDisplay(displayType);
			
			final String handle = getScopeName(itemStack, AttachmentItem.PartType.handlepistol);
			// The texture group is enabled even when neither branch draws, as with an unknown
			// handle name.
			GunAssets.AttachmentTextures.tiharModsTextures.drawWithEmission(list, false, 0);
			if(handle.equals("rukoat_tihar_sniper")) {
				model.drawPart("rukoat_tihar_sniper", list);
			}
			if(handle.equals("")) {
				model.drawPart("rukoat_tihar_stok", list);
			}
			MaterialSet.disableLayers(list);

			// getScopeName is called with a different part type for each slot, and an empty result
			// picks the stock part.
			final String stock = getScopeName(itemStack, AttachmentItem.PartType.butt);
			GunAssets.AttachmentTextures.prikRelsaTextures.drawWithEmission(list, false, 0);
			if(stock.equals("prik_relsa_sniper")) {
				model.drawPart("prik_relsa_sniper", list);
			}
			if(stock.equals("")) {
				model.drawPart("prik_relsa_stok", list);
			}
			MaterialSet.disableLayers(list);

			final String magazine = getScopeName(itemStack, AttachmentItem.PartType.magazine);
			GunAssets.AttachmentTextures.tiharModsTextures.drawWithEmission(list, false, 0);
			if(magazine.equals("mag_tihar_18")) {
				model.drawPart("mag_tihar_18", list);
			}
			if(magazine.equals("")) {
				model.drawPart("mag_tihar_9", list);
			}
			MaterialSet.disableLayers(list);

			final String scope = getScopeName(itemStack, AttachmentItem.PartType.scope);
			// With no scope, the built-in scope_tihar_stok part is drawn with emission 2; a named
			// scope replaces it and gets its offset or zoom first.
			if(scope.equals("")) {
				GunAssets.GunTextures.tiharTextures.drawWithEmission(list, true, 2);
				model.drawPart("scope_tihar_stok", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_rusarm")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1);
				model.drawPart("scope_rusarm", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_okr3")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(list, true, 1);
				model.drawPart("scope_okr3", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_pk06")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(list, true, 1);
				model.drawPart("scope_pk06", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_col_open")) {
				applyScopeOffset(true, displayType);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(list, true, 1);
				model.drawPart("scope_col_open", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_2x")) {
				applyScopeZoom(true, displayType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
				model.drawPart("scope_2x", list);
				MaterialSet.disableLayers(list);
			}
			if(scope.equals("scope_optik")) {
				applyScopeZoom(true, displayType);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(list, false, 0);
				model.drawPart("scope_optik", list);
				MaterialSet.disableLayers(list);
			}
			
		}
		// Returns to the base texture unit and clears the list's reserved flag before GlState.end.
		TextureManager.activateBaseUnit();
		list.setReserved(false);
		GlState.end();
	}

	@Override
	public void setupAnimations() {
		// Only clears firing.
		this.firing = false;
	}

	@Override
	public void onPerspective(DisplayType displayType) {
	}

}
