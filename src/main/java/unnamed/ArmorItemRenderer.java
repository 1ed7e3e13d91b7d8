/*
 * Places an armor item's model for each display type and hands the drawing to an
 * ArmorPartRenderer. renderItem reads the ArmorItem from the stack and applies a transform for the
 * view. renderPart then uses the item's first equip slot to pick one delegate method: HEAD to
 * renderHead, BODY to renderFullArmor, BRACERS to renderHands, LEGS to renderLegs, PNV to
 * renderBoots.
 */
package unnamed;

public class ArmorItemRenderer implements ItemRenderable {

    private final ArmorPartRenderer delegate;

    public ArmorItemRenderer(ArmorPartRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handleRenderType(ItemStack item, DisplayType type)  {
        // Claims every display type, so renderItem is called for all of them.
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(DisplayType type, ItemStack item, RenderHelper helperType) {
        return false;
    }

    @Override
    public void renderItem(DisplayType type, ItemStack item, Object... data) {
        // Needs the stack's item to be an ArmorItem with at least one category, since only the
        // first category picks the part.
        ArmorItem armor = (ArmorItem) item.getItem();
        switch (type) {
            case EQUIPPED_FIRST_PERSON:
                GL.glPushMatrix();
                GL.glTranslatef(1.1F, -0.2F, -0.0F);

                GL.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(5.0F, 0.0F, 0.0F, 1.0F);
                GL.glRotatef(15F, 1.0F, 0.0F, 0.0F);

                renderPart(armor.getCategories().get(0), type);

                GL.glPopMatrix();
                return;
            case EQUIPPED:
                GL.glPushMatrix();

                GL.glRotatef(120F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(180F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(-160F, 0.0F, 0.0F, 1.0F);

                GL.glTranslatef(0.3F, -0.9F, 0.2F);

                GL.glScalef(1.2F, 1.2F, 1.2F);

                renderPart(armor.getCategories().get(0), type);

                GL.glPopMatrix();
                return;
            case INVENTORY:
                // Unlike the other cases, this one has no push/pop, so its translate, rotations
                // and scale stay on the current matrix after return.
                GL.glTranslatef(8.0F, 20.0F, 0.0F);

                GL.glRotatef(-15.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(180F, 0.0F, 0.0F, 1.0F);

                float scale = 12.0F;
                // The negative X factor mirrors the model horizontally while enlarging it 12 times
                // on every axis.
                GL.glScalef(-scale, scale, scale);

                renderPart(armor.getCategories().get(0), type);
                return;
            case ENTITY:
                GL.glPushMatrix();
                GL.glRotatef(90F, 1.0F, 0.0F, 0.0F);
                GL.glTranslatef(-0.0F, -1.3F, 0.05F);
                GL.glScalef(1.5F, 1.5F, 1.5F);

                renderPart(armor.getCategories().get(0), type);

                GL.glPopMatrix();
                break;
        }
    }

    @Override
    public void handleItemEvent(DisplayType type, ItemStack stack, Object... data) {

    }

    /**
     * Slots not listed here draw nothing.
     */
    private void renderPart(ItemGrid2.EquipSlot slot, DisplayType type) {
        switch (slot) {
            case HEAD:
                delegate.renderHead(type);
                break;
            case BODY:
                delegate.renderFullArmor(type);
                break;
            case BRACERS:
                delegate.renderHands(type);
                break;
            case LEGS:
                delegate.renderLegs(type);
                break;
            case PNV:
                delegate.renderBoots(type);
                break;
        }
    }
}
