/*
 * Draws the Helsing model with its baraban and one bolt part per round in the item's ammo tag,
 * plus a mount and scope when a scope is named. The model comes from a ResourceLocation rather
 * than from GunAssets. renderItem, onPerspective and afterRender do nothing, so no casings are
 * placed.
 */
package unnamed;

import unnamed.AttachmentItem.PartType;
import unnamed.ItemRenderable.DisplayType;

public class HelsingRenderer extends GunRenderer {
	public HelsingRenderer(WeaponBase gun) {
	   super(new ModelHolder(new ResourceLocation("guns", "models/weapons/helsing_metro.tlo")), gun);
       equipped = true;
       
	}
        @Override
        public void renderWorldItem(ItemStack item) {
          float scale = 0.1F;
            GL.glScalef(scale, scale, scale);
            renderModel(item, DisplayType.INVENTORY);
            afterRender(item, DisplayType.INVENTORY);
        }
        @Override
        public void renderModel(ItemStack item, DisplayType display) {
            String scope;
            RenderList li;
            li = GlState.begin(false);
            // tagCompound is dereferenced directly, so it must be non-null here. An ammo of 0
            // draws no bolt parts; 3 draws bolt_1, bolt_2 and bolt_3, so the model needs a part
            // named for each possible count.
            int need = item.tagCompound.getInteger("ammo");
            GunAssets.GunTextures.helsingTextures.drawWithEmission(li,true,2.0f);
            model.drawPart("helsing",li);
            model.drawPart("baraban",li);
            // one bolt part per loaded round
            for(int i=1;i<=need;i++){model.drawPart("bolt_"+i,li);}
            MaterialSet.disableLayers(li);
            if(item.hasAttachments()){
                prepareDisplay(display);
                scope = getScopeName(item,PartType.scope);
			// Any non-empty scope name adds planka_vintil with emission 13 first, even a name that
			// none of the branches below match.
			if(scope.equals("")==false) {
				GunAssets.GunTextures.prevedTextures.drawWithEmission(li, true,13);
                model.drawPart("planka_vintil",li);
                MaterialSet.disableLayers(li);
                }
			if(scope.equals("scope_rusarm")) {
                setSightView(true,display);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(li, true,1);
                model.drawPart("scope_rusarm",li);
                MaterialSet.disableLayers(li);
                }    
			if(scope.equals("scope_okr3")) {
				setSightView(true,display);
				GunAssets.AttachmentTextures.scopeOkr3Textures.drawWithEmission(li, true,1);
				model.drawPart("scope_okr3",li);
                MaterialSet.disableLayers(li);
			}if(scope.equals("scope_pk06")) {
				setSightView(true,display);
				GunAssets.AttachmentTextures.ppGunModsTextures.drawWithEmission(li, true,1);
				model.drawPart("scope_pk06",li);
                MaterialSet.disableLayers(li);
			}if(scope.equals("scope_col_open")) {
				setSightView(true,display);
				GunAssets.AttachmentTextures.scopeColOpenTextures.drawWithEmission(li, true,1);
				model.drawPart("scope_col_open",li);
                MaterialSet.disableLayers(li);
			}if(scope.equals("scope_2x")){
				setMagnifiedView(true,display);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(li, false,0);
				model.drawPart("scope_2x",li);
                MaterialSet.disableLayers(li);
			}if(scope.equals("scope_optik")){
				setMagnifiedView(true,display);
				GunAssets.AttachmentTextures.scopeOptikTextures.drawWithEmission(li, false,0);
				model.drawPart("scope_optik",li);
                MaterialSet.disableLayers(li);
			}
			
		}
		TextureManager.activateBaseUnit();
          GlState.end();

        }
        @Override
	public void onPerspective(DisplayType dt) {
	
	}

	
	@Override
	public void afterRender(ItemStack is, DisplayType dt) {
            
	}

	@Override
	public void renderItem(ItemStack itemStack, ItemRenderable.DisplayType disType, PlayerEntity2 playerIn) {

	}

	@Override
	public void setupAnimations() {
		// Only clears firing.
		firing = false;
	}

}
