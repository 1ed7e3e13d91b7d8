/*
 * Ammo item that joins the guns item group when built; enableGunSound is overridden only so
 * chained setup calls keep the AmmoItem type.
 */
package unnamed;

public class AmmoItem extends AmmoItem2 {

	public AmmoItem(String name, int amount) {
		super(name, amount);
		addModifier(GunsMod.gunsItem);
	}
	
	@Override
	public AmmoItem enableGunSound() {
		super.enableGunSound();
		return this;
	}

}
