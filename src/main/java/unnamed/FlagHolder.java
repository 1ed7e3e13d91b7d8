/*
 * Drives the client-side animation of a held weapon. It keeps three per-weapon node lists that
 * load from a per-weapon JSON config, plus static vectors and flags for recoil, aim, sway, scale
 * and reload offset that every instance shares. tryFire, startReload and trySpecial each refuse to
 * start while another action flag is set or while isIdle is false, and otherwise set one flag.
 * Per-tick methods such as tick, updateAim, updateRecoilVec, updateReloadOffset and
 * updateAnimations then move the vectors through the inherited applyCurve and step logic. When the
 * last step of the running list is done, completeStep clears the flags and, after a reload or
 * unload, calls the gun's use handler; init must run first so the config is loaded.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.opengl.GL11;

import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Mouse;

/**
 * Subclasses supply renderItem and setupAnimations; the rest of the state machine lives here and
 * in the inherited Animator fields.
 */
@ClientOnly
public abstract class FlagHolder extends Animator implements ItemRenderable, ConfigFile {
    /**
     * Played while reloading is set (ReloadStage.RELOAD). init puts an empty list here if loading
     * the config leaves it null, so the loops over the node lists still run.
     */
    @Tunable
    @ClientOnly
    public List<ItemAnimation> fullReloadAnimationNodes = new ArrayList<>();
    /**
     * Played while loading is set (ReloadStage.LOAD), as getActiveAnimations shows, not while
     * reloading is set.
     */
    @Tunable
    @ClientOnly
    public List<ItemAnimation> reloadAnimationNodes = new ArrayList<>();
    /**
     * Played while unloading is set (ReloadStage.UNLOAD).
     */
    @Tunable
    @ClientOnly
    public List<ItemAnimation> unloadAnimationNodes = new ArrayList<>();
    /**
     * getConfigFile puts the weapon's unlocalized name in place of %s, so a name x gives
     * <configDir>/renderer/x_cfg.json.
     */
    private static final String CONFIG_FORMAT = ModConstants.configDir + "/renderer/%s_cfg.json";
    public boolean firstPersonActive = false;
    public boolean suppressCasing = false;
    /**
     * tryFire sets this to 1 and tick lowers it by stepScale*0.15, clamping at 0; with stepScale 1
     * it is 0.1 after six ticks and 0 on the seventh.
     */
    public float kickback;
    /**
     * These vectors are static, so every holder reads and writes the same recoil, aim, sway, scale
     * and reload offsets.
     */
    public static Vector3f recoilVector = new Vector3f();
    public static Vector3f aimVector = new Vector3f();
    public static Vector3f swayVector = new Vector3f();
    public static Vector3f scaleVector = new Vector3f();
    public static Vector3f reloadVector = new Vector3f();
    /**
     * Holds one flag per step, so a step index must be below 15; triggerStep uses it to send each
     * step's sound only once until resetStepFlags runs.
     */
    public boolean[] stepTriggered = new boolean[15];
    public boolean hasAmmo;
    /**
     * The action flags are static, so an action started on one holder blocks the others.
     */
    public static boolean aiming;
    public static boolean scopeSoundPlayed;
    public static boolean firing;
    public static boolean unloading;
    public static boolean loading;
    public static boolean reloading;
    public static boolean busy;
    public static boolean specialAction;
    public static boolean swaying;
    public static boolean forceAim;
    public static boolean holdSway;
    /**
     * tryFire sets this to 1, and each drawn muzzle flash lowers it by stepScale*0.06.
     */
    public static float recoilFactor;
    /**
     * A random angle in [0, 360) degrees, drawn again on each shot and used as the flash's roll
     * about the z axis.
     */
    public static float randomRoll;
    /**
     * tick copies the current ammo count into this while it is 0.
     */
    public int cachedAmmo;
    public int ammoCount;
    public int ammoTarget;
    public int unloadCount;
    /**
     * tryFire sets this to 1 or 0.
     */
    public int ammoAvailable;
    /**
     * Holds applyCurve's result from startAim on the last tick, and stopAim resets it to false.
     */
    public boolean aimingNow;
    public final WeaponBase weapon;
    /**
     * updateAim reads this from the weapon on every call, and resetAim sets it back to 1.
     */
    public static float scopeZoom;
    /**
     * Set when firing stops a sprint, and cleared again by a shot that goes through.
     */
    public static boolean scopeCancelled;

    /**
     * The inherited vectors array must have at least 15 slots, because all of them are filled
     * here.
     */
    public FlagHolder(WeaponBase type) {
        weapon = type;

        for (int i = 0; i < 15; i++) {
            vectors[i] = new Vector3f();
        }
    }

    /**
     * load runs before the node loops, so the nodes that get initialised are the ones read from
     * the config.
     */
    public void init() {
        load();
        for (ItemAnimation node : reloadAnimationNodes) {
            node.init();
        }
        for (ItemAnimation node : unloadAnimationNodes) {
            node.init();
        }
        if (fullReloadAnimationNodes == null) fullReloadAnimationNodes = new ArrayList<>();
        for (ItemAnimation node : fullReloadAnimationNodes) {
            node.init();
        }
    }

    public void onAttach(ItemStack itemStack) {
    }

    public abstract void renderItem(ItemStack stack, DisplayType type, PlayerEntity2 player);

    /**
     * Sends the step's sound over the network hub once, at the first call after the step is done;
     * stepTriggered blocks repeats until resetStepFlags.
     */
    public void triggerStep(int step, String soundID) {
        if (!stepTriggered[step]) {
            if (stepDone[step]) {
                stepTriggered[step] = true;
                MetrocraftMod.instance.getNetworkHub().send(new PlaySoundMessage(soundID));
            }
        }
    }

    /**
     * Clears both the sound and completion flags for all 15 steps.
     */
    public void resetStepFlags() {
        for (int i = 0; i < 15; i++) {
            stepTriggered[i] = false;
            stepDone[i] = false;
        }
    }

    /**
     * True only when the first ten offset vectors and the animation vector of every node in the
     * three lists all have length exactly 0; a single nonzero component makes it false.
     */
    public boolean isIdle() {
        for (int i = 0; i < 10; i++) {
            if (vectors[i].length() != 0.0f) {
                return false;
            }
        }
        for (ItemAnimation node : reloadAnimationNodes) {
            if (node.getAnimation().length() != 0.0f) {
                return false;
            }
        }
        for (ItemAnimation node : unloadAnimationNodes) {
            if (node.getAnimation().length() != 0.0f) {
                return false;
            }
        }
        for (ItemAnimation node : fullReloadAnimationNodes) {
            if (node.getAnimation().length() != 0.0f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the client player's yaw, pitch and state byte with a zero first value, then resets the
     * shared scale to 1 on each axis.
     */
    public void onEquip(ItemStack itemStack) {
        MetrocraftMod.instance.getNetworkHub().send(new ShapeParamsMessage(0.0f, GameClient.player.rotationYaw, GameClient.player.rotationPitch, MetrocraftMod.stateByte));
        scaleVector.x = 1.0f;
        scaleVector.y = 1.0f;
        scaleVector.z = 1.0f;
    }

    /**
     * With isFireCancelSprint on, a running player's sprint is stopped and scopeCancelled is set
     * before the checks below, even when the shot is then refused.
     */
    public boolean tryFire(ItemStack stack, DisplayType type) {
        if (GameClient.gameSettings.isFireCancelSprint && GameClient.player.isRunning()) {
            GameClient.player.setSprinting(false);
            scopeCancelled = true;
        }

        // Refuses while the player runs, while the reload offset is nonzero, while any action flag
        // is set, or while any offset is not at rest.
        if (GameClient.player.isRunning()
                || !(reloadVector.y == 0.0f)
                || loading || unloading || firing || busy || reloading || specialAction || !isIdle()) {
            return false;
        }

        // Sway x must be below 0.75: 0.8 refuses, and so does NaN, because of the negated form.
        if (!(swayVector.x < 0.75f)) {
            return false;
        }

        // Sets 1 when the tag holds a key named "ammo" plus the current ammo number, for example
        // "ammo3" when ammo is 3, and 0 otherwise. A missing tag compound also gives 0.
        ammoAvailable = stack.getTagCompound() != null && stack.getTagCompound().hasKey("ammo" + stack.getTagCompound().getInteger("ammo")) ? 1 : 0;
        // Recoil starts at 1 on each axis, and updateRecoilVec then lowers it.
        recoilVector.x = 1;
        recoilVector.y = 1;
        recoilVector.z = 1;
        kickback = 1;
        recoilFactor = 1;
        randomRoll = GameClient.world.random.nextFloat() * 360;
        firing = true;
        scopeCancelled = false;

        // Renders right away with the firing flag set, so the shot shows in this same frame.
        renderItem(stack, type, GameClient.player);
        return true;
    }

    /**
     * Stricter than tryFire, since aiming also blocks it, but it does not check running or sway.
     * Only the ammoCount or unloadCount that fits the stage is stored.
     */
    public boolean startReload(ItemStack stack, ReloadStage type, int unloadCount, int ammoCount) {
        if (aiming || loading || firing || specialAction || unloading || busy || reloading || !isIdle()) {
            return false;
        }

        if (reloadVector.y != 0.0f) {
            return false;
        }

        // An enum switch throws NullPointerException on a null stage. RELOAD and LOAD store
        // ammoCount as both the count and the target.
        switch (type) {
            case RELOAD:
                reloading = true;
                this.ammoCount = ammoCount;
                ammoTarget = ammoCount;
                break;
            case UNLOAD:
                unloading = true;
                this.unloadCount = unloadCount;
                break;
            case LOAD:
                loading = true;
                this.ammoCount = ammoCount;
                ammoTarget = ammoCount;
                break;
        }

        return true;
    }

    /**
     * Takes the same flag and idle checks as tryFire, without the reload offset and sway checks.
     */
    public boolean trySpecial(ItemStack stack, DisplayType type) {
        if (!GameClient.player.isRunning() && !loading && !unloading && !firing && !busy && !reloading && !specialAction && isIdle()) {
            specialAction = true;
            return true;
        }
        return false;
    }
    /**
     * onHeld spawns no effect for items whose unlocalized name is listed here.
     */
    private final ArrayList<String> noEffectItems = new ArrayList<>(Arrays.asList("item.helsing", "item.tihar"));

    /**
     * Each call stores a fresh Size, built from a random value in [0, 360) and 1, under the
     * player's display name, which replaces any earlier entry; tickSize then shrinks it.
     */
    public void onHeld(ItemStack stack, PlayerEntity2 player, boolean isFirstPersonActive) {
        Size size = new Size(GameClient.world.random.nextFloat() * 360, 1);
        sizeMap.put(player.getDisplayNameCached(), size);

        // The unbraced if governs the nested one, so the effect spawns only for a non-null item
        // not in the list while first person is off.
        if (!(stack.getItem() == null) && !noEffectItems.contains(stack.getItem().getUnlocalizedName()))

            if (!isFirstPersonActive) {
                    SpatialIndex.spawnEffect(player);
            }

        // Other players' weapons render here as EQUIPPED; the local player's weapon takes a
        // different path.
        if (GameClient.player != player) {

            renderItem(stack, DisplayType.EQUIPPED, player);
        }
    }

    /**
     * Keyed by the player's display name, so two players with the same name share an entry.
     */
    public Map<String, Size> sizeMap = new HashMap<>();

    /**
     * Height drops by 0.08*stepScale per tick while it is positive, and the entry goes once it
     * turns negative; from 1 with stepScale 1 it is about 0.04 after 12 ticks and is removed on
     * the 13th.
     */
    public void tickSize(PlayerEntity2 player) {
        Size size;
        String name = player.getDisplayNameCached();
        if ((size = sizeMap.get(name)) != null) {
            if (size.height > 0) {
                //Smoothly decrease the size
                size.height -= 0.08f * stepScale;
            }
            //Remove size once below 0
            if (size.height < 0) {
                sizeMap.remove(name);
            }
            //Ensure that the size is applied
            if (size.height == 0) sizeMap.put(name, size);
        }
    }

    /**
     * One shared instance, returned for non-players and for players with no entry; changing it
     * changes every such result.
     */
    static Size defaultSize = new Size(0, 0);

    public Size getSize(Object player) {
        Size size;
        if (player instanceof PlayerEntity2) {
            if ((size = sizeMap.get(((PlayerEntity2) player).getDisplayNameCached())) != null) {
                return size;
            }
        }
        return defaultSize;
    }

    /**
     * The item must be a GunItem, or the cast throws ClassCastException.
     */
    private void useGun(ItemStack itemStack) {
        ((GunItem) itemStack.getItem()).onUse(itemStack, GameClient.world, GameClient.player, true);
    }

    /**
     * Does nothing until the given step is done. Then it clears loading and firing and all step
     * flags, and only a reload or unload goes on to call the gun's use handler.
     */
    public void completeStep(int step, ItemStack itemStack) {
        if (stepDone[step]) {
            loading = false;
            firing = false;

            resetStepFlags();

            if (unloading || reloading) {
                reloading = false;
                unloading = false;
                useGun(itemStack);
            }
        }
    }

    /**
     * For other players, the caller's position vector itself moves up by eye height minus 0.1 and
     * 0.5 along z. A casing spawns only in first person, unless casing suppression and aiming are
     * both on.
     */
    public void spawnCasing(ItemStack stack, Vector3f vector, Vector3f position, boolean isFirstPersonActive, ShellCasingRenderer.CasingType type, PlayerEntity2 player) {
        if(GameClient.player != player) {position.y += player.getEyeHeight() - 0.1f; position.z += 0.5f;}
        if (isFirstPersonActive) {
            if (!suppressCasing || !aimingNow) {
                // The casing gets a copy of the direction vector, so later changes to the caller's
                // vector do not move it.
                ShellCasing casing = new ShellCasing(GameClient.world, player, true, new Vector3f(vector.x, vector.y, vector.z), type, 0.0f);
                GameClient.world.spawnEntity(casing);
            }
        }
    }

    /**
     * Called once a frame (on every map render): advances the frame delta that the weapon
     * animations read through SmoothValues.getDelta().
     */
    public static void update() {
        SmoothValues.updateDelta();
    }

    /**
     * Only the x of the aim vector is zeroed here.
     */
    public static void resetAim() {
        scopeZoom = 1;
        aiming = false;
        scopeSoundPlayed = false;
        aimVector.x = 0;
    }

    public void updateAim(ItemStack stack) {
        // && binds tighter than ||, so forceAim alone starts aiming even during a load, unload,
        // reload or special action, or when the mouse is over an object.
        if (Mouse.isButtonDown(1) && GameClient.objectMouseOver == null
                && !specialAction
                && !loading
                && !unloading
                && !reloading || forceAim) {
            // While running, aiming starts only with isAimCancelSprint, which stops the run first.
            // Otherwise aiming is skipped that tick without calling stopAim.
            if (GameClient.player.isRunning()) {
                if (GameClient.gameSettings.isAimCancelSprint) {
                    GameClient.player.setSprinting(false);
                    startAim();
                }
            } else {
                startAim();
            }
        } else {
            stopAim();
        }
        // Reads the zoom on every call; the stack's item must be a WeaponBase.
        scopeZoom = ((WeaponBase) stack.getItem()).getScopeZoom(stack);
    }

    /**
     * The scope-in sound plays only when aiming was false. aiming then takes applyCurve's return
     * value instead of being set to true.
     */
    private void startAim() {
        if (!aiming) {
            playScopeIn();
            scopeSoundPlayed = true;
        }
        aimingNow = applyCurve(aimVector, 0.1f, 1, 1, AnimationType.Defualt);
        aiming = aimingNow;
    }

    /**
     * The scope-out sound plays only when aiming was true. The aim vector is then eased back with
     * SlowEnd.
     */
    private void stopAim() {
        if (aiming) {
            playScopeOut();
            scopeSoundPlayed = false;
        }
        aiming = false;
        applyCurve(aimVector, -0.1f, -1, -1, AnimationType.SlowEnd);
        aimingNow = false;
    }

    /**
     * Guarded by scopeSoundPlayed, so one aim-in gives only one sound.
     */
    public void playScopeIn() {
        if (!scopeSoundPlayed) {
            Notifications.play(SoundEvent.SCOPE_IN);
        }
    }

    public void playScopeOut() {
        if (scopeSoundPlayed) {
            Notifications.play(SoundEvent.SCOPE_OUT);
        }
    }

    /**
     * Lowers y at getDecayRate while it is positive, then clamps any overshoot to 0, which lets
     * fire and reload start again.
     */
    public void updateReloadOffset() {
        if (reloadVector.y > 0) {
            Vector3f vec = reloadVector;
            float incX = 0.0f;
            float incY = getDecayRate();
            float incZ = 0.0f;
            AnimationType type = AnimationType.Defualt;
            applyCurve(vec, incX, incY, incZ, type);
        }
        if (reloadVector.y < 0) reloadVector.y = 0;
    }

    /**
     * The decay grows with faster firing: a fire delay of 250 gives -0.025*4 = -0.1 per call, and
     * a delay of 0 gives negative infinity.
     */
    private float getDecayRate() {
        return -0.025f * (1000.0f / weapon.getFireDelayValue());
    }

    /**
     * While this stays above 0, tryFire and startReload refuse.
     */
    public void triggerReloadOffset() {
        reloadVector.y = 1.0f;
    }

    /**
     * One applyCurve call moves all three axes, so an axis can drop below 0 while another is still
     * positive; it is clamped only on the first call where none is positive.
     */
    public void updateRecoilVec() {
        if (recoilVector.x > 0 || recoilVector.y > 0 || recoilVector.z > 0) {
            applyCurve(recoilVector, -0.1f, -0.1f, -0.1f, AnimationType.SlowEnd);
        } else {
            // clamp only once no component is still decaying
            if (recoilVector.x < 0) recoilVector.x = 0;
            if (recoilVector.y < 0) recoilVector.y = 0;
            if (recoilVector.z < 0) recoilVector.z = 0;
        }
    }

    /**
     * Sway grows while the condition holds and shrinks otherwise; swaying keeps applyCurve's
     * result.
     */
    private void updateSway(boolean condition) {
        if (condition) {
            swaying = applyCurve(swayVector, 0.06f, 0.06f, 0.06f, AnimationType.SlowEnd);
        } else {
            swaying = applyCurve(swayVector, -0.06f, -0.06f, -0.06f, AnimationType.SlowEnd);
        }
    }

    /**
     * Sway and ammo update only when no load, unload or special action is running; hasAmmo is true
     * for an ammo count above 0.
     */
    public void tick(ItemStack stack, DisplayType type) {
        if (!loading && !unloading && !specialAction) {
            updateSway(GameClient.player.isRunning() || holdSway);
            if (stack.getTagCompound() != null) {
                ammoCount = stack.getTagCompound().getInteger("ammo");
                this.hasAmmo = ammoCount > 0;
                ammoCount = stack.getTagCompound().getInteger("ammo");
                if (cachedAmmo == 0) cachedAmmo = ammoCount;
            }
        }
        // A hook, empty here, that runs on each tick of a special action.
        if (specialAction) onSpecialTick(stack, type);
        if (kickback > 0) {
            kickback -= (stepScale * .15f);
            if (kickback < 0) kickback = 0;
        }
    }

    public void onSpecialTick(ItemStack stack, DisplayType type) {
    }

    /**
     * Multiplies rather than sets, so repeated calls compound: stepScale 1 with a reload time of
     * 0.8 and a modifier of 1.25 gives 1.0.
     */
    public void applyReloadSpeed() {
        double reloadModifier = MetrocraftMod.instance.getPlayerData().statOf(Attribute.WEAPON_RELOAD_MOD).getValue();
        stepScale *= weapon.getReloadTimeValue() * reloadModifier;
    }

    /**
     * The running list's nodes get step indexes 0, 1, 2 and so on in list order, and completeStep
     * checks the last index, so the sequence ends when the last node's step is done; an empty list
     * checks step 0. Each node's id must be a valid index into its own list.
     */
    public void updateAnimations(ItemStack stack) {
        if (loading) {
            int step = 0;
            Transform3 speed;
            for (ItemAnimation node : reloadAnimationNodes) {
                speed = node.getSpeed();
                updateStep(step++, reloadAnimationNodes.get(node.getId()).getAnimation(), speed.x, speed.y, speed.z, node.getType());
            }
            completeStep(step > 0 ? step - 1 : 0, stack);
        } else if (unloading) {
            int step = 0;
            Transform3 speed;
            for (ItemAnimation node : unloadAnimationNodes) {
                speed = node.getSpeed();
                updateStep(step++, unloadAnimationNodes.get(node.getId()).getAnimation(), speed.x, speed.y, speed.z, node.getType());
            }
            completeStep(step > 0 ? step - 1 : 0, stack);
        } else if (reloading) {
            int step = 0;
            Transform3 speed;
            for (ItemAnimation node : fullReloadAnimationNodes) {
                speed = node.getSpeed();
                updateStep(step++, fullReloadAnimationNodes.get(node.getId()).getAnimation(), speed.x, speed.y, speed.z, node.getType());
            }
            completeStep(step > 0 ? step - 1 : 0, stack);
        } else {
            for (ItemAnimation node : reloadAnimationNodes) {
                applyCurve(node.getAnimation(), -0.1f, -0.1f, -0.1f, node.getType());
            }
            for (ItemAnimation node : unloadAnimationNodes) {
                applyCurve(node.getAnimation(), -0.1f, -0.1f, -0.1f, node.getType());
            }
            for (ItemAnimation node : fullReloadAnimationNodes) {
                applyCurve(node.getAnimation(), -0.1f, -0.1f, -0.1f, node.getType());
            }
            if (isIdle()) {
                resetStepFlags();
                // A nonzero startTime marks an open timed run: endTime gets its length in
                // milliseconds and startTime is zeroed, so this happens once per run.
                if (startTime != 0L) {
                    endTime = System.currentTimeMillis() - startTime;
                    startTime = 0L;
                }
            }
        }
    }

    public abstract void setupAnimations();

    @Override
    public boolean handleRenderType(ItemStack item, DisplayType type) {
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(DisplayType type, ItemStack stack, RenderHelper params) {
        return false;
    }

    @Override
    public void handleItemEvent(DisplayType type, ItemStack stack, Object... args) {
    }

    /**
     * The flash's atlas cell coordinates, computed again on each draw.
     */
    float u0 = 0;
    float v1 = 0;
    float u1 = 0;
    float v0 = 0;
    private static final Texture2 flashTexture = new Texture2(new ResourceLocation("guns", "textures/part_iskry.tld"));

    /**
     * Draws only for a modifier above 0 while GlState is enabled. It uses additive blending with
     * no depth writes and no face culling, then restores normal blending, an alpha cutoff of 0.1,
     * culling and depth writes.
     */
    public void renderMuzzleFlash(float modifier, float randomRoll, ItemStack stack) {
        if (!(modifier <= 0) && !GlState.disabled) {
            RenderList list = GlState.begin(true);
            GL.glDisable(GL11.GL_CULL_FACE);
            GL.glEnable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GL.glAlphaFunc(GL11.GL_GREATER, 1.0E-6f);
            GL.glDepthMask(false);
            GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL.glRotatef(randomRoll, 0.0f, 0.0f, 1.0f);
            TextureManager.bind(flashTexture);
            TextureManager.bindToUnit4(flashTexture, list, 2.0f);
            // pick the sprite cell of the 4x4 flash atlas for the current frame
            int frame = (int) ((1.0f - modifier) * 25);
            if (frame > 15) {
                u0 = 0.75f;
                v1 = 0.75f;
                v0 = 1.00f;
                u1 = 1.00f;
            } else {
                u0 = 0;
                v1 = 0;
                v0 = 0.25f;
                u1 = 0.25f;
                for (int step = 0; step < frame; step++) {
                    u0 += 0.25f;
                    u1 += 0.25f;
                    // Quarter steps are exact in float, so u1 reaches exactly 1.25 when it moves
                    // past the last column.
                    if (u1 == 1.25f) {
                        v1 += 0.25f;
                        v0 += 0.25f;
                        u0 = 0;
                        u1 = 0.25f;
                    }
                }
            }

            // A 10 by 10 quad centered on the origin at z = 1, with the chosen cell mapped onto
            // it.
            BufferBuilder buffer = Tessellators.getBuffer();
            buffer.startDrawingQuads();
            buffer.addVertexWithUV(-5, 5, 1, u0, v0);
            buffer.addVertexWithUV(5, 5, 1, u1, v0);
            buffer.addVertexWithUV(5, -5, 1, u1, v1);
            buffer.addVertexWithUV(-5, -5, 1, u0, v1);
            buffer.draw();
            GL.glAlphaFunc(GL11.GL_GREATER, 0.1f);
            GL.glDisable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL.glEnable(GL11.GL_CULL_FACE);
            GL.glColor4f(1, 1, 1, 1);
            GL.glDepthMask(true);
            // Every drawn flash lowers the shared recoilFactor, scaled by stepScale.
            recoilFactor -= (stepScale * .06f);

            list.setReserved(false);

            TextureManager.activateBaseUnit();
            GlState.end();
        }
    }

    /**
     * Sums each node's weights[i].x times its animation x over all three lists; i must be in range
     * for every node's weights array. weightedY and weightedZ do the same for their axes.
     */
    public float weightedX(int i) {
        float result = 0;
        for (ItemAnimation node : reloadAnimationNodes) {
            result += node.getWeights()[i].x * node.getAnimation().x;
        }
        for (ItemAnimation node : unloadAnimationNodes) {
            result += node.getWeights()[i].x * node.getAnimation().x;
        }
        for (ItemAnimation node : fullReloadAnimationNodes) {
            result += node.getWeights()[i].x * node.getAnimation().x;
        }
        return result;
    }

    public float weightedY(int i) {
        float result = 0;
        for (ItemAnimation node : reloadAnimationNodes) {
            result += node.getWeights()[i].y * node.getAnimation().y;
        }
        for (ItemAnimation node : unloadAnimationNodes) {
            result += node.getWeights()[i].y * node.getAnimation().y;
        }
        for (ItemAnimation node : fullReloadAnimationNodes) {
            result += node.getWeights()[i].y * node.getAnimation().y;
        }
        return result;
    }

    public float weightedZ(int i) {
        float result = 0;
        for (ItemAnimation node : reloadAnimationNodes) {
            result += node.getWeights()[i].z * node.getAnimation().z;
        }
        for (ItemAnimation node : unloadAnimationNodes) {
            result += node.getWeights()[i].z * node.getAnimation().z;
        }
        for (ItemAnimation node : fullReloadAnimationNodes) {
            result += node.getWeights()[i].z * node.getAnimation().z;
        }
        return result;
    }

    /**
     * Changes the flag only for EQUIPPED_FIRST_PERSON; other display types are ignored, as in
     * setFirstPersonActive and resetFirstPerson.
     */
    public void setSuppressCasing(boolean suppressCasing, DisplayType itemRenderType) {
        if (itemRenderType == DisplayType.EQUIPPED_FIRST_PERSON) this.suppressCasing = suppressCasing;

    }

    public void setFirstPersonActive(boolean firstPersonActive, DisplayType itemRenderType) {
        if (itemRenderType == DisplayType.EQUIPPED_FIRST_PERSON) this.firstPersonActive = firstPersonActive;

    }

    public void resetFirstPerson(DisplayType itemRenderType) {
        if (itemRenderType == DisplayType.EQUIPPED_FIRST_PERSON) {
            firstPersonActive = false;
            suppressCasing = false;
        }
    }

    public List<ItemAnimation> getReloadNodes() {
        return reloadAnimationNodes;
    }

    public List<ItemAnimation> getUnloadNodes() {
        return unloadAnimationNodes;
    }

    public float getRecoilFactor() {
        return recoilFactor;
    }

    public List<ItemAnimation> getFullReloadNodes() {
        return fullReloadAnimationNodes;
    }

    @Override
    public long getEndTime() {
        return super.getEndTime();
    }

    /**
     * Builds a new File on each call from the weapon's unlocalized name.
     */
    @Override
    public File getConfigFile() {
        return new File(String.format(CONFIG_FORMAT, weapon.getUnlocalizedName()));
    }

    public float getRoll() {
        return randomRoll;
    }

    /**
     * Returns the shared static vector itself, so changes made through it reach every holder.
     */
    public Vector3f getSwayVector() {
        return this.swayVector;
    }

    public Vector3f getReloadVector() {
        return this.reloadVector;
    }

    public boolean isAiming() {
        return this.aiming;
    }

    public boolean isForceAim() {
        return this.forceAim;
    }

    public boolean isHoldSway() {
        return this.holdSway;
    }

    public boolean isSpecialAction() {
        return this.specialAction;
    }

    public boolean hasAmmoLoaded() {
        return this.hasAmmo;
    }

    public void setSizeMap(Map<String, Size> sizeMap) {
        this.sizeMap = sizeMap;
    }

    /**
     * Writes the static field, so every holder sees the new factor.
     */
    public void setRecoilFactor(float recoilFactor) {
        FlagHolder.recoilFactor = recoilFactor;
    }

    public void setForceAim(boolean forceAim) {
        this.forceAim = forceAim;
    }

    public void setHoldSway(boolean holdSway) {
        this.holdSway = holdSway;
    }

    public void setFiring(boolean firing) {
        this.firing = firing;
    }

    public boolean scopeAiming;
    public boolean sighted;
    public boolean heavyRecoil;
    public boolean sprinting;

    public long getLoadTime() {
        return startTime;
    }

    /**
     * Milliseconds since startTime, or 0 when no timed run is open.
     */
    public float getAnimationTime() {
        return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
    }

    public float getAnimationLength() {
        return endTime;
    }

    /**
     * java.io.File gives 0 when the config file does not exist.
     */
    public long getLastModified() {
        return getConfigFile().lastModified();
    }

    /**
     * A new list in the order load, unload, full reload; adding to or removing from it leaves the
     * fields alone, but the nodes are the same objects.
     */
    public List<ItemAnimation> getAnimations() {
        List<ItemAnimation> all = new ArrayList<>(reloadAnimationNodes);
        all.addAll(unloadAnimationNodes);
        all.addAll(fullReloadAnimationNodes);
        return all;
    }

    /**
     * Returns the field list itself while an action runs, and a fresh empty list otherwise.
     */
    public List<ItemAnimation> getActiveAnimations() {
        if (loading) return reloadAnimationNodes;
        if (unloading) return unloadAnimationNodes;
        if (reloading) return fullReloadAnimationNodes;
        return new ArrayList<>();
    }

    /** The active nodes whose step has not finished yet. */
    public List<ItemAnimation> getQueuedAnimations() {
        // Position i is checked against stepDone[i], the same index updateAnimations gives each
        // node, so the active list must not be longer than stepDone.
        List<ItemAnimation> active = getActiveAnimations();
        List<ItemAnimation> queued = new ArrayList<>();
        for (int i = 0; i < active.size(); i++) {
            if (!stepDone[i]) queued.add(active.get(i));
        }
        return queued;
    }

    /**
     * Returns the inherited array itself, not a copy.
     */
    public Vector3f[] getOffsetVectors() {
        return vectors;
    }

    public boolean isScopeAiming() {
        return scopeAiming;
    }

    public boolean isSighted() {
        return sighted;
    }

    public boolean isHeavyRecoil() {
        return heavyRecoil;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean shouldAnimate(ItemStack stack, DisplayType type) {
        return type == DisplayType.EQUIPPED_FIRST_PERSON || type == DisplayType.EQUIPPED;
    }

    /**
     * Goes straight to startReload and returns its result.
     */
    public boolean handleReloadStage(ItemStack stack, ReloadStage stage, int unloadCount, int ammoCount) {
        return startReload(stack, stage, unloadCount, ammoCount);
    }

    public boolean shouldRenderHands(ItemStack stack, DisplayType type) {
        return type == DisplayType.EQUIPPED_FIRST_PERSON;
    }

    /**
     * Zeroes every node's animation vector and the step flags but leaves loading, unloading and
     * reloading as they are.
     */
    public void resetAnimations() {
        for (ItemAnimation node : getAnimations()) {
            node.getAnimation().set(0, 0, 0);
        }
        resetStepFlags();
    }

    public void renderForEntity(ItemStack stack, DisplayType type, PlayerEntity2 player) {
    }

    public void onItemUpdate(ItemStack stack) {
        updateAnimations(stack);
    }

    /**
     * Overwrites stepScale, which replaces any scaling applyReloadSpeed applied.
     */
    public void setAnimationSpeed(float speed) {
        stepScale = speed;
    }

    public void setAiming(boolean aiming) {
        FlagHolder.aiming = aiming;
    }

    public void setScopeAiming(boolean scopeAiming) {
        this.scopeAiming = scopeAiming;
    }

    public void setSighted(boolean sighted) {
        this.sighted = sighted;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void setSizes(Map<String, Size> sizes) {
        setSizeMap(sizes);
    }
}
