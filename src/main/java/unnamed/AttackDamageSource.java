/*
 * A damage source tied to one attacking entity. It builds a death message from translation keys
 * derived from damageType, and it counts as a mob attack when the attacker is living but not a
 * PlayerEntity2.
 */
package unnamed;

public class AttackDamageSource extends DamageSource {
    public Entity attacker;

    public AttackDamageSource(String name, Entity attacker) {
        super(name);
        this.attacker = attacker;
    }

    @Override
    public Entity getAttacker() {
        return this.attacker;
    }

    @Override
    public ChatComponent createDeathMessage(EntityLiving entityLiving) {
        // Only a living attacker can supply a held item; any other attacker leaves this null,
        // which forces the plain message.
        ItemStack heldItem = this.attacker instanceof EntityLiving ? ((EntityLiving)this.attacker).getHeldItem() : null;
        String deathKey = "death.attack." + this.damageType;
        String itemDeathKey = deathKey + ".item";
        // With damageType "mob", the key "death.attack.mob.item" is used only if the held item has
        // a custom name and that key has a translation; otherwise "death.attack.mob" gets just the
        // victim's and attacker's names.
        return heldItem != null && heldItem.hasDisplayName() && Translations.hasTranslation(itemDeathKey) ? new TranslatableText(itemDeathKey, new Object[] { entityLiving.getDisplayName(), this.attacker.getDisplayName(), heldItem.getTextComponent() }) : new TranslatableText(deathKey, new Object[] { entityLiving.getDisplayName(), this.attacker.getDisplayName() });
    }

    @Override
    public boolean isMobAttack() {
        return this.attacker != null && this.attacker instanceof EntityLiving && !(this.attacker instanceof PlayerEntity2);
    }
}
