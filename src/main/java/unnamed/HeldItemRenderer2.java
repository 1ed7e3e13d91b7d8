/*
 * Renders a melee item's model in first-person, equipped, inventory, entity and HUD views, each
 * applying its own tunable position, rotation and scale before drawing; only first person also
 * draws the arms. In first person, renderItem first calls updateAnimations, which advances or
 * rewinds every right-click and hit ItemAnimation through the inherited updateStep and applyCurve.
 * The weighted methods then sum each animation's current vector times its per-slot weights into
 * offsets for eight transform slots. init must run before rendering so loaded animations have
 * their type and weights. A swing lasts from startKnifeSwing until finishHitStep sees the last
 * step's stepDone flag, and then the entity under the crosshair is attacked.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjgl.util.vector.Vector3f;

@ClientOnly
public abstract class HeldItemRenderer2 extends Animator implements ItemRenderable, ConfigFile {

    /**
     * The %s is filled with itemData.getName() in getConfigFile, so an item named knife maps to
     * configDir + "/renderer/knife_cfg.json".
     */
    private static final String configPathFormat = ModConstants.configDir + "/renderer/%s_cfg.json";

    public ModelHolder model;

    /**
     * Supplies the name for the config path and must be non-null before getConfigFile is called.
     */
    public MeleeItem itemData;
    /**
     * Set by startKnifeSwing or setHitActive. While it is true, updateAnimations advances the hit
     * animations, and finishHitStep clears it once the last step's flag is set.
     */
    public boolean hitActive;
    /**
     * Works with the world's use count to decide whether right-click animations advance or rewind:
     * they rewind only when the use count is zero or less and this flag is false.
     */
    public boolean rightClickActive;

    /**
     * updateAnimations uses each entry's getId to index back into this list, so ids must match
     * list positions or at least stay below the list size.
     */
    @Tunable(name = "rightClickAnimations")
    @ClientOnly
    public List<ItemAnimation> rightClickAnimations;
    /**
     * Follows the same id rule as the right-click list; the step index of the last entry decides
     * when a swing ends.
     */
    @Tunable(name = "hitAnimations")
    @ClientOnly
    public List<ItemAnimation> hitAnimations;

    /**
     * Both lists start empty, so with no entries every weighted offset is zero and isIdle returns
     * true.
     */
    public HeldItemRenderer2(ModelHolder model, MeleeItem item) {
        rightClickAnimations = new ArrayList<>();
        hitAnimations = new ArrayList<>();
        this.model = model;
        this.itemData = item;
    }

    /**
     * load runs first so that the animations it restores are the ones initialised below;
     * afterwards any null HUD transform is reset to the same defaults as its field initialiser.
     */
    public void init() {
        load();
        // Each animation must be initialised before weightedX, weightedY or weightedZ index its
        // weights, because a loaded entry may have null weight slots or only an ordinal for its
        // type.
        Iterator iterator = this.rightClickAnimations.iterator();

        ItemAnimation animation;
        while(iterator.hasNext()) {
            animation = (ItemAnimation)iterator.next();
            animation.init();
        }

        iterator = this.hitAnimations.iterator();

        while(iterator.hasNext()) {
            animation = (ItemAnimation)iterator.next();
            animation.init();
        }
        if (this.inHudPosition == null) {
            this.inHudPosition  =new Transform3(23,7,-700);
        }

        if (this.inHudRotation == null) {
            this.inHudRotation =new Transform3(0.0F, 80.0F, -176.0F);
        }

        if (this.inHudScale == null) {
            this.inHudScale =new Transform3(5,5,5);
        }
    }

    /**
     * Returning true for every display type sends all views to renderItem below; no render helper
     * is used.
     */
    @Override
    public boolean handleRenderType(ItemStack itemStack, DisplayType displayType) {
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(DisplayType displayType, ItemStack itemStack, RenderHelper intercept) {
        return false;
    }

    public abstract void renderItem(ItemStack itemstack);

    public abstract void renderModel();

    /**
     * Base transform for the whole first-person view; weight slot 0 adds to its translation and
     * slot 1 adds to its rotation.
     */
    @Tunable(name = "allPosition")
    @ClientOnly
    public final Transform3 allPosition = new Transform3(0.0F, 0.0F, 0.0F);


    @Tunable(name = "allRotation")
    @ClientOnly
    public final Transform3 allRotation = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "allScale")
    @ClientOnly
    public final Transform3 allScale = new Transform3(1.0F, 1.0F, 1.0F);

    /**
     * Model-only transform, applied inside its own matrix push in renderFirstPerson with weight
     * slots 2 and 3; it never reaches the arms.
     */
    @Tunable(name = "gunPosition")
    @ClientOnly
    public final Transform3 gunPosition = new Transform3(0.0F, 0.0F, 1.75F);

    @Tunable(name = "gunRotation")
    @ClientOnly
    public final Transform3 gunRotation = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "gunScale")
    @ClientOnly
    public final Transform3 gunScale = new Transform3(1.0F, 1.0F, 1.0F);

    /**
     * Fixed rotations of 28° around Z and then 86° around Y orient the view. The all transform and
     * its slot 0 and 1 offsets then apply to both the model and the arms. Example: allPosition.x
     * of 0 and one animation whose vector x is 0.5 with weights[0].x of 2 translate x by 1.0.
     */
    public void renderFirstPerson(ItemStack itemstack) {
        GL.glRotatef(28.0F, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(86.0F, 0.0F, 1.0F, 0.0F);
        GL.glTranslatef(this.allPosition.x + this.weightedX(0), this.allPosition.y + this.weightedY(0), this.allPosition.z + this.weightedZ(0));
        GL.glScalef(this.allScale.x, this.allScale.y, this.allScale.z);
        GL.glRotatef(this.allRotation.x + this.weightedX(1), 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.allRotation.z + this.weightedZ(1), 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.allRotation.y + this.weightedY(1), 0.0F, 1.0F, 0.0F);

        // The model and the gun transform sit between push and pop, so the arms drawn afterwards
        // keep only the all transform.
        GL.glPushMatrix();
        GL.glTranslatef(this.gunPosition.x + this.weightedX(2), this.gunPosition.y + this.weightedY(2), this.gunPosition.z + this.weightedZ(2));
        GL.glRotatef(this.gunRotation.x + this.weightedX(3), 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.gunRotation.z + this.weightedZ(3), 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.gunRotation.y + this.weightedY(3), 0.0F, 1.0F, 0.0F);
        GL.glScalef(this.gunScale.x, this.gunScale.y, this.gunScale.z);
        // Alpha blending is on only while the model draws. During a deferred pass the blend
        // function is left as it is, and blending is switched off afterwards in either case.
        GL.glEnable(GL11.GL_BLEND);
        if (!GlState.deferredActive) {
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }

        this.renderModel();
        GL.glDisable(GL11.GL_BLEND);
        GL.glPopMatrix();
        // The right arm is drawn before the left, and each arm pushes its own matrix, so one arm's
        // offsets do not carry into the other.
        this.renderRightHand();
        this.renderLeftHand();
    }

    /**
     * The equipped, inventory and entity transforms get no animation offsets; only first person
     * uses the weighted slots.
     */
    @Tunable(name = "equippedPosition")
    @ClientOnly
    public final Transform3 equippedPosition = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "equippedRotation")
    @ClientOnly
    public final Transform3 equippedRotation = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "equippedScale")
    @ClientOnly
    public final Transform3 equippedScale = new Transform3(1.0F, 1.0F, 1.0F);

    /**
     * There is no push or pop here, so the fixed rotations and tunable transforms stay on the
     * current matrix after return; rotations go in X, Z, Y order as in the other views.
     */
    public void renderEquipped(ItemStack itemstack) {
        GL.glRotatef(-2.0F, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(35.0F, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(85.0F, 0.0F, 1.0F, 0.0F);
        GL.glTranslatef(this.equippedPosition.x, this.equippedPosition.y, this.equippedPosition.z);
        GL.glRotatef(this.equippedRotation.x, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.equippedRotation.z, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.equippedRotation.y, 0.0F, 1.0F, 0.0F);
        GL.glScalef(this.equippedScale.x, this.equippedScale.y, this.equippedScale.z);
        this.renderModel();
    }

    @Tunable(name = "inventoryPosition")
    @ClientOnly
    public final Transform3 inventoryPosition = new Transform3(6.3F, 7.0F, 0.0F);

    @Tunable(name = "inventoryRotation")
    @ClientOnly
    public final Transform3 inventoryRotation = new Transform3(0.0F, -90.0F, -220.0F);

    @Tunable(name = "inventoryScale")
    @ClientOnly
    public final Transform3 inventoryScale = new Transform3(1.0F, 1.0F, 1.0F);

    /**
     * Uses the same translate, rotate X-Z-Y, scale order as renderEquipped, but without the fixed
     * pre-rotations.
     */
    public void renderInventory(ItemStack itemstack) {
        GL.glTranslatef(this.inventoryPosition.x, this.inventoryPosition.y, this.inventoryPosition.z);
        GL.glRotatef(this.inventoryRotation.x, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.inventoryRotation.z, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.inventoryRotation.y, 0.0F, 1.0F, 0.0F);
        GL.glScalef(this.inventoryScale.x, this.inventoryScale.y, this.inventoryScale.z);
        this.renderModel();
    }

    @Tunable(name = "entityPosition")
    @ClientOnly
    public final Transform3 entityPosition = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "entityRotation")
    @ClientOnly
    public final Transform3 entityRotation = new Transform3(0.0F, 0.0F, 0.0F);

    @Tunable(name = "entityScale")
    @ClientOnly
    public final Transform3 entityScale = new Transform3(1.0F, 1.0F, 1.0F);

    public void renderEntity(ItemStack itemstack) {
        GL.glTranslatef(this.entityPosition.x, this.entityPosition.y, this.entityPosition.z);
        GL.glRotatef(this.entityRotation.x, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.entityRotation.z, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.entityRotation.y, 0.0F, 1.0F, 0.0F);
        GL.glScalef(this.entityScale.x, this.entityScale.y, this.entityScale.z);
        this.renderModel();
    }


    /**
     * The left arm uses weight slots 4 (translation) and 5 (rotation); the right arm uses slots 6
     * and 7.
     */
    @Tunable(name = "leftHandPosition")
    @ClientOnly
    public final Transform3 leftHandPosition = new Transform3(0.6F, 0.6F, 0.2F);

    @Tunable(name = "leftHandRotation")
    @ClientOnly
    public final Transform3 leftHandRotation = new Transform3(90.0F, 5.0F, 25.0F);

    @Tunable(name = "leftHandScale")
    @ClientOnly
    public final Transform3 leftHandScale = new Transform3(1.5F, 2.5F, 1.5F);

    public void renderLeftHand() {
        // Each GlState.begin call is paired with end after the matrix pop, so the hand state is
        // closed on every call.
        GlState.begin(true);
        GL.glPushMatrix();
        GL.glTranslatef(this.leftHandPosition.x + this.weightedX(4), this.leftHandPosition.y + this.weightedY(4), this.leftHandPosition.z + this.weightedZ(4));
        // Scale is issued before rotation, so each vertex is rotated first and then stretched
        // along the parent axes. With the default 1.5, 2.5, 1.5 scale, swapping the two calls
        // changes the arm's shape and not just its size.
        GL.glScaled(this.leftHandScale.x, this.leftHandScale.y, this.leftHandScale.z);
        GL.glRotatef(this.leftHandRotation.x + this.weightedX(5), 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.leftHandRotation.z + this.weightedZ(5), 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.leftHandRotation.y + this.weightedY(5), 0.0F, 1.0F, 0.0F);
        handRenderer.renderLeftArm();
        GL.glPopMatrix();
        GlState.end();
    }

    @Tunable(name = "rightHandPosition")
    @ClientOnly
    public final Transform3 rightHandPosition = new Transform3(-0.2F, 0.6F, 0.3F);

    @Tunable(name = "rightHandRotation")
    @ClientOnly
    public final Transform3 rightHandRotation = new Transform3(80.0F, 0.0F, -5.0F);

    @Tunable(name = "rightHandScale")
    @ClientOnly
    public final Transform3 rightHandScale = new Transform3(1.5F, 2.5F, 1.5F);

    /**
     * Follows the same pattern as renderLeftHand with slots 6 and 7, including the begin and end
     * pairing around the matrix push and pop.
     */
    public void renderRightHand() {
        GlState.begin(true);
        GL.glPushMatrix();
        GL.glTranslatef(this.rightHandPosition.x + this.weightedX(6), this.rightHandPosition.y + this.weightedY(6), this.rightHandPosition.z + this.weightedZ(6));
        GL.glScaled(this.rightHandScale.x, this.rightHandScale.y, this.rightHandScale.z);
        GL.glRotatef(this.rightHandRotation.x + this.weightedX(7), 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.rightHandRotation.z + this.weightedZ(7), 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.rightHandRotation.y + this.weightedY(7), 0.0F, 1.0F, 0.0F);
        handRenderer.renderRightArm();
        GL.glPopMatrix();
        GlState.end();
    }

    /**
     * Unlike the other tunables, the HUD transforms are not final, and init replaces a null one
     * with these same defaults.
     */
    @Tunable(name = "inHudPosition")
    @ClientOnly
    public Transform3 inHudPosition = new Transform3(23.0F, 7.0F, -700.0F);

    @Tunable(name = "inHudRotation")
    @ClientOnly
    public Transform3 inHudRotation = new Transform3(0.0F, 80.0F, -176.0F);

    @Tunable(name = "inHudScale")
    @ClientOnly
    public Transform3 inHudScale = new Transform3(5.0F, 5.0F, 5.0F);

    /**
     * Draws every part through model.drawAll into the given render list rather than through
     * renderModel, with no animation offsets. The push and pop keep the HUD transform off the
     * caller's matrix.
     */
    public void renderHud(RenderList renderList) {
        GL.glPushMatrix();
        GL.glTranslatef(this.inHudPosition.x, this.inHudPosition.y, this.inHudPosition.z);
        GL.glScaled(this.inHudScale.x, this.inHudScale.y, this.inHudScale.z);
        GL.glRotatef(this.inHudRotation.x, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(this.inHudRotation.z, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(this.inHudRotation.y, 0.0F, 1.0F, 0.0F);
        this.model.drawAll(renderList);
        GL.glPopMatrix();
    }

    /**
     * Called only from renderItem, in a first-person render outside deferred passes. Right-click
     * animations advance while the item is in use or rightClickActive is set, and rewind
     * otherwise. Hit animations advance while a swing is active, and otherwise rewind at a fixed
     * speed. Each rewind branch clears the step flags once every vector is back at zero.
     */
    private void updateAnimations() {
        int hitStep;
        Iterator iterator;
        ItemAnimation animation;
        if (GameClient.world.getUseCount() <= 0 && !this.rightClickActive) {
            iterator = this.rightClickAnimations.iterator();

            while(iterator.hasNext()) {
                animation = (ItemAnimation)iterator.next();
                Transform3 speed = animation.getSpeed();
                // Rewinding passes the negated speed together with the animation's own type; for
                // example, a speed of (0.1, 0.2, 0.1) becomes (-0.1, -0.2, -0.1).
                this.applyCurve(animation.getAnimation(), -speed.x, -speed.y, -speed.z, animation.getType());
            }

            // Flags are cleared only when both lists are at rest, because isIdle checks the hit
            // animations too.
            if (this.isIdle()) {
                this.resetFlags();
            }
        } else {
            int totalHitSteps = 0;
            iterator = this.rightClickAnimations.iterator();

            while(iterator.hasNext()) {
                animation = (ItemAnimation)iterator.next();
                Transform3 speed = animation.getSpeed();
                // The step index is the animation's position in the list, counting from 0. The
                // vector comes from the entry at index getId, while speed and type come from the
                // current entry, so the two agree only when id equals position.
                this.updateStep(totalHitSteps++, rightClickAnimations.get(animation.getId()).getAnimation(), speed.x, speed.y, speed.z, animation.getType());
            }
        }

        if (this.hitActive) {
            hitStep = 0;
            iterator = this.hitAnimations.iterator();

            while(iterator.hasNext()) {
                animation = (ItemAnimation)iterator.next();
                Transform3 speed = animation.getSpeed();
                this.updateStep(hitStep++, hitAnimations.get(animation.getId()).getAnimation(), speed.x, speed.y, speed.z, animation.getType());
            }

            // The end of the swing is tied to the flag of the last hit step. With three hit
            // animations, hitStep reaches 3 and finishHitStep(2) is checked; an empty list checks
            // index 0.
            this.finishHitStep(hitStep > 0 ? hitStep - 1 : 0);
            if (!this.hitActive) {
                // Runs only on the update where finishHitStep cleared hitActive, so the attack is
                // sent once per swing. Nothing is sent for a null result, a result with no entity,
                // or an EntityItem target.
                RayTraceResult hitResult = GameClient.objectMouseOver;
                if (hitResult != null && hitResult.entityHit != null && !(hitResult.entityHit instanceof EntityItem)) {
                    GameClient.playerController.attack(GameClient.world, hitResult.entityHit);
                }
            }
        } else {
            iterator = this.hitAnimations.iterator();

            while(iterator.hasNext()) {
                animation = (ItemAnimation)iterator.next();
                // Hit animations always rewind at -0.1 per axis with SlowEnd, ignoring each
                // animation's own speed and type.
                this.applyCurve(animation.getAnimation(), -0.1F, -0.1F, -0.1F, AnimationType.SlowEnd);
            }

            if (this.isIdle()) {
                this.resetFlags();
                // endTime becomes a duration rather than a timestamp: a startTime of 1000 and a
                // current time of 1450 give an endTime of 450. Zeroing startTime makes this happen
                // only once until startTime is set again.
                if (this.startTime != 0L) {
                    this.endTime = System.currentTimeMillis() - this.startTime;
                    this.startTime = 0L;
                }
            }
        }
    }

    @Override
    public void renderItem(DisplayType displayType, ItemStack itemStack, Object... objects) {
        // stepScale is refreshed from SmoothValues.getDelta on every call, whatever the view,
        // before any animation update.
        stepScale = SmoothValues.getDelta();
        switch(displayType) {
            case EQUIPPED_FIRST_PERSON:
                // Animations advance only in a non-deferred first-person render; a deferred pass
                // draws with the vectors left by the last update.
                if (!GlState.deferredActive) {
                    this.updateAnimations();
                }

                this.renderFirstPerson(itemStack);
                return;
            case EQUIPPED:
                this.renderEquipped(itemStack);
                return;
            case INVENTORY:
                this.renderInventory(itemStack);
                return;
            // ENTITY falls through into the empty default, which has the same effect as returning.
            case ENTITY:
                this.renderEntity(itemStack);
            default:
        }
    }

    @Override
    public void handleItemEvent(DisplayType displayType, ItemStack itemStack, Object... objects) {
    }

    /**
     * Sums weights[id].x times the x of the animation vector over both lists. id is the slot, 0 to
     * 7 in this class, and must be below the length of each weights array. Example: vectors with x
     * of 0.5 and 1.0 and weights[id].x of 2 and -0.5 give 1.0 - 0.5 = 0.5; empty lists give 0.
     */
    public float weightedX(int id) {
        float result = 0.0F;

        ItemAnimation animation;
        // The loop body only fetches the next animation; the addition happens afterwards in the
        // loop's update clause.
        for(Iterator iterator = this.rightClickAnimations.iterator(); iterator.hasNext(); result += animation.getWeights()[id].x * animation.getAnimation().x) {
            animation = (ItemAnimation)iterator.next();
        }

        for(Iterator hitIterator = this.hitAnimations.iterator(); hitIterator.hasNext(); result += animation.getWeights()[id].x * animation.getAnimation().x) {
            animation = (ItemAnimation)hitIterator.next();
        }

        return result;
    }

    /**
     * Computes the same sum as weightedX, but on the y components.
     */
    public float weightedY(int id) {
        float result = 0.0F;

        Iterator iterator;
        ItemAnimation animation;
        for(iterator = this.rightClickAnimations.iterator(); iterator.hasNext(); result += animation.getWeights()[id].y * animation.getAnimation().y) {
            animation = (ItemAnimation)iterator.next();
        }

        for(iterator = this.hitAnimations.iterator(); iterator.hasNext(); result += animation.getWeights()[id].y * animation.getAnimation().y) {
            animation = (ItemAnimation)iterator.next();
        }

        return result;
    }

    /**
     * Computes the same sum as weightedX, but on the z components.
     */
    public float weightedZ(int id) {
        float result = 0.0F;

        Iterator iterator;
        ItemAnimation animation;
        for(iterator = this.rightClickAnimations.iterator(); iterator.hasNext(); result += animation.getWeights()[id].z * animation.getAnimation().z) {
            animation = (ItemAnimation)iterator.next();
        }

        for(iterator = this.hitAnimations.iterator(); iterator.hasNext(); result += animation.getWeights()[id].z * animation.getAnimation().z) {
            animation = (ItemAnimation)iterator.next();
        }

        return result;
    }


    /**
     * Returns false at the first animation in either list whose vector has a non-zero length, and
     * true otherwise, including when both lists are empty. The test is exact, so a vector that is
     * only slightly off zero still counts as moving.
     */
    public boolean isIdle() {
        Iterator iterator = this.rightClickAnimations.iterator();

        ItemAnimation animation;
        do {
            if (!iterator.hasNext()) {
                iterator = this.hitAnimations.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }

                    animation = (ItemAnimation)iterator.next();
                } while(animation.getAnimation().length() == 0.0F);

                return false;
            }

            animation = (ItemAnimation)iterator.next();
        } while(animation.getAnimation().length() == 0.0F);

        return false;
    }


    /**
     * Clears the first 15 step flags. This count matches the 15 weight slots per animation and
     * assumes stepDone holds at least 15 entries.
     */
    public void resetFlags() {
        for(int i = 0; i < 15; ++i) {
            this.stepDone[i] = false;
        }
    }

    /**
     * step must be a valid index into stepDone. When the flag is set, the swing ends and all
     * flags are cleared for the next one.
     */
    public void finishHitStep(int step) {
        if (this.stepDone[step]) {
            this.hitActive = false;
            this.resetFlags();
        }
    }

    /**
     * True only when no swing is running and every animation vector is at zero.
     */
    public boolean isFreeToAct() {
        return !this.hitActive && this.isIdle();
    }

    /**
     * Only sets the flag and plays the swing sound; the step flags and startTime are left
     * unchanged here.
     */
    public void startKnifeSwing() {
        this.hitActive = true;
        Notifications.play(SoundEvent.KNIFE_SWING);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect the next update
     * and render.
     */
    public List<ItemAnimation> getHitAnimations() {
        return this.hitAnimations;
    }

    public List<ItemAnimation> getRightClickAnimations() {
        return this.rightClickAnimations;
    }

    public void setRightClickActive(boolean rightClickActive) {
        this.rightClickActive = rightClickActive;
    }

    public boolean isRightClickActive() {
        return this.rightClickActive;
    }

    public boolean isHitActive() {
        return this.hitActive;
    }

    public void setHitActive(boolean hitActive) {
        this.hitActive = hitActive;
    }

    /**
     * Builds the path from configPathFormat and the item's name on each call.
     */
    @Override
    public File getConfigFile() {
        return new File(String.format(configPathFormat, itemData.getName()));
    }

    public ModelHolder getModel() {
        return this.model;
    }


    public MeleeItem getItemData() {
        return this.itemData;
    }

    public Transform3 getRightHandScale() {
        return this.rightHandScale;
    }

    public Transform3 getRightHandPosition() {
        return this.rightHandPosition;
    }

    public Transform3 getRightHandRotation() {
        return this.rightHandRotation;
    }

    public Transform3 getEntityRotation() {
        return this.entityRotation;
    }

    public Transform3 getInventoryRotation() {
        return this.inventoryRotation;
    }

    @Override
    public long getStartTime() {
        return super.getStartTime();
    }

    public Transform3 getAllScale() {
        return this.allScale;
    }

    public Transform3 getAllRotation() {
        return this.allRotation;
    }

    public Transform3 getAllPosition() {
        return this.allPosition;
    }

    public Transform3 getEntityScale() {
        return this.entityScale;
    }

    public Transform3 getEquippedRotation() {
        return this.equippedRotation;
    }

    public Transform3 getEntityPosition() {
        return this.entityPosition;
    }

    public Transform3 getEquippedPosition() {
        return this.equippedPosition;
    }

    public Transform3 getEquippedScale() {
        return this.equippedScale;
    }

    public Transform3 getGunScale() {
        return this.gunScale;
    }

    public Transform3 getGunPosition() {
        return this.gunPosition;
    }

    public Transform3 getGunRotation() {
        return this.gunRotation;
    }

    public Transform3 getInHudScale() {
        return this.inHudScale;
    }

    public Transform3 getInHudPosition() {
        return this.inHudPosition;
    }

    /**
     * endTime holds the duration that updateAnimations computes when the hit animations come to
     * rest.
     */
    @Override
    public long getEndTime() {
        return super.getEndTime();
    }

    public Transform3 getLeftHandScale() {
        return this.leftHandScale;
    }

    public Transform3 getLeftHandRotation() {
        return this.leftHandRotation;
    }

    public Transform3 getLeftHandPosition() {
        return this.leftHandPosition;
    }

    public Transform3 getInHudRotation() {
        return this.inHudRotation;
    }

    public Transform3 getInventoryScale() {
        return this.inventoryScale;
    }

    public Transform3 getInventoryPosition() {
        return this.inventoryPosition;
    }

    @Override
    public Vector3f[] getVectors() {
        return super.getVectors();
    }
}
