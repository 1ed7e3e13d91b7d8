/*
 * An attack source that separates the entity that dealt the hit from the entity credited with it.
 * getDirectAttacker returns the former and getAttacker returns the latter, which may be null.
 */
package unnamed;

public class IndirectDamageSource extends AttackDamageSource {
    public Entity trueAttacker;

    public IndirectDamageSource(String name, Entity attacker, Entity trueAttacker) {
        super(name, attacker);
        this.trueAttacker = trueAttacker;
    }

    @Override
    public Entity getDirectAttacker() {
        return this.attacker;
    }

    @Override
    public Entity getAttacker() {
        return this.trueAttacker;
    }

    @Override
    public ChatComponent createDeathMessage(EntityLiving entityLiving) {
        // When no true attacker is set, the direct attacker's name is used instead. No held item
        // is looked up in that case, so the plain death key applies.
        String trueAttackerName = this.trueAttacker == null ? this.attacker.getDisplayName() : this.trueAttacker.getDisplayName();
        ItemStack heldItem = this.trueAttacker instanceof EntityLiving ? ((EntityLiving)this.trueAttacker).getHeldItem() : null;
        String deathKey = "death.attack." + this.damageType;
        String itemDeathKey = deathKey + ".item";
        return heldItem != null && heldItem.hasDisplayName() && Translations.hasTranslation(itemDeathKey) ? new TranslatableText(itemDeathKey, new Object[] { entityLiving.getDisplayName(), trueAttackerName, heldItem.getTextComponent() }) : new TranslatableText(deathKey, new Object[] { entityLiving.getDisplayName(), trueAttackerName });
    }
}
