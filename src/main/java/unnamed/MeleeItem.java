/*
 * Melee weapon in the guns item group, drawn full 3D, with no icons registered. A left click by
 * the local client player starts a knife swing when the first-person renderer is free. The result
 * always comes from ChargedWeapon.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MeleeItem extends ChargedWeapon {

	public MeleeItem(String name) {
		super(name);
		addModifier(GunsMod.gunsItem);
	}
	
	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		
	}
	
	@Override
	public boolean onLeftClick(EntityLiving player, ItemStack item) {
		if (item.getItem() instanceof MeleeItem) {
			if (player == GameClient.getInstance().player) {
				HeldItemRenderer2 handler = (HeldItemRenderer2) StencilRegistry.findRenderer(item, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
				if (handler.isFreeToAct()) {
					handler.startKnifeSwing();
				}
			}
		}
		
		return super.onLeftClick(player, item);
	}

}
