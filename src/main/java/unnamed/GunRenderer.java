/*
 * Draws a weapon's model in first person, third person held, inventory and dropped-entity views by
 * stacking OpenGL transforms built from @Tunable Transform3 fields, then calling the subclass's
 * renderModel. renderItem is the entry point. When rendering is enabled and the stack is the
 * player's held item in a hand view, it runs updateState, beginUpdate, the aim, sway, sprint,
 * knockback and flash updates, then endUpdate, in that order, and then dispatches on the display
 * type. The first-person path blends base, aim, sprint, sway and recoil terms in
 * applyAllTransform, then draws the gun, the muzzle flash and both arms inside nested push/pop
 * pairs. knockback, aimProgress, sprintProgress and sway are aliases of inherited vectors, so the
 * transforms read whatever the inherited update calls leave in them. Many later methods forward
 * under several names to a handful of inherited operations.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

/**
 * Subclasses supply renderModel and renderWorldItem and may override the empty onPerspective and
 * afterRender hooks. Each placement method reads its Transform3 fields on every call rather than
 * caching them.
 */
@ClientOnly
public abstract class GunRenderer extends FlagHolder {

    public ModelHolder model;
    /**
     * Gates renderEquippedItem and renderEntityEquipped: while false, neither applies its
     * placement transform nor calls onPerspective, though renderEquippedItem still draws the
     * third-person flash.
     */
    public boolean equipped;

    public GunRenderer(ModelHolder model, WeaponBase weapon) {
        super(weapon);
        this.model = model;

        // Fifteen zero-filled slots that getScopePosition indexes by a scope's position among
        // registered scope attachments; the final field has no initializer, so it must be assigned
        // here.
        this.aimPositionScopes = new Transform3[15];
        for (int i = 0; i < this.aimPositionScopes.length; i++)
            this.aimPositionScopes[i] = new Transform3(0, 0, 0);
    }

    @Override
    public void init() {
        super.init();

        // After super.init, each of these four non-final transforms that is null gets the same
        // value as its field initializer.
        if(this.inHudPosition == null) this.inHudPosition = new Transform3(23, 7, -700);
        if(this.inHudRotation == null) this.inHudRotation = new Transform3(0f, 80f, -176f);
        if(this.inHudScale == null) this.inHudScale = new Transform3(5, 5, 5);

        if(this.flashRotationVector == null) this.flashRotationVector = new Transform3(0, 0, 0);
    }

    /**
     * Gun placement inside the first-person frame, added to offset slot 2; gunRotation pairs with
     * slot 3.
     */
    @Tunable(name = "gunPosition")
    @ClientOnly
    public final Transform3 gunPosition = new Transform3(0f, 0f, 1.75f);

    @Tunable(name = "gunRotation")
    @ClientOnly
    public final Transform3 gunRotation = new Transform3(0f, 0f, 0f);

    @Tunable(name = "gunScale")
    @ClientOnly
    public final Transform3 gunScale = new Transform3(1f, 1f, 1f);

    /**
     * In renderFirstPerson, x scales the backward Z pull per unit of knockback.x when not sighted:
     * knockback.x 1 gives -0.333, versus a fixed factor of 0.02 when sighted. y and z scale random
     * sideways and vertical shake, which is zero by default. applyAllTransform subtracts the same
     * x term again when neither aim flag is set.
     */
    @Tunable(name = "maxKnockAnimation")
    @ClientOnly
    public final Transform3 maxKnockAnimation = new Transform3(0.333f, 0f, 0f);

    /**
     * Degrees about X subtracted per unit of knockback.x in applyAllTransform: with 1.5 and
     * knockback.x 2, the gun tilts by -3°.
     */
    @Tunable(name = "maxKnockRotation")
    @ClientOnly
    public final Transform3 maxKnockRotation = new Transform3(1.5f, 0f, 0f);

    /**
     * applyAllTransform runs before the first push, so its rotations and translations remain on
     * the caller's matrix after return. The three pushes below are matched by three pops.
     */
    public void renderFirstPerson(ItemStack stack) {
        boolean hasSilencer = false;
        if (stack != null && stack.getItem() != null && stack.isWeapon()) {
            // With a scope zoom of 2 or more and heavy recoil, nothing is drawn this frame.
            // recoilFactor only decays by 0.06 per unit of stepScale, e.g. 0.03 when stepScale is
            // 0.5.
            if (((WeaponBase) stack.getItem()).getScopeZoom(stack) >= 2 && this.heavyRecoil) {
                recoilFactor -= stepScale * 0.06F;
                return;
            }
            hasSilencer = ((WeaponBase) stack.getItem()).hasSilencerAlt(stack);
        }
        this.applyAllTransform(stack);
        GL.glPushMatrix();
        // Recoil shake: random X and Y offsets centred on zero, scaled by knockback.y or
        // knockback.z times the matching maxKnockAnimation axis, plus a Z pull back by
        // knockback.x.
        GL.glTranslatef((GameClient.world.random.nextFloat() - 0.5f) * this.knockback.y * this.maxKnockAnimation.y, (GameClient.world.random.nextFloat() - 0.5f) * this.knockback.z * this.maxKnockAnimation.z, (-this.knockback.x * (sighted ? 0.02f : this.maxKnockAnimation.x)));
        GL.glPushMatrix();
        {
            // Gun placement on top of the shake. Rotations go X, then Z, then Y, the order every
            // tunable rotation triple in this class uses; swapping them changes the result for
            // combined angles.
            GL.glTranslatef(this.gunPosition.x + offsetX(2), this.gunPosition.y + offsetY(2), this.gunPosition.z + offsetZ(2));
            GL.glRotatef(this.gunRotation.x + offsetX(3), 1, 0, 0);
            GL.glRotatef(this.gunRotation.z + offsetZ(3), 0, 0, 1);
            GL.glRotatef(this.gunRotation.y + offsetY(3), 0, 1, 0);

            GL.glPushMatrix();
            {
                // gunScale sits inside its own push, so it resizes only the model; the flash uses
                // flashScale instead.
                GL.glScalef(this.gunScale.x, this.gunScale.y, this.gunScale.z);
                GL.glEnable(GL11.GL_BLEND);
                // GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA give standard
                // alpha blending.
                if (!GlState.renderDisabled) GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                this.renderModel(stack, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
            }
            GL.glPopMatrix();

            // Drawn after the scale pop but before the gun pop, so the flash follows gunPosition
            // and gunRotation but not gunScale.
            this.renderFlash(stack, hasSilencer);
            GL.glPopMatrix();
            // The arms are drawn after the gun frame is popped, so they sit relative to the
            // all-transform and shake frame and do not move with gunPosition or gunRotation.
            this.renderRightHand();
            this.renderLeftHand();

            // Blending stays enabled across the flash and both arms and is switched off only after
            // all three are drawn.
            GL.glDisable(GL11.GL_BLEND);
        }
        GL.glPopMatrix();
    }

    /**
     * Whole-view placement read by applyAllTransform with offset slots 0 (translation) and 1
     * (rotation); allScale is applied before the rotations.
     */
    @Tunable(name = "allPosition")
    @ClientOnly
    public final Transform3 allPosition = new Transform3(0f, 0f, 0f);

    @Tunable(name = "allRotation")
    @ClientOnly
    public final Transform3 allRotation = new Transform3(0f, 0f, 0f);

    @Tunable(name = "allScale")
    @ClientOnly
    public final Transform3 allScale = new Transform3(1f, 1f, 1f);

    /**
     * Sprint targets weighted by sprintProgress: the translation uses its x, y and z components
     * per axis, while all three rotation terms use sprintProgress.x.
     */
    @Tunable(name = "sprintingTranslate")
    @ClientOnly
    public final Transform3 sprintingTranslate = new Transform3(-0.15f, 0.3f, -0.2f);

    @Tunable(name = "sprintingRotation")
    @ClientOnly
    public final Transform3 sprintingRotation = new Transform3(1f, 15f, -20f);

    /**
     * Aim translation target used when neither aiming nor scopeAiming is set; every axis is
     * weighted by aimProgress.x alone.
     */
    @Tunable(name = "aimPosition")
    @ClientOnly
    public final Transform3 aimPosition = new Transform3(0.995f, 0.375f, 0.03f);

    /**
     * Degrees added per axis times aimProgress.x. At full aim with the defaults, the gun turns
     * -0.5° about X, -0.6° about Z and 3° about Y.
     */
    @Tunable(name = "aimRotation")
    @ClientOnly
    public final Transform3 aimRotation = new Transform3(-0.5f, 3, -0.6f);

    /**
     * Fallback returned by getScopePosition when the stack names no scope, or names one that is
     * not a registered scope attachment.
     */
    @Tunable(name = "aimPositionScope")
    @ClientOnly
    public final Transform3 aimPositionScope = new Transform3(0f, 0f, 0f);

    @Tunable(name = "aimPositionScopes")
    @ClientOnly
    public final Transform3[] aimPositionScopes;

    /**
     * Builds the shared first-person frame: fixed base rotations, tunable placement and scale,
     * then rotations and a translation that blend aim, sprint, sway and recoil. It draws nothing
     * and does not push, so it must run inside a matrix the caller can restore.
     */
    public void applyAllTransform(ItemStack stack) {
        GL.glRotatef(27, 0, 0, 1);
        GL.glRotatef(86, 0, 1, 0);
        GL.glTranslatef(this.allPosition.x + offsetX(0), this.allPosition.y + offsetY(0), this.allPosition.z + offsetZ(0));
        GL.glScalef(this.allScale.x, this.allScale.y, this.allScale.z);
        // X tilt example with defaults, allRotation.x 0, aimProgress.x 1, knockback.x 0.5 and no
        // sprint: -0.5 - 0.75 = -1.25°, plus offsetX(1).
        GL.glRotatef(this.allRotation.x + this.aimProgress.x * this.aimRotation.x - this.knockback.x * this.maxKnockRotation.x + this.sprintProgress.x * this.sprintingRotation.x + offsetX(1), 1, 0, 0);
        GL.glRotatef(this.allRotation.z + this.aimProgress.x * this.aimRotation.z + this.sprintProgress.x * this.sprintingRotation.z + offsetZ(1), 0, 0, 1);
        GL.glRotatef(this.allRotation.y + this.sprintProgress.x * this.sprintingRotation.y + this.aimProgress.x * this.aimRotation.y + offsetY(1), 0, 1, 0);
        // With neither aim flag set, the target is aimPosition with a Z recoil pull. With either
        // flag set, the target comes from getScopePosition and the Z recoil term is left out. Both
        // branches add sway.y times -2 on Y, so sway.y 0.1 lowers the gun by 0.2.
        if (!this.aiming && !this.scopeAiming)
            GL.glTranslatef(this.aimProgress.x * this.aimPosition.x + this.sprintProgress.x * this.sprintingTranslate.x, this.aimProgress.x * this.aimPosition.y + this.sprintProgress.y * this.sprintingTranslate.y + this.sway.y * -2f, this.aimProgress.x * this.aimPosition.z + this.sprintProgress.z * this.sprintingTranslate.z - this.knockback.x * this.maxKnockAnimation.x);
        else
            GL.glTranslatef(this.aimProgress.x * this.getScopePosition(stack).x + this.sprintProgress.x * this.sprintingTranslate.x, this.aimProgress.x * this.getScopePosition(stack).y + this.sprintProgress.y * this.sprintingTranslate.y + this.sway.y * -2f, this.aimProgress.x * this.getScopePosition(stack).z + this.sprintProgress.z * this.sprintingTranslate.z);
    }

    @Tunable(name = "equippedPosition")
    @ClientOnly
    public final Transform3 equippedPosition = new Transform3(0f, 0f, 0f);

    @Tunable(name = "equippedRotation")
    @ClientOnly
    public final Transform3 equippedRotation = new Transform3(0f, 0f, 0f);

    @Tunable(name = "equippedScale")
    @ClientOnly
    public final Transform3 equippedScale = new Transform3(1f, 1f, 1f);

    /**
     * Third-person held placement: three fixed base rotations, then the tunable equipped
     * transform, then a Z shift of -height/20 from the holder's Size (height 40 gives -2), then
     * equippedScale.
     */
    private void applyEquippedTransform(Size size) {
        GL.glRotatef(17, 1, 0, 0);
        GL.glRotatef(10, 0, 0, 1);
        GL.glRotatef(18, 0, 1, 0);
        GL.glTranslatef(this.equippedPosition.x, this.equippedPosition.y, this.equippedPosition.z);
        GL.glRotatef(this.equippedRotation.x, 1, 0, 0);
        GL.glRotatef(this.equippedRotation.z, 0, 0, 1);
        GL.glRotatef(this.equippedRotation.y, 0, 1, 0);
        GL.glTranslatef(0, 0, -size.height / 20f);
        GL.glScalef(this.equippedScale.x, this.equippedScale.y, this.equippedScale.z);
    }

    /**
     * Ignores the equipped flag: it always places and draws the model, then calls the afterRender
     * hook with EQUIPPED.
     */
    public void renderEquipped(ItemStack stack, Size size) {
        this.applyEquippedTransform(size);
        this.renderModel(stack, ItemRenderable.DisplayType.EQUIPPED);
        afterRender(stack, ItemRenderable.DisplayType.EQUIPPED);
    }

    /**
     * No push is made here, so when equipped is true the flash is drawn in the equipped frame, and
     * otherwise in the caller's frame.
     */
    public void renderEquippedItem(ItemStack stack, Size size) {
        if (this.equipped) {
            this.applyEquippedTransform(size);
            onPerspective(ItemRenderable.DisplayType.EQUIPPED);
        }
        renderThirdPersonFlash(stack, size);
    }

    /**
     * inventoryScale.x is negated when drawn in renderInventory, so the default 1 mirrors the
     * model along X.
     */
    @Tunable(name = "inventoryPosition")
    @ClientOnly
    public final Transform3 inventoryPosition = new Transform3(6.3f, 7, 0);

    @Tunable(name = "inventoryRotation")
    @ClientOnly
    public final Transform3 inventoryRotation = new Transform3(0f, -90f, -220f);

    @Tunable(name = "inventoryScale")
    @ClientOnly
    public final Transform3 inventoryScale = new Transform3(1f, 1f, 1f);

    /**
     * Inventory placement: translate, rotate X, Z, Y, then scale with X flipped; then the model is
     * drawn and afterRender is called with INVENTORY.
     */
    public void renderInventory(ItemStack stack) {
        GL.glTranslatef(inventoryPosition.x, inventoryPosition.y, inventoryPosition.z);
        GL.glRotatef(inventoryRotation.x, 1, 0, 0);
        GL.glRotatef(inventoryRotation.z, 0, 0, 1);
        GL.glRotatef(inventoryRotation.y, 0, 1, 0);
        GL.glScalef(-inventoryScale.x, inventoryScale.y, inventoryScale.z);
        this.renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
        afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    /**
     * GUI variant: it scales before rotating, mirrors X with a separate glScalef(-1, 1, 1), does
     * not translate by inventoryPosition and does not call afterRender. Like renderItem, it first
     * ensures the stack has a DataComponent and refreshes stepScale.
     */
    public void renderInventoryGui(ItemStack stack) {
        GL.glScalef(inventoryScale.x, inventoryScale.y, inventoryScale.z);
        if (!GlState.renderDisabled) {
            if (stack.getData() == null)
                stack.setData(new DataComponent());
            stepScale = SmoothValues.getDelta();
            if (isHandVisible(ItemRenderable.DisplayType.INVENTORY, stack)) {
                updateState(stack, ItemRenderable.DisplayType.INVENTORY);
                beginUpdate();
                this.updateAim(stack);
                this.updateSprint(stack);
                updateKnockback();
                this.updateFlash(stack);
                endUpdate();
            }
        }
        GL.glRotatef(inventoryRotation.x, 1, 0, 0);
        GL.glRotatef(inventoryRotation.z, 0, 0, 1);
        GL.glRotatef(inventoryRotation.y, 0, 1, 0);
        GL.glScalef(-1, 1, 1);
        this.renderModel(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    @Tunable(name = "entityPosition")
    @ClientOnly
    public final Transform3 entityPosition = new Transform3(0f, 0f, 0f);

    @Tunable(name = "entityRotation")
    @ClientOnly
    public final Transform3 entityRotation = new Transform3(0f, 0f, 0f);

    @Tunable(name = "entityScale")
    @ClientOnly
    public final Transform3 entityScale = new Transform3(1f, 1f, 1f);

    /**
     * Entity placement: translate, rotate X, Z, Y, then scale. It is applied without a push, so it
     * stays on the caller's matrix.
     */
    private void applyEntityTransform() {
        GL.glTranslatef(this.entityPosition.x, this.entityPosition.y, this.entityPosition.z);
        GL.glRotatef(this.entityRotation.x, 1, 0, 0);
        GL.glRotatef(this.entityRotation.z, 0, 0, 1);
        GL.glRotatef(this.entityRotation.y, 0, 1, 0);
        GL.glScalef(this.entityScale.x, this.entityScale.y, this.entityScale.z);
    }

    public void renderEntity(ItemStack stack) {
        this.applyEntityTransform();
        this.renderModel(stack, ItemRenderable.DisplayType.ENTITY);
        afterRender(stack, ItemRenderable.DisplayType.INVENTORY);
    }

    /**
     * Only while equipped is set does this apply the entity transform and notify onPerspective; it
     * draws nothing itself.
     */
    public void renderEntityEquipped(ItemStack stack) {
        if (this.equipped) {
            this.applyEntityTransform();
            onPerspective(ItemRenderable.DisplayType.ENTITY);
        }
    }

    public abstract void renderWorldItem(ItemStack stack);

    @Tunable(name = "flash3rdPosition")
    @ClientOnly
    public final Transform3 flash3rdPosition = new Transform3(0f, 0f, 0f);

    @Tunable(name = "flash3rdRotation")
    @ClientOnly
    public final Transform3 flash3rdRotation = new Transform3(0f, 0f, 0f);

    @Tunable(name = "flash3rdScale")
    @ClientOnly
    public final Transform3 flash3rdScale = new Transform3(1f, 1f, 1f);

    /**
     * When true, both flash methods pass 0.7 as renderMuzzleFlash's first argument instead of
     * recoilFactor or size.height.
     */
    public boolean scoped;

    /**
     * The flash frame is translated, then scaled, then rotated, the same order renderFlash uses.
     */
    public void renderThirdPersonFlash(ItemStack stack, Size size) {
        boolean hasSilencer = false;
        if (stack != null && stack.getItem() != null && stack.isWeapon()) {
            // Same heavy-recoil exit as renderFirstPerson: the third-person flash is skipped for
            // this frame and recoilFactor decays instead.
            if (((WeaponBase) stack.getItem()).getScopeZoom(stack) >= 2 && this.heavyRecoil) {
                recoilFactor -= stepScale * 0.06F;
                return;
            }
            hasSilencer = ((WeaponBase) stack.getItem()).hasSilencerAlt(stack);
        }
        GL.glPushMatrix();
        {
            GL.glTranslatef(this.flash3rdPosition.x, this.flash3rdPosition.y, this.flash3rdPosition.z);
            GL.glScalef(this.flash3rdScale.x, this.flash3rdScale.y, this.flash3rdScale.z);
            GL.glRotatef(this.flash3rdRotation.x, 1, 0, 0);
            GL.glRotatef(this.flash3rdRotation.z, 0, 0, 1);
            GL.glRotatef(this.flash3rdRotation.y, 0, 1, 0);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Flash arguments come from the holder's Size: height (or 0.7 when scoped), then
            // width.
            if (!hasSilencer)
                this.renderMuzzleFlash(this.scoped ? 0.7f : size.height, size.width, stack);
        }
        GL.glPopMatrix();
    }

    @Tunable
    @ClientOnly
    public final Transform3 flashPosition = new Transform3(-0.0F, 0.25F, 1.3F);

    /**
     * Not final, unlike flashPosition and flashScale, so init can replace a null value.
     */
    @Tunable
    @ClientOnly
    public Transform3 flashRotationVector = new Transform3(-0.0F, 0f, 0f);

    @Tunable
    @ClientOnly
    public final Transform3 flashScale = new Transform3(0.1f, 0.1f, 1f);

    /**
     * Draws the first-person flash in its own push/pop when no silencer is fitted. The first
     * argument is recoilFactor (0.7 when scoped) and the second is randomRoll.
     */
    public void renderFlash(ItemStack stack, boolean hasSilencer) {
        if (!hasSilencer) {
            GL.glPushMatrix();
            {
                GL.glTranslatef(this.flashPosition.x, this.flashPosition.y, this.flashPosition.z);
                GL.glScalef(this.flashScale.x, this.flashScale.y, this.flashScale.z);
                GL.glRotatef(this.flashRotationVector.x, 1, 0, 0);
                GL.glRotatef(this.flashRotationVector.z, 0, 0, 1);
                GL.glRotatef(this.flashRotationVector.y, 0, 1, 0);
                renderMuzzleFlash(this.scoped ? 0.7f : recoilFactor, randomRoll, stack);
            }
            GL.glPopMatrix();
        } else {
            // A silenced shot decays recoilFactor instead of drawing: with stepScale 0.5 it drops
            // by 0.03 per call.
            recoilFactor -= stepScale * 0.06F;
        }
    }

    @Tunable
    @ClientOnly
    public final Transform3 leftHandPosition = new Transform3(0.3f, -0.2f, 1.3f);

    @Tunable
    @ClientOnly
    public final Transform3 leftHandRotation = new Transform3(90f, 0f, 25f);

    @Tunable
    @ClientOnly
    public final Transform3 leftHandScale = new Transform3(1.5f, 2.5f, 1.5f);

    /**
     * Left arm placement with offset slots 4 (translation) and 5 (rotation). The scale is applied
     * before the rotations, so the arm model is rotated first and then stretched by 1.5, 2.5 and
     * 1.5.
     */
    public void renderLeftHand() {
        GL.glPushMatrix();
        {
            GL.glTranslatef(this.leftHandPosition.x + GunRenderer.this.offsetX(4), this.leftHandPosition.y + GunRenderer.this.offsetY(4), this.leftHandPosition.z + GunRenderer.this.offsetZ(4));
            GL.glScaled(this.leftHandScale.x, this.leftHandScale.y, this.leftHandScale.z);
            GL.glRotatef(this.leftHandRotation.x + GunRenderer.this.offsetX(5), 1, 0, 0);
            GL.glRotatef(this.leftHandRotation.z + GunRenderer.this.offsetZ(5), 0, 0, 1);
            GL.glRotatef(this.leftHandRotation.y + GunRenderer.this.offsetY(5), 0, 1, 0);
            GameClient.renderLeftArm();
        }
        GL.glPopMatrix();
        // GlState.end is called after the pop, once per arm.
        GlState.end();
    }

    @Tunable
    @ClientOnly
    public final Transform3 rightHandPosition = new Transform3(-0.2f, -0.2f, 1.0f);

    @Tunable
    @ClientOnly
    public final Transform3 rightHandRotation = new Transform3(80f, 0f, -5f);

    @Tunable
    @ClientOnly
    public final Transform3 rightHandScale = new Transform3(1.5f, 2.5f, 1.5f);

    /**
     * Same structure as renderLeftHand, using offset slots 6 and 7 and renderRightArm;
     * renderFirstPerson draws this arm before the left one.
     */
    public void renderRightHand() {
        GL.glPushMatrix();
        {
            GL.glTranslatef(this.rightHandPosition.x + GunRenderer.this.offsetX(6), this.rightHandPosition.y + GunRenderer.this.offsetY(6), this.rightHandPosition.z + GunRenderer.this.offsetZ(6));
            GL.glScaled(this.rightHandScale.x, this.rightHandScale.y, this.rightHandScale.z);
            GL.glRotatef(this.rightHandRotation.x + GunRenderer.this.offsetX(7), 1, 0, 0);
            GL.glRotatef(this.rightHandRotation.z + GunRenderer.this.offsetZ(7), 0, 0, 1);
            GL.glRotatef(this.rightHandRotation.y + GunRenderer.this.offsetY(7), 0, 1, 0);
            GameClient.renderRightArm();
        }
        GL.glPopMatrix();
        GlState.end();
    }

    public abstract void renderModel(ItemStack stack, ItemRenderable.DisplayType type);

    /**
     * Empty hook called by renderEquippedItem and renderEntityEquipped after their transform, when
     * equipped is set.
     */
    public void onPerspective(ItemRenderable.DisplayType type) {
    }

    /**
     * Empty hook called after the model is drawn by renderEquipped, renderInventory and
     * renderEntity.
     */
    public void afterRender(ItemStack stack, ItemRenderable.DisplayType type) {
    }

    /**
     * && binds tighter than ||, so this is true for first person, or for EQUIPPED only while no
     * screen is open. The held item is compared by reference, so an equal but distinct stack does
     * not count.
     */
    private boolean isHandVisible(ItemRenderable.DisplayType type, ItemStack stack) {
        return GameClient.player.getHeldItem() == stack && (type == ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON || type == ItemRenderable.DisplayType.EQUIPPED && GameClient.currentScreen == null);
    }

    /**
     * State updates run only when rendering is enabled and only for the visible held stack, but
     * the draw dispatch below runs in every case.
     */
    @Override
    public void renderItem(ItemRenderable.DisplayType type, ItemStack stack, Object... args) {
        if (!GlState.renderDisabled) {
            if (stack.getData() == null)
                stack.setData(new DataComponent());
            // Refreshed before the update calls; beginUpdate saves this value and endUpdate puts
            // it back.
            stepScale = SmoothValues.getDelta();
            if (isHandVisible(type, stack)) {
                updateState(stack, type);
                beginUpdate();
                this.updateAim(stack);
                this.updateSway();
                this.updateSprint(stack);
                updateKnockback();
                this.updateFlash(stack);
                endUpdate();
            }
            // args[1] is read only for EQUIPPED, because the type check comes first in the &&. For
            // EQUIPPED, getSize also reads args[1], so at least two arguments are needed.
            if (type == ItemRenderable.DisplayType.EQUIPPED && args[1] instanceof PlayerEntity2)
                updateHolder((PlayerEntity2) args[1]);
        }
        // DisplayType values not listed here fall through without drawing.
        switch (type) {
            case ENTITY:
                this.renderEntity(stack);
                break;
            case EQUIPPED:
                this.renderEquipped(stack, getSize(args[1]));
                break;
            case EQUIPPED_FIRST_PERSON:
                this.renderFirstPerson(stack);
                break;
            case INVENTORY:
                this.renderInventory(stack);
                break;
        }
    }

    /**
     * Handles only EQUIPPED and ENTITY, and only while rendering is enabled; EQUIPPED needs
     * args[1] for getSize.
     */
    @Override
    public void handleItemEvent(ItemRenderable.DisplayType type, ItemStack stack, Object... args) {
        if (!GlState.renderDisabled) {
            switch (type) {
                case EQUIPPED:
                    this.renderEquippedItem(stack, getSize(args[1]));
                    break;
                case ENTITY:
                    this.renderEntityEquipped(stack);
                    break;
            }
        }
    }

    /**
     * Non-final so init can replace a null value.
     */
    @Tunable
    @ClientOnly
    public Transform3 inHudPosition = new Transform3(23f, 7f, -700f);

    @Tunable
    @ClientOnly
    public Transform3 inHudRotation = new Transform3(0f, 80f, -176f);

    @Tunable
    @ClientOnly
    public Transform3 inHudScale = new Transform3(5f, 5f, 5f);

    //GETTER SETTER

    public ModelHolder getModel() {
        return model;
    }

    public Transform3 getAimPosition() {
        return aimPosition;
    }

    /**
     * Resolves the aim target for the fitted scope. Example: with registered scope attachments
     * named A, B, C in that order and a scope tag of B, the result is aimPositionScopes[1]. An
     * empty tag or an unregistered name returns aimPositionScope. The list is rebuilt from
     * AttachmentRegistry on each call, so the registry order at call time decides the slot, and
     * indexOf picks the first match if a name repeats.
     */
    public Transform3 getScopePosition(ItemStack itemStack) {
        String name = this.getScopeName(itemStack, AttachmentItem.PartType.scope);
        if (!name.isEmpty() && this.aimPositionScopes != null) {
            List<String> names = AttachmentRegistry.attachments.stream().filter(item -> item.getPartType() == AttachmentItem.PartType.scope).map(MetroItem::getName).collect(Collectors.toList());
            if (names.contains(name))
                return this.aimPositionScopes[names.indexOf(name)];
        }
        return this.aimPositionScope;
    }

    public Transform3 getAimRotation() {
        return aimRotation;
    }

    public Transform3 getAllPosition() {
        return allPosition;
    }

    public Transform3 getAllRotation() {
        return allRotation;
    }

    public Transform3 getAllScale() {
        return allScale;
    }

    public Transform3 getGunPosition() {
        return gunPosition;
    }

    public Transform3 getGunRotation() {
        return gunRotation;
    }

    public Transform3 getGunScale() {
        return gunScale;
    }

    public Transform3 getSprintingTranslate() {
        return sprintingTranslate;
    }

    public Transform3 getSprintingRotation() {
        return sprintingRotation;
    }

    public boolean isScoped() {
        return scoped;
    }

    public void setScoped(boolean scoped) {
        this.scoped = scoped;
    }

    public Transform3 getEquippedScale() {
        return equippedScale;
    }

    public Transform3 getEquippedPosition() {
        return equippedPosition;
    }

    public Transform3 getEquippedRotation() {
        return equippedRotation;
    }

    public Transform3 getInventoryPosition() {
        return inventoryPosition;
    }

    public Transform3 getMaxKnockAnimation() {
        return maxKnockAnimation;
    }

    public Transform3 getMaxKnockRotation() {
        return maxKnockRotation;
    }

    @Override
    public long getLoadTime() {
        return super.getLoadTime();
    }

    @Override
    public File getConfigFile() {
        return super.getConfigFile();
    }

    @Override
    public float getAnimationTime() {
        return super.getAnimationTime();
    }

    @Override
    public float getAnimationLength() {
        return super.getAnimationLength();
    }

    public Transform3 getEntityPosition() {
        return entityPosition;
    }

    @Override
    public long getLastModified() {
        return super.getLastModified();
    }

    public Transform3 getInventoryRotation() {
        return inventoryRotation;
    }

    public Transform3 getEntityRotation() {
        return entityRotation;
    }

    public Transform3 getInventoryScale() {
        return inventoryScale;
    }

    public Transform3 getEntityScale() {
        return entityScale;
    }

    public Transform3 getFlash3rdPosition() {
        return flash3rdPosition;
    }

    public Transform3 getFlash3rdRotation() {
        return flash3rdRotation;
    }

    public Transform3 getFlash3rdScale() {
        return flash3rdScale;
    }

    public Transform3 getFlashPosition() {
        return flashPosition;
    }

    public Transform3 getFlashRotationVector() {
        return flashRotationVector;
    }

    public Transform3 getFlashScale() {
        return flashScale;
    }

    public Transform3 getRightHandPosition() {
        return rightHandPosition;
    }

    public Transform3 getRightHandRotation() {
        return rightHandRotation;
    }

    public Transform3 getRightHandScale() {
        return rightHandScale;
    }

    @Override
    public List<ItemAnimation> getAnimations() {
        return super.getAnimations();
    }

    @Override
    public List<ItemAnimation> getActiveAnimations() {
        return super.getActiveAnimations();
    }

    public Transform3 getInHudRotation() {
        return inHudRotation;
    }

    public Transform3 getLeftHandPosition() {
        return leftHandPosition;
    }

    public Transform3 getLeftHandRotation() {
        return leftHandRotation;
    }

    public Transform3 getLeftHandScale() {
        return leftHandScale;
    }

    public Transform3 getInHudPosition() {
        return inHudPosition;
    }

    public Transform3 getInHudScale() {
        return inHudScale;
    }

    public void setModel(ModelHolder model) {
        this.model = model;
    }

    public void setEquipped(boolean equipped) {
        this.equipped = equipped;
    }

    public boolean isEquipped() {
        return equipped;
    }

    @Override
    public Vector3f[] getOffsetVectors() {
        return super.getOffsetVectors();
    }

    @Override
    public boolean handleRenderType(ItemStack itemStack, ItemRenderable.DisplayType displayType) {
        return super.handleRenderType(itemStack, displayType);
    }

    @Override
    public boolean isAiming() {
        return super.isAiming();
    }

    @Override
    public boolean isScopeAiming() {
        return super.isScopeAiming();
    }

    @Override
    public boolean isSighted() {
        return super.isSighted();
    }

    @Override
    public boolean isHeavyRecoil() {
        return super.isHeavyRecoil();
    }

    @Override
    public boolean isSprinting() {
        return super.isSprinting();
    }

    @Override
    public boolean shouldAnimate(ItemStack itemStack, ItemRenderable.DisplayType displayType) {
        return super.shouldAnimate(itemStack, displayType);
    }

    @Override
    public boolean handleReloadStage(ItemStack itemStack, ReloadStage reloadStage, int i, int j) {
        return super.handleReloadStage(itemStack, reloadStage, i, j);
    }

    @Override
    public boolean shouldRenderHands(ItemStack itemStack, ItemRenderable.DisplayType displayType) {
        return super.shouldRenderHands(itemStack, displayType);
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderable.DisplayType displayType, ItemStack itemStack, ItemRenderable.RenderHelper helper) {
        return super.shouldUseRenderHelper(displayType, itemStack, helper);
    }

    @Override
    public List<ItemAnimation> getQueuedAnimations() {
        return super.getQueuedAnimations();
    }

    @Override
    public void resetAnimations() {
        super.resetAnimations();
    }

    /**
     * Overridden with an empty body, so the superclass version does not run for this renderer.
     */
    @Override
    public void renderForEntity(ItemStack itemStack, ItemRenderable.DisplayType displayType, PlayerEntity2 playerEntity) {
    }

    @Override
    public void onItemUpdate(ItemStack stack) {
        super.onItemUpdate(stack);
    }

    @Override
    public void setAnimationSpeed(float v) {
        super.setAnimationSpeed(v);
    }

    @Override
    public void setAiming(boolean b) {
        super.setAiming(b);
    }

    @Override
    public void setScopeAiming(boolean b) {
        super.setScopeAiming(b);
    }

    @Override
    public void setSighted(boolean b) {
        super.setSighted(b);
    }

    @Override
    public void setSizes(Map<String, Size> map) {
        super.setSizes(map);
    }

    /**
     * Reads the part's attachment name from the stack's tag compound, keyed by the PartType's
     * toString.
     */
    public String getScopeName(ItemStack stack, AttachmentItem.PartType partType) {
        return stack.tagCompound.getString(partType.toString());
    }

    /**
     * These aliases are set during this class's field initialization, after the superclass
     * constructor. Each holds the same Vector3f object as the inherited field, so component
     * changes show through, but a later reassignment of that field would not. sprintProgress,
     * viewBob and ViewBob are all swayVector, and sway is reloadVector.
     */
    public final Vector3f knockback = recoilVector;
    public final Vector3f aimProgress = aimVector;
    public final Vector3f sprintProgress = swayVector;
    public final Vector3f sway = reloadVector;
    public final Vector3f viewBob = swayVector;
    public final Vector3f ViewBob = swayVector;
    /**
     * Holds stepScale between beginUpdate and endUpdate. It starts at 0, so calling endUpdate
     * without a prior beginUpdate sets stepScale to 0.
     */
    private float frameStep;

    /**
     * Per-slot offsets from the inherited weighted values. Slots 0-1 serve the all-transform, 2-3
     * the gun, 4-5 the left arm and 6-7 the right arm, translation then rotation in each pair.
     */
    public float offsetX(int i) {
        return weightedX(i);
    }

    public float offsetY(int i) {
        return weightedY(i);
    }

    public float offsetZ(int i) {
        return weightedZ(i);
    }

    /**
     * First step of the update sequence, run before beginUpdate saves the step.
     */
    public void updateState(ItemStack stack, ItemRenderable.DisplayType type) {
        tick(stack, type);
    }

    /** Keeps the frame's step so the reload speed applied in updateFlash stays within this update. */
    public void beginUpdate() {
        frameStep = stepScale;
    }

    /**
     * Ends the frame's update: the step goes back, and the gun clears its shot flag
     * (setupAnimations), so that it can fire or reload again.
     */
    public void endUpdate() {
        stepScale = frameStep;
        setupAnimations();
    }

    /**
     * Only renderItem's update sequence includes this call; renderInventoryGui's does not.
     */
    public void updateSway() {
        updateReloadOffset();
    }

    public void updateSprint(ItemStack stack) {
        // Copies the player's running state into the inherited sprinting flag on each visible
        // update.
        sprinting = GameClient.player.isRunning();
    }

    public void updateKnockback() {
        updateRecoilVec();
    }

    /**
     * applyReloadSpeed runs before updateAnimations and inside the begin/end pair, so endUpdate
     * replaces any step change it makes.
     */
    public void updateFlash(ItemStack stack) {
        applyReloadSpeed();
        updateAnimations(stack);
    }

    /**
     * Called from renderItem only for EQUIPPED with a PlayerEntity2 in args[1].
     */
    public void updateHolder(PlayerEntity2 player) {
        tickSize(player);
    }

    /**
     * Reports the inherited suppressCasing flag, which the ten setter aliases below change.
     */
    public boolean usesScopeView() {
        return suppressCasing;
    }

    /**
     * These six names all call setFirstPersonActive with the same arguments, so they behave
     * identically.
     */
    public void setupScope(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    public void setHeader(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    public void applyScopeOffset(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    public void setSightView(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    public void applyScopeTransform(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    public void applyScopeAiming(boolean on, ItemRenderable.DisplayType type) { setFirstPersonActive(on, type); }
    /**
     * These ten names all pass their arguments unchanged to setSuppressCasing.
     */
    public void setupOptic(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void setupSight(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void prepareScope(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void applyOpticOffset(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void applyScopeZoom(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void applyAltScopeTransform(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void applyScope(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void applyScopeLens(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void setupScopeAlt(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }
    public void setMagnifiedView(boolean on, ItemRenderable.DisplayType type) { setSuppressCasing(on, type); }

    /**
     * Four names for the same resetFirstPerson call.
     */
    public void applyDisplay(ItemRenderable.DisplayType type) { resetFirstPerson(type); }
    public void applyDisplayType(ItemRenderable.DisplayType type) { resetFirstPerson(type); }
    public void prepareDisplay(ItemRenderable.DisplayType type) { resetFirstPerson(type); }
    public void prepareView(ItemRenderable.DisplayType type) { resetFirstPerson(type); }

    /**
     * Both return getScopeName's tag lookup for any part type, not only scopes.
     */
    public String getPartName(ItemStack stack, AttachmentItem.PartType partType) { return getScopeName(stack, partType); }
    public String getAttachmentName(ItemStack stack, AttachmentItem.PartType partType) { return getScopeName(stack, partType); }

    /**
     * Ten names, each passing the same six arguments straight to spawnCasing.
     */
    public void applyCasingOffsets(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void applySleeveTransform(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void applySleeve(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void applyCasing(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void renderArm(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void renderArms(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void ejectShell(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void setShellEjection(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void renderCasing(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }
    public void renderEquippedWithCasing(ItemStack s, Vector3f v, Vector3f p, boolean fp, ShellCasingRenderer.CasingType t, PlayerEntity2 pl) { spawnCasing(s, v, p, fp, t, pl); }

    /**
     * A, B and C map to the reload, unload and full-reload node lists, in that order.
     */
    public List<ItemAnimation> getSetA() { return getReloadNodes(); }
    public List<ItemAnimation> getSetB() { return getUnloadNodes(); }
    public List<ItemAnimation> getSetC() { return getFullReloadNodes(); }

    public void resetFlags() {
        resetStepFlags();
    }

    /** A hidden gun is held lowered, as while running. */
    public void setHidden(boolean hidden) {
        setHoldSway(hidden);
    }

    public void prepareMap() {
        resetAim();
    }

    /**
     * Returns tryFire's result for this stack and type.
     */
    public boolean canRender(ItemStack stack, ItemRenderable.DisplayType type) {
        return tryFire(stack, type);
    }

    /**
     * onShoot and render are identical: both pass their arguments to onHeld.
     */
    public void onShoot(ItemStack stack, PlayerEntity2 player, boolean silenced) {
        onHeld(stack, player, silenced);
    }

    public void render(ItemStack stack, PlayerEntity2 player, boolean silenced) {
        onHeld(stack, player, silenced);
    }

    /** An empty trigger pull dips the gun like a reload kick. */
    public void playEmptyAnimation(ItemStack stack) {
        triggerReloadOffset();
    }
}
