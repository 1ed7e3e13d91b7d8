/*
 * Holds the client's user settings, loads them from a plain "name:value" text file and writes them
 * back, and maps the settings screen's widgets onto fields. The constructor fills in defaults and
 * then calls loadOptions. loadOptions passes every line through its own if-chain, then through
 * applyOptionLine, then through the key-binding and sound-category matches. saveOptions writes the
 * same names back, with writeGraphicsOptions as the counterpart of applyOptionLine. The nested
 * Option enum describes each widget (translation key, slider or toggle, and a slider's range and
 * step), and the getters and setters dispatch on it; some setters push changes straight to the
 * client, and saveOptions ends by sending a settings packet when a player exists.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;

public class GameOptions
implements OverlayStateHolder {
    /**
     * Fixed switches and sizes. As static final primitive constants they are inlined into any
     * class that reads them at compile time, so changing one means recompiling those readers, not
     * just this class.
     */
    public static final boolean USE_FRUSTUM_CULLING = true;
    public static final boolean USE_OCCLUSION_CULLING = true;
    public static final boolean DEBUG_WIREFRAME = false;
    public static final boolean DEBUG_BOUNDS = false;
    public static final boolean USE_VERTEX_BUFFERS = true;
    public static final boolean USE_INSTANCING = true;
    public static final boolean USE_TEXTURE_ATLAS = true;
    public static final int DEFAULT_SPAWN_COUNT = 20;
    public static final boolean DEBUG_LOGGING = false;
    public static final boolean DEBUG_PROFILER = false;
    public static final int SHADOW_MAP_SIZE = 256;
    public static final boolean USE_MIPMAPS = true;
    public static final boolean USE_SHADER_CACHE = false;
    public static final boolean USE_ASYNC_LOADING = false;
    public static final int DEFAULT_THREAD_COUNT = 4;
    public static final boolean ENABLE_EXPERIMENTAL = false;
    public static final boolean ENABLE_TRACE = false;
    public static final boolean USE_DYNAMIC_LIGHTS = true;
    public static final boolean USE_SHADOW_CASTERS = true;
    public static final boolean USE_REFLECTIONS = false;
    public static final int DEFAULT_LOD_LEVEL = 16;
    public static final boolean USE_PARTICLE_SORT = true;
    public static final boolean USE_DEPTH_PREPASS = true;
    public static final boolean USE_SOFT_SHADOWS = true;
    public static final int MIN_FRAME_LIMIT = 0;
    public static final int DEFAULT_SAMPLE_COUNT = 4;
    public static final int DEFAULT_ANISOTROPY = 7;
    public static final boolean USE_HDR = true;
    public static final boolean USE_GAMMA_CORRECTION = true;
    public static final boolean USE_TONEMAP = true;
    public static final boolean USE_MOTION_BLUR = true;
    public static final boolean USE_DEPTH_OF_FIELD = true;
    public static final boolean USE_VIGNETTE = true;
    public static final boolean USE_CHROMATIC_ABERRATION = false;
    public static final boolean USE_FILM_GRAIN = false;
    public static final boolean USE_SSAO = true;
    public static final boolean USE_CLOUD_SHADOWS = true;
    public static final boolean USE_WATER_REFLECTION = true;
    public static final boolean USE_GRASS = true;
    public static final boolean USE_FOLIAGE_WIND = true;
    public static final boolean USE_DECALS = true;
    public static final boolean USE_LENS_FLARE = true;
    public static final boolean USE_SUBSURFACE = true;
    public static final boolean USE_TERRAIN_DETAIL = true;
    public static final boolean USE_SKY_BOX = true;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Used only by saveOptions, to write resourcePacks as JSON.
     */
    private static final Gson GSON = new Gson();
    /**
     * Label keys indexed by the guiScale, particles and ambientOcclusion values respectively.
     * getLabel falls back to index 0 for a value outside the array, so a guiScale of 7 read from
     * the file still renders as the first label instead of throwing.
     */
    private static final String[] GUI_SCALE_LABELS = new String[]{"options.guiScale.auto", "options.guiScale.small", "options.guiScale.normal", "options.guiScale.large"};
    private static final String[] PARTICLES_LABELS = new String[]{"options.particles.all", "options.particles.decreased", "options.particles.minimal"};
    private static final String[] AO_LABELS = new String[]{"options.ao.off", "options.ao.min", "options.ao.max"};
    /**
     * No setter here changes these final fields, and loadOptions and saveOptions neither read nor
     * write them, so they act as fixed values for their readers.
     */
    public final boolean showHud = true;
    public final boolean showHand = true;
    public final boolean showDebugOverlay = false;
    public final boolean autoJump = true;
    public final boolean smoothLighting = true;
    public final DetailLevel detailLevel = DetailLevel.DEFAULT;
    public final boolean fancyLeaves = false;
    /**
     * Per-category volume, filled by loadOptions from soundCategory_ lines and by setSoundVolume.
     * A category with no entry reads as 1.0 through getSoundVolume, and that is also what
     * saveOptions writes for it.
     */
    private final Map<SoundCategory, Float> soundVolumes = Maps.newEnumMap(SoundCategory.class);
    public float mouseSensitivity = 0.5f;
    public boolean invertMouse;
    /**
     * Sent to the server by notifyOptionsChanged. The constructor and resetToDefaults both set it
     * to 10, and no line of the options file is read into it.
     */
    public int renderDistance = 10;
    public boolean viewBobbing = true;
    public boolean anaglyph;
    public boolean advancedOpengl;
    public boolean fboEnable = true;
    /**
     * The constructor overwrites this with Option.FRAMERATE_LIMIT's maximum before loading, so the
     * 120 here never survives construction.
     */
    public int maxFps = 120;
    public boolean fancyGraphics = true;
    /**
     * 0 off, 1 min, 2 max, matching AO_LABELS and the AMBIENT_OCCLUSION choice labels;
     * setIntOption wraps it modulo 3.
     */
    public int ambientOcclusion = 2;
    public boolean renderClouds = true;
    /**
     * A resourcePacks line in the file resets this to a new empty list, and saveOptions serialises
     * it with Gson.
     */
    public List resourcePacks;
    public PlayerEntity2.ChatVisibility chatVisibility = PlayerEntity2.ChatVisibility.FULL;
    public boolean chatColors = true;
    public boolean chatLinks = true;
    public boolean chatLinksPrompt = true;
    public float chatOpacity = 1.0f;
    public boolean snooperEnabled = true;
    public boolean fullscreen;
    public boolean enableVsync = true;
    public boolean hideServerAddress;
    public boolean advancedItemTooltips;
    /** Whether the HUD is drawn. */
    public boolean hudEnabled = true;
    public boolean pauseOnLostFocus = true;
    public boolean showCape = true;
    public boolean touchscreen;
    public int overrideWidth;
    public int overrideHeight;
    public float chatScale = 1.0f;
    public float chatWidth = 1.0f;
    public float chatHeightUnfocused = 0.44366196f;
    public float chatHeightFocused = 1.0f;
    public boolean showInventoryAchievementHint = true;
    /**
     * Slider range 0..6 (Option.MIPMAP_LEVELS). A change through setFloatOption or setChoiceOption
     * is pushed to the texture map and schedules a resource reload.
     */
    public int mipmapLevels = 6;
    /**
     * A value of 1 is shown as off. The slider rounds values up to powers of two through the
     * ANISOTROPIC_FILTERING override of snapToStep.
     */
    public int anisotropicFiltering = 0;
    /**
     * Each binding takes a description key, a default code and a category key. The description
     * also forms the "key_<description>" name in the file. Positive codes are keyboard codes,
     * negative codes are mouse buttons and 0 is unbound (see getKeyName and isKeyDown).
     */
    public KeyBinding forwardKey = new KeyBinding("key.forward", 17, "key.categories.movement");
    public KeyBinding leftKey = new KeyBinding("key.left", 30, "key.categories.movement");
    public KeyBinding backKey = new KeyBinding("key.back", 31, "key.categories.movement");
    public KeyBinding rightKey = new KeyBinding("key.right", 32, "key.categories.movement");
    public KeyBinding jumpKey = new KeyBinding("key.jump", 57, "key.categories.movement");
    public KeyBinding sneakKey = new KeyBinding("key.sneak", 29, "key.categories.movement");
    public KeyBinding inventoryKey = new KeyBinding("key.inventory", 18, "key.categories.inventory");
    /**
     * Negative codes address mouse buttons: isKeyDown reads Mouse button 0 for -100, button 1 for
     * -99 and button 2 for -98.
     */
    public KeyBinding useKey = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding attackKey = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding pickItemKey = new KeyBinding("key.pickItem", -98, "key.categories.gameplay").setHidden(true);
    public KeyBinding sprintKey = new KeyBinding("key.sprint", 42, "key.categories.gameplay");
    public KeyBinding chatKey = new KeyBinding("key.chat", 28, "key.categories.multiplayer");
    public KeyBinding playerListKey = new KeyBinding("key.playerlist", 55, "key.categories.multiplayer").setHidden(true);
    public KeyBinding commandKey = new KeyBinding("key.command", 53, "key.categories.multiplayer").setHidden(true);
    public KeyBinding screenshotKey = new KeyBinding("key.screenshot", 60, "key.categories.misc");
    public KeyBinding togglePerspectiveKey = new KeyBinding("key.togglePerspective", 63, "key.categories.misc");
    /**
     * Code 0 means unbound: isKeyDown returns false for it, so the smooth camera has no default
     * key.
     */
    public KeyBinding smoothCameraKey = new KeyBinding("key.smoothCamera", 0, "key.categories.misc");
    public KeyBinding fullscreenKey = new KeyBinding("key.fullscreen", 87, "key.categories.misc");
    /**
     * Nine hotbar slots with consecutive default codes 2 through 10. setHidden yields a
     * KeyBinding, so the call can be chained inside the array initializer.
     */
    public KeyBinding[] hotbarKeys = new KeyBinding[]{new KeyBinding("key.hotbar.1", 2, "key.categories.inventory"), new KeyBinding("key.hotbar.2", 3, "key.categories.inventory"), new KeyBinding("key.hotbar.3", 4, "key.categories.inventory"), new KeyBinding("key.hotbar.4", 5, "key.categories.inventory").setHidden(true), new KeyBinding("key.hotbar.5", 6, "key.categories.inventory").setHidden(true), new KeyBinding("key.hotbar.6", 7, "key.categories.inventory").setHidden(true), new KeyBinding("key.hotbar.7", 8, "key.categories.inventory").setHidden(true), new KeyBinding("key.hotbar.8", 9, "key.categories.inventory").setHidden(true), new KeyBinding("key.hotbar.9", 10, "key.categories.inventory").setHidden(true)};
    public KeyBinding fastBuyKey = new KeyBinding("key.fastBuy", 20, "key.categories.gameplay");
    public KeyBinding quickUseKey = new KeyBinding("key.quickUse", 46, "key.categories.gameplay");
    public KeyBinding disableVoiceChatKey = new KeyBinding("key.disableVoiceChat", 41, "key.categories.misc");
    /**
     * Java runs field initializers in textual order, so every binding above already exists when
     * this array is built. ArrayUtils.addAll builds its result with the first array's component
     * type, so the cast back to KeyBinding[] holds. loadOptions and saveOptions walk this array,
     * so a binding left out of it is neither saved nor restored, and its order sets the order of
     * key_ lines in the file.
     */
    public KeyBinding[] allKeyBindings = (KeyBinding[])ArrayUtils.addAll((Object[])new KeyBinding[]{this.attackKey, this.useKey, this.forwardKey, this.leftKey, this.backKey, this.rightKey, this.jumpKey, this.sneakKey, this.inventoryKey, this.chatKey, this.playerListKey, this.pickItemKey, this.commandKey, this.screenshotKey, this.togglePerspectiveKey, this.smoothCameraKey, this.sprintKey, this.fastBuyKey, this.quickUseKey, this.disableVoiceChatKey, this.fullscreenKey}, (Object[])this.hotbarKeys);
    /**
     * Many setters dereference this client (chat GUI, texture map, world renderer), so it must be
     * non-null before any of them run.
     */
    public GameClient client;
    public Difficulty difficulty = Difficulty.NORMAL;
    /**
     * Only ordinals 0 and 1 survive a save and load, because both writeGraphicsOptions and
     * applyOptionLine clamp with Math.min(..., 1).
     */
    public ShadowMode lighting = ShadowMode.NONE;
    public boolean showTooltips;
    public int textureFilterMode;
    public boolean showTooltipsEnabled;
    public boolean debugCollisions;
    public String lastServer = "";
    public boolean renderShadows;
    public boolean renderSky;
    public boolean renderWeather;
    public float widgetScale = 1.0f;
    public float cursorScale = 1.0f;
    public float fov = 70.0f;
    public float gamma;
    public float saturation = 1.0f;
    /**
     * 0..3, indexing GUI_SCALE_LABELS (auto, small, normal, large); setIntOption wraps it with &
     * 3.
     */
    public int guiScale = 2;
    /**
     * 0 all, 1 decreased, 2 minimal, as in PARTICLES_LABELS. The choice widget lists these in
     * reverse, so setChoiceOption and getChoiceIndex convert with 2 - value.
     */
    public int particles;
    public String language = "ru_RU";
    public boolean forceUnicodeFont;
    public boolean useChunkMultidraw;
    public boolean useCompactVertexFormat;
    public boolean allowDirectMemoryAccess;
    public boolean ignoreDriverBlacklist;
    public boolean translucencySorting;
    public boolean deferChunkUpdates;
    public boolean bypassCache;
    /**
     * 0 is displayed as auto. The slider's upper bound is the processor count taken when Option is
     * initialised.
     */
    public int chunkBuilderThreads;
    /**
     * Index into the six preset labels returned by getChoiceLabels (minimal through custom).
     */
    public int graphicsPreset;
    public boolean normalMapping;
    public boolean metallicMapping;
    public boolean roughnessMapping;
    public boolean emissionMapping;
    public float lightingDeferredDistance;
    public float lightingForwardDistance;
    public boolean bloom;
    public boolean fxaa;
    public boolean lightScattering;
    /**
     * A pixel size: one of 512, 1024 or 2048 when set through TEXTURE_SIZE. loadOptions accepts
     * any integer, and getChoiceIndex reports anything other than 512 or 1024 as index 2.
     */
    public int textureSize;
    /**
     * Slider ranges are 0..150 for the microphone and 0..100 for the speaker; both are stored as
     * truncated ints.
     */
    public int microphoneVolume;
    public int speakerVolume;
    public boolean audioTesting;
    public boolean enableVoiceChat;
    public boolean enableVoiceChatInOutpost;
    public boolean enableVoiceChatInClanPoint;
    public boolean enableVoiceChatInSavezone;
    public boolean enableVoiceChatInGroup;
    public boolean rawInput;
    public boolean saveZonePlayerLimiter;
    /**
     * Slider range 0..30, stored truncated to int.
     */
    public int maxPlayersRendered;
    public boolean enableOutpostWaypoint;
    public boolean enableTransitionWaypoint;
    public boolean enableDungeonWaypoint;
    public boolean enableCargoWaypoint;
    public boolean enableQuestWaypoint;
    public boolean showCrosshair;
    public boolean showMinimap;
    public boolean showFps;
    public boolean showWaypoints;
    public boolean rotateHitMarker;
    public boolean isFireCancelSprint;
    public boolean isAimCancelSprint;
    public boolean muteClanMembers;
    /** 0 first person, 1 third person from behind, 2 third person from the front. */
    public int thirdPersonView;
    /** Whether the mouse turns the view smoothly (the smooth camera key switches it). */
    public boolean smoothCamera;
    /**
     * Always "options.txt" inside the directory handed to the constructor; it is both read and
     * overwritten.
     */
    private final File optionsFile;
    /**
     * Only stored and returned through the OverlayStateHolder methods.
     */
    private boolean overlayOpen;

    /**
     * Fills defaults for fields that have no initializer, and calls loadOptions last so that any
     * value in the file overrides them. saveOptions is not called here, so a missing file stays
     * missing until something else saves.
     */
    public GameOptions(GameClient client, File file) {
        this.useChunkMultidraw = true;
        this.useCompactVertexFormat = true;
        this.allowDirectMemoryAccess = true;
        this.ignoreDriverBlacklist = false;
        this.translucencySorting = true;
        this.deferChunkUpdates = true;
        this.bypassCache = false;
        this.chunkBuilderThreads = 0;
        this.fxaa = true;
        this.lightScattering = true;
        this.textureSize = 1024;
        this.microphoneVolume = 100;
        this.speakerVolume = 100;
        this.audioTesting = false;
        this.enableVoiceChat = true;
        this.enableVoiceChatInOutpost = true;
        this.enableVoiceChatInClanPoint = true;
        this.enableVoiceChatInSavezone = false;
        this.enableVoiceChatInGroup = false;
        this.rawInput = false;
        this.saveZonePlayerLimiter = true;
        this.maxPlayersRendered = 20;
        this.enableOutpostWaypoint = true;
        this.enableTransitionWaypoint = true;
        this.enableDungeonWaypoint = true;
        this.enableCargoWaypoint = true;
        this.enableQuestWaypoint = true;
        this.showCrosshair = true;
        this.showMinimap = true;
        this.showFps = false;
        this.showWaypoints = true;
        this.rotateHitMarker = true;
        this.isFireCancelSprint = true;
        this.isAimCancelSprint = true;
        this.client = client;
        // The constructor argument is treated as a directory; the file name inside it is fixed.
        this.optionsFile = new File(file, "options.txt");
        // Reads the enum's current maximum, which setMaxValue can change for every user at once.
        this.maxFps = (int)Option.FRAMERATE_LIMIT.getMaxValue();
        this.lightingDeferredDistance = 8;
        this.lightingForwardDistance = 8;
        this.resourcePacks = new ArrayList();
        this.renderDistance = 10;
        // loadOptions can call applyVSync while reading maxFps and enableVsync lines, so
        // construction reaches Display whenever the file holds those lines.
        this.loadOptions();
    }

    /**
     * Negative codes are mouse buttons and are labelled through the key.mouseButton translation
     * with a 1-based number: -100 gives 1 and -99 gives 2. Other codes are named by
     * Keyboard.getKeyName.
     */
    public static String getKeyName(int keyCode) {
        return keyCode < 0 ? Translations.format("key.mouseButton", keyCode + 101) : Keyboard.getKeyName(keyCode);
    }

    /**
     * 0 means unbound and yields false without touching any device. Negative codes map to Mouse
     * buttons by adding 100 (-100 gives button 0), so the numbering here is 0-based while
     * getKeyName's label is 1-based.
     */
    public static boolean isKeyDown(KeyBinding keyBinding) {
        return keyBinding.getKeyCode() != 0 && (keyBinding.getKeyCode() < 0 ? Mouse.isButtonDown(keyBinding.getKeyCode() + 100) : Keyboard.isKeyDown(keyBinding.getKeyCode()));
    }

    /**
     * Clamps a bad index to 0 rather than throwing, so an out-of-range stored value still shows
     * the first label.
     */
    private static String getLabel(String[] labels, int index) {
        if (index < 0 || index >= labels.length) {
            index = 0;
        }
        return Translations.format(labels[index]);
    }

    /**
     * Returns the element after value in values, wrapping from the last element back to the first;
     * a value not in the array restarts at values[0]. Example with {1, 2, 4}: value 4 is at index
     * 2, which increments to 3 and wraps to 0, giving 1; value 3 is absent, giving 1. values must
     * be non-empty, because values[0] is read.
     */
    private static int cycleValue(int value, int[] values) {
        int n = GameOptions.indexOfValue(value, values);
        if (n < 0) {
            return values[0];
        }
        if (++n >= values.length) {
            n = 0;
        }
        return values[n];
    }

    /**
     * Keeps value when it appears in values and otherwise substitutes values[0]; with {1, 2, 4}, 3
     * becomes 1 and 2 stays 2.
     */
    private static int validateValue(int value, int[] values) {
        return GameOptions.indexOfValue(value, values) < 0 ? values[0] : value;
    }

    /**
     * Linear search for the first matching index. It returns -1 when the value is absent, which
     * both callers treat as not a valid choice.
     */
    private static int indexOfValue(int value, int[] values) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i] != value) continue;
            return i;
        }
        return -1;
    }

    /**
     * Saves immediately, so a rebind is written even when nothing else changes; like any save, it
     * is skipped until GameState.ready.
     */
    public void setKeyCode(KeyBinding keyBinding, int keyCode) {
        keyBinding.setKeyCode(keyCode);
        this.saveOptions();
    }

    /**
     * Slider callback. Each branch compares against a different constant, so at most one matches
     * for a given option. Unlike setIntOption it never calls saveOptions, so the caller has to
     * save. The costly side effects run only when the value actually changes.
     */
    public void setFloatOption(Option option, float value) {
        if (option == Option.SENSITIVITY) {
            this.mouseSensitivity = value;
        }
        if (option == Option.FOV) {
            this.fov = value;
        }
        if (option == Option.GAMMA) {
            this.gamma = value;
        }
        if (option == Option.SATURATION) {
            this.saturation = value;
        }
        if (option == Option.MAX_PLAYERS_RENDERED) {
            this.maxPlayersRendered = (int)value;
        }
        // Moving the frame-limit slider turns vsync off and applies that, because getFloatOption
        // reports maxFps only while vsync is off. Setting the same value again does nothing.
        if (option == Option.FRAMERATE_LIMIT && this.maxFps != (int)value) {
            this.maxFps = (int)value;
            this.enableVsync = false;
            this.applyVSync();
        }
        // Each chat size or opacity change calls refreshChat, so the chat view is rebuilt with the
        // new setting.
        if (option == Option.CHAT_OPACITY) {
            this.chatOpacity = value;
            this.client.ingameGui.getChatGui().refreshChat();
        }
        if (option == Option.CHAT_HEIGHT_FOCUSED) {
            this.chatHeightFocused = value;
            this.client.ingameGui.getChatGui().refreshChat();
        }
        if (option == Option.CHAT_HEIGHT_UNFOCUSED) {
            this.chatHeightUnfocused = value;
            this.client.ingameGui.getChatGui().refreshChat();
        }
        if (option == Option.CHAT_WIDTH) {
            this.chatWidth = value;
            this.client.ingameGui.getChatGui().refreshChat();
        }
        if (option == Option.CHAT_SCALE) {
            this.chatScale = value;
            this.client.ingameGui.getChatGui().refreshChat();
        }
        // Both comparisons must differ, so a fractional value that truncates to the current level
        // does nothing. With a current level of 4, the value 4.6 truncates to 4 and causes no
        // reload; the value 8.0 stores 8, updates the texture map and schedules a resource reload.
        if (option == Option.ANISOTROPIC_FILTERING && this.anisotropicFiltering != (int)value && (float)this.anisotropicFiltering != value) {
            this.anisotropicFiltering = (int)value;
            this.client.getTextureMap().setAnisotropicFiltering(this.anisotropicFiltering);
            this.client.scheduleResourceReload();
        }
        if (option == Option.MIPMAP_LEVELS && this.mipmapLevels != (int)value && (float)this.mipmapLevels != value) {
            this.mipmapLevels = (int)value;
            this.client.getTextureMap().setMipmapLevels(this.mipmapLevels);
            this.client.scheduleResourceReload();
        }
        if (option == Option.LIGHTING_DEFERRED_DISTANCE) {
            this.lightingDeferredDistance = value;
        }
        if (option == Option.LIGHTING_FORWARD_DISTANCE) {
            this.lightingForwardDistance = value;
        }
        // The else-if links only the two volume branches; the earlier ifs are independent of it.
        if (option == Option.MICROPHONE_VOLUME) {
            this.microphoneVolume = (int)value;
        } else if (option == Option.SPEAKER_VOLUME) {
            this.speakerVolume = (int)value;
        }
        // The comparison is done as float, so 2.0 against a current 2 does nothing, while any
        // different value stores the truncated count and reloads all chunks.
        if (option == Option.CHUNK_BUILDER_THREADS && value != (float)this.chunkBuilderThreads) {
            this.chunkBuilderThreads = (int)value;
            this.client.worldRenderer.reloadChunks();
        }
    }

    /**
     * Button callback. Toggles flip regardless of value, while cycling options add value and wrap.
     * It always ends with saveOptions, which also sends the settings packet.
     */
    public void setIntOption(Option option, int value) {
        if (option == Option.SHOW_FPS) {
            this.showFps = !this.showFps;
        }
        if (option == Option.SHOW_WAYPOINTS) {
            this.showWaypoints = !this.showWaypoints;
        }
        if (option == Option.INVERT_MOUSE) {
            this.invertMouse = !this.invertMouse;
        }
        if (option == Option.GUI_SCALE) {
            // + binds tighter than &, so this is (guiScale + value) & 3: 3 + 1 = 4 becomes 0,
            // cycling through the four scales.
            this.guiScale = this.guiScale + value & 3;
        }
        if (option == Option.PARTICLES) {
            // Wraps over three particle levels: 2 + 1 becomes 0.
            this.particles = (this.particles + value) % 3;
        }
        if (option == Option.VIEW_BOBBING) {
            this.viewBobbing = !this.viewBobbing;
        }
        if (option == Option.RENDER_CLOUDS) {
            this.renderClouds = !this.renderClouds;
        }
        if (option == Option.FORCE_UNICODE_FONT) {
            this.forceUnicodeFont = !this.forceUnicodeFont;
            // Unicode glyphs are on when the locale needs them or the flag forces them, so
            // clearing the flag leaves them on for a Unicode locale.
            this.client.fontRenderer.setUnicodeFlag(this.client.getLanguageManager().isUnicodeLocale() || this.forceUnicodeFont);
        }
        if (option == Option.ADVANCED_OPENGL) {
            this.advancedOpengl = !this.advancedOpengl;
        }
        if (option == Option.FBO_ENABLE) {
            this.fboEnable = !this.fboEnable;
        }
        if (option == Option.ANAGLYPH) {
            this.anaglyph = !this.anaglyph;
            // Anaglyph mode is applied by reloading resources.
            this.client.reloadResources();
        }
        if (option == Option.DIFFICULTY) {
            // The same & 3 wrap over four difficulty ids: id 3 + 1 becomes 0.
            this.difficulty = Difficulty.byId(this.difficulty.getId() + value & 3);
        }
        if (option == Option.GRAPHICS) {
            this.fancyGraphics = !this.fancyGraphics;
            // Chunk meshes depend on the graphics mode and on ambient occlusion, so both branches
            // rebuild the chunks.
            this.client.worldRenderer.reloadChunks();
        }
        if (option == Option.AMBIENT_OCCLUSION) {
            this.ambientOcclusion = (this.ambientOcclusion + value) % 3;
            this.client.worldRenderer.reloadChunks();
        }
        if (option == Option.CHAT_VISIBILITY) {
            // The three visibility ids cycle modulo 3.
            this.chatVisibility = PlayerEntity2.ChatVisibility.byId((this.chatVisibility.getId() + value) % 3);
        }
        if (option == Option.CHAT_COLOR) {
            this.chatColors = !this.chatColors;
        }
        if (option == Option.CHAT_LINKS) {
            this.chatLinks = !this.chatLinks;
        }
        if (option == Option.CHAT_LINKS_PROMPT) {
            this.chatLinksPrompt = !this.chatLinksPrompt;
        }
        if (option == Option.SNOOPER_ENABLED) {
            this.snooperEnabled = !this.snooperEnabled;
        }
        if (option == Option.SHOW_CAPE) {
            this.showCape = !this.showCape;
        }
        if (option == Option.TOUCHSCREEN) {
            this.touchscreen = !this.touchscreen;
        }
        if (option == Option.ENABLE_VSYNC) {
            this.enableVsync = !this.enableVsync;
        }
        this.saveOptions();
    }

    /**
     * Slider read-back as one nested conditional; options not listed return 0. For
     * FRAMERATE_LIMIT, maxFps is reported only when it is below the maximum and vsync is off, and
     * the maximum is reported otherwise, so with vsync on and maxFps 60 the slider sits at its
     * top.
     */
    public float getFloatOption(Option option) {
        return option == Option.LIGHTING_DEFERRED_DISTANCE ? this.lightingDeferredDistance : (option == Option.LIGHTING_FORWARD_DISTANCE ? this.lightingForwardDistance : (option == Option.MICROPHONE_VOLUME ? (float)this.microphoneVolume : (option == Option.SPEAKER_VOLUME ? (float)this.speakerVolume : (option == Option.CHUNK_BUILDER_THREADS ? (float)this.chunkBuilderThreads : (option == Option.FRAMERATE_LIMIT ? (this.maxFps != Option.FRAMERATE_LIMIT.getMaxValue() && !this.enableVsync ? (float)this.maxFps : Option.FRAMERATE_LIMIT.getMaxValue()) : (option == Option.FOV ? this.fov : (option == Option.GAMMA ? this.gamma : (option == Option.SATURATION ? this.saturation : (option == Option.MAX_PLAYERS_RENDERED ? (float)this.maxPlayersRendered : (option == Option.SENSITIVITY ? this.mouseSensitivity : (option == Option.CHAT_OPACITY ? this.chatOpacity : (option == Option.CHAT_HEIGHT_FOCUSED ? this.chatHeightFocused : (option == Option.CHAT_HEIGHT_UNFOCUSED ? this.chatHeightUnfocused : (option == Option.CHAT_SCALE ? this.chatScale : (option == Option.CHAT_WIDTH ? this.chatWidth : (float)(option == Option.ANISOTROPIC_FILTERING ? this.anisotropicFiltering : (option == Option.MIPMAP_LEVELS ? this.mipmapLevels : 0)))))))))))))))));
    }

    /**
     * Maps only the toggles listed; any other option returns false, including toggles whose state
     * is read through getChoiceIndex instead.
     */
    public boolean getBooleanOption(Option option) {
        switch (option) {
            case INVERT_MOUSE: {
                return this.invertMouse;
            }
            case VIEW_BOBBING: {
                return this.viewBobbing;
            }
            case ANAGLYPH: {
                return this.anaglyph;
            }
            case ADVANCED_OPENGL: {
                return this.advancedOpengl;
            }
            case FBO_ENABLE: {
                return this.fboEnable;
            }
            case RENDER_CLOUDS: {
                return this.renderClouds;
            }
            case CHAT_COLOR: {
                return this.chatColors;
            }
            case CHAT_LINKS: {
                return this.chatLinks;
            }
            case CHAT_LINKS_PROMPT: {
                return this.chatLinksPrompt;
            }
            case SNOOPER_ENABLED: {
                return this.snooperEnabled;
            }
            case ENABLE_VSYNC: {
                return this.enableVsync;
            }
            case SHOW_CAPE: {
                return this.showCape;
            }
            case TOUCHSCREEN: {
                return this.touchscreen;
            }
            case FORCE_UNICODE_FONT: {
                return this.forceUnicodeFont;
            }
        }
        return false;
    }

    /**
     * Choice-widget callback, where value is the index of the selected label from getChoiceLabels.
     * Two-state choices treat 1 as true. It never calls saveOptions, so callers must save.
     */
    public void setChoiceOption(Option option, int value) {
        switch (option) {
            case GRAPHICS_PRESET: {
                this.graphicsPreset = value;
                break;
            }
            case GRAPHICS: {
                this.fancyGraphics = value == 1;
                break;
            }
            case AMBIENT_OCCLUSION: {
                this.ambientOcclusion = value;
                break;
            }
            case LIGHTING: {
                // value indexes ShadowMode.values() directly, so an index outside the enum throws
                // ArrayIndexOutOfBoundsException.
                this.lighting = ShadowMode.values()[value];
                break;
            }
            case NORMAL_MAPPING: {
                this.normalMapping = value == 1;
                break;
            }
            case METALLIC_MAPPING: {
                this.metallicMapping = value == 1;
                break;
            }
            case ROUGHNESS_MAPPING: {
                this.roughnessMapping = value == 1;
                break;
            }
            case EMISSION_MAPPING: {
                this.emissionMapping = value == 1;
                break;
            }
            case PARTICLES: {
                // The widget lists labels from minimal to all while the field stores 0 for all, so
                // index 0 becomes particles 2, and index 2 becomes 0.
                this.particles = 2 - value;
                break;
            }
            case ADVANCED_OPENGL: {
                this.advancedOpengl = value == 1;
                break;
            }
            case MIPMAP_LEVELS: {
                // The previous level is kept only to detect a change; the texture map update and
                // resource reload run only when the level differs.
                float f = this.mipmapLevels;
                this.mipmapLevels = value;
                if ((float)this.mipmapLevels == f) break;
                this.client.getTextureMap().setMipmapLevels(this.mipmapLevels);
                this.client.scheduleResourceReload();
                break;
            }
            case SHOW_FPS: {
                this.showFps = value == 1;
                break;
            }
            case SHOW_WAYPOINTS: {
                this.showWaypoints = value == 1;
                break;
            }
            case USE_FULLSCREEN: {
                // Acts only when the requested state differs from the current field. The
                // fullscreen field itself is not assigned in this branch.
                if (this.fullscreen != (value == 1)) {
                    this.client.toggleFullscreen();
                    break;
                }
                break;
            }
            case BLOOM: {
                this.bloom = value == 1;
                break;
            }
            case TEXTURE_SIZE: {
                // Index 0 gives 512, index 1 gives 1024 and any other value gives 2048.
                this.textureSize = value == 0 ? 512 : (value == 1 ? 1024 : 2048);
                break;
            }
            case AUDIO_TESTING: {
                this.audioTesting = value == 1;
                break;
            }
            case ENABLE_VOICE_CHAT: {
                this.enableVoiceChat = value == 1;
                break;
            }
            case ENABLE_VOICE_CHAT_IN_GROUP: {
                this.enableVoiceChatInGroup = value == 1;
                break;
            }
            case ENABLE_VOICE_CHAT_IN_CLAN_POINT: {
                this.enableVoiceChatInClanPoint = value == 1;
                break;
            }
            case ENABLE_VOICE_CHAT_IN_OUTPOST: {
                this.enableVoiceChatInOutpost = value == 1;
                break;
            }
            case ENABLE_VOICE_CHAT_IN_SAVEZONE: {
                this.enableVoiceChatInSavezone = value == 1;
                break;
            }
            case ENABLE_VSYNC: {
                this.enableVsync = value == 1;
                // Any vsync choice also resets the frame limit to its maximum, and applyVSync
                // pushes the new state to the display.
                this.maxFps = (int)Option.FRAMERATE_LIMIT.getMaxValue();
                this.applyVSync();
                break;
            }
            case FXAA: {
                this.fxaa = value == 1;
                break;
            }
            case LIGHT_SCATTERING: {
                this.lightScattering = value == 1;
                break;
            }
            case RAW_INPUT: {
                this.rawInput = value == 1;
                // Raw mouse mode takes effect at once through Display.
                Display.updateRawMouseMode(this.rawInput);
                break;
            }
            case ROTATE_HITMARKER: {
                this.rotateHitMarker = value == 1;
                break;
            }
            case IS_AIM_CANCEL_SPRINT: {
                this.isAimCancelSprint = value == 1;
                break;
            }
            case IS_FIRE_CANCEL_SPRINT: {
                this.isFireCancelSprint = value == 1;
                break;
            }
            case SAVEZONE_PLAYER_LIMITER: {
                this.saveZonePlayerLimiter = value == 1;
                break;
            }
            case INDIRECT_MULTI_DRAW: {
                // These renderer toggles rebuild all chunks only when the chosen state differs
                // from the current one, so picking the same label again costs nothing.
                if (value == 1 != this.useChunkMultidraw) {
                    this.useChunkMultidraw = value == 1;
                    this.client.worldRenderer.reloadChunks();
                    break;
                }
                break;
            }
            case COMPACT_VERTEX_FORMAT: {
                if (value == 1 != this.useCompactVertexFormat) {
                    this.useCompactVertexFormat = value == 1;
                    this.client.worldRenderer.reloadChunks();
                    break;
                }
                break;
            }
            case DIRECT_STATE_ACCESS: {
                this.allowDirectMemoryAccess = value == 1;
                break;
            }
            case IGNORE_DRIVER_INCOMPATIBILITY: {
                this.ignoreDriverBlacklist = value == 1;
                break;
            }
            case TRANSLUCENCY_SORTING: {
                if (value == 1 != this.translucencySorting) {
                    this.translucencySorting = value == 1;
                    this.client.worldRenderer.reloadChunks();
                    break;
                }
                break;
            }
            case DEFER_CHUNK_UPDATES: {
                if (value == 1 != this.deferChunkUpdates) {
                    this.deferChunkUpdates = value == 1;
                    this.client.worldRenderer.reloadChunks();
                    break;
                }
                break;
            }
            case BYPASS_OPENGL_CACHE: {
                if (value == 1 != this.bypassCache) {
                    this.bypassCache = value == 1;
                    this.client.worldRenderer.reloadChunks();
                    break;
                }
                break;
            }
            case CHUNK_BUILDER_THREADS: {
                // Unlike the slider path in setFloatOption, this stores the thread count without
                // reloading chunks.
                this.chunkBuilderThreads = value;
                break;
            }
        }
    }

    /**
     * Labels for each choice option; an index into the returned array is the value passed to
     * setChoiceOption and returned by getChoiceIndex. Unlisted options get the two-entry off/on
     * pair, where index 1 means on.
     */
    public String[] getChoiceLabels(Option option) {
        switch (option) {
            case GRAPHICS_PRESET: {
                return new String[]{Translations.format("options.preset.minimal"), Translations.format("options.preset.low"), Translations.format("options.preset.medium"), Translations.format("options.preset.high"), Translations.format("options.preset.ultra"), Translations.format("options.preset.custom")};
            }
            case GRAPHICS: {
                return new String[]{Translations.format("options.graphics.fast"), Translations.format("options.graphics.fancy")};
            }
            case AMBIENT_OCCLUSION: {
                return new String[]{Translations.format("options.ao.off"), Translations.format("options.ao.min"), Translations.format("options.ao.max")};
            }
            case LIGHTING: {
                return new String[]{Translations.format("options.off"), Translations.format("options.lighting.directional")};
            }
            case PARTICLES: {
                return new String[]{Translations.format("options.particles.minimal"), Translations.format("options.particles.decreased"), Translations.format("options.particles.all")};
            }
            case USE_FULLSCREEN: {
                return new String[]{Translations.format("options.window.windowed"), Translations.format("options.window.fullscreen")};
            }
            case TEXTURE_SIZE: {
                // Three literal labels for TEXTURE_SIZE indexes 0, 1 and 2.
                return new String[]{"\u041d\u0438\u0437\u043a\u043e\u0435", "\u0421\u0440\u0435\u0434\u043d\u0435\u0435", "\u0412\u044b\u0441\u043e\u043a\u043e\u0435"};
            }
            case MICROPHONE: {
                // The device lists are built from the audio system's mixers at call time, so their
                // length depends on what the machine reports.
                return AudioUtil.listMixerNames(AudioCapture.captureLineInfo).toArray(new String[0]);
            }
            case SPEAKER: {
                return AudioUtil.listMixerNames(AudioCapture.sourceLineInfo).toArray(new String[0]);
            }
        }
        return new String[]{Translations.format("options.off"), Translations.format("options.on")};
    }

    /**
     * Inverse of setChoiceOption: it reports the label index matching the current field. Unlisted
     * options give 0.
     */
    public int getChoiceIndex(Option option) {
        switch (option) {
            case GRAPHICS_PRESET: {
                return this.graphicsPreset;
            }
            case GRAPHICS: {
                return this.fancyGraphics ? 1 : 0;
            }
            case AMBIENT_OCCLUSION: {
                return this.ambientOcclusion;
            }
            case LIGHTING: {
                return this.lighting.ordinal();
            }
            case NORMAL_MAPPING: {
                return this.normalMapping ? 1 : 0;
            }
            case METALLIC_MAPPING: {
                return this.metallicMapping ? 1 : 0;
            }
            case ROUGHNESS_MAPPING: {
                return this.roughnessMapping ? 1 : 0;
            }
            case EMISSION_MAPPING: {
                return this.emissionMapping ? 1 : 0;
            }
            case PARTICLES: {
                // Undoes the 2 - value reversal, so particles 0 (all) reports index 2.
                return 2 - this.particles;
            }
            case ADVANCED_OPENGL: {
                return this.advancedOpengl ? 1 : 0;
            }
            case MIPMAP_LEVELS: {
                return this.mipmapLevels;
            }
            case SHOW_FPS: {
                return this.showFps ? 1 : 0;
            }
            case SHOW_WAYPOINTS: {
                return this.showWaypoints ? 1 : 0;
            }
            case USE_FULLSCREEN: {
                return this.fullscreen ? 1 : 0;
            }
            case BLOOM: {
                return this.bloom ? 1 : 0;
            }
            case TEXTURE_SIZE: {
                // Any size other than 512 or 1024 reports index 2.
                return this.textureSize == 512 ? 0 : (this.textureSize == 1024 ? 1 : 2);
            }
            case AUDIO_TESTING: {
                return this.audioTesting ? 1 : 0;
            }
            case ENABLE_VOICE_CHAT: {
                return this.enableVoiceChat ? 1 : 0;
            }
            case ENABLE_VOICE_CHAT_IN_GROUP: {
                return this.enableVoiceChatInGroup ? 1 : 0;
            }
            case ENABLE_VOICE_CHAT_IN_CLAN_POINT: {
                return this.enableVoiceChatInClanPoint ? 1 : 0;
            }
            case ENABLE_VOICE_CHAT_IN_OUTPOST: {
                return this.enableVoiceChatInOutpost ? 1 : 0;
            }
            case ENABLE_VOICE_CHAT_IN_SAVEZONE: {
                return this.enableVoiceChatInSavezone ? 1 : 0;
            }
            case ENABLE_VSYNC: {
                return this.enableVsync ? 1 : 0;
            }
            case FXAA: {
                return this.fxaa ? 1 : 0;
            }
            case LIGHT_SCATTERING: {
                return this.lightScattering ? 1 : 0;
            }
            case RAW_INPUT: {
                return this.rawInput ? 1 : 0;
            }
            case ROTATE_HITMARKER: {
                return this.rotateHitMarker ? 1 : 0;
            }
            case IS_AIM_CANCEL_SPRINT: {
                return this.isAimCancelSprint ? 1 : 0;
            }
            case IS_FIRE_CANCEL_SPRINT: {
                return this.isFireCancelSprint ? 1 : 0;
            }
            case SAVEZONE_PLAYER_LIMITER: {
                return this.saveZonePlayerLimiter ? 1 : 0;
            }
            case INDIRECT_MULTI_DRAW: {
                return this.useChunkMultidraw ? 1 : 0;
            }
            case COMPACT_VERTEX_FORMAT: {
                return this.useCompactVertexFormat ? 1 : 0;
            }
            case DIRECT_STATE_ACCESS: {
                return this.allowDirectMemoryAccess ? 1 : 0;
            }
            case IGNORE_DRIVER_INCOMPATIBILITY: {
                return this.ignoreDriverBlacklist ? 1 : 0;
            }
            case TRANSLUCENCY_SORTING: {
                return this.translucencySorting ? 1 : 0;
            }
            case DEFER_CHUNK_UPDATES: {
                return this.deferChunkUpdates ? 1 : 0;
            }
            case BYPASS_OPENGL_CACHE: {
                return this.bypassCache ? 1 : 0;
            }
            case CHUNK_BUILDER_THREADS: {
                return this.chunkBuilderThreads;
            }
            case INVERT_MOUSE: {
                return this.invertMouse ? 1 : 0;
            }
            // The volumes and the player count return raw values rather than label indexes.
            case MICROPHONE_VOLUME: {
                return this.microphoneVolume;
            }
            case MAX_PLAYERS_RENDERED: {
                return this.maxPlayersRendered;
            }
            case SPEAKER_VOLUME: {
                return this.speakerVolume;
            }
        }
        return 0;
    }

    /**
     * Formats a raw slider value for display; options without a branch produce "Unknown". Gamma is
     * shown as 1 + f through NumberFormats.formatTwoDecimals, so f = 0.5 is passed as 1.5.
     */
    public String formatFloatValue(Option option, float f) {
        if (option == Option.FOV) {
            return "" + (int)f;
        }
        if (option == Option.GAMMA) {
            return NumberFormats.formatTwoDecimals(1.0f + f);
        }
        if (option == Option.LIGHTING_DEFERRED_DISTANCE) {
            return "" + (int)f;
        }
        if (option == Option.LIGHTING_FORWARD_DISTANCE) {
            return "" + (int)f;
        }
        if (option == Option.FRAMERATE_LIMIT) {
            // Compares against the enum's current maxValue field; a value equal to it gets the max
            // label.
            return f == option.maxValue ? Translations.format("options.framerateLimit.max") : "" + (int)f;
        }
        if (option == Option.ANISOTROPIC_FILTERING) {
            // 1 means anisotropic filtering is off; higher values are shown as integers.
            return f == 1.0f ? Translations.format("options.off") : "" + (int)f;
        }
        if (option == Option.SENSITIVITY) {
            // 0 and 1 get the min and max labels. Other values show f + 200f truncated, so 0.5
            // gives 100.5, which shows as 100%.
            return f == 0.0f ? Translations.format("options.sensitivity.min") : (f == 1.0f ? Translations.format("options.sensitivity.max") : (int)(f + f * 200.0f) + "%");
        }
        if (option == Option.MICROPHONE_VOLUME) {
            return "" + (int)f;
        }
        if (option == Option.MAX_PLAYERS_RENDERED) {
            return "" + (int)f;
        }
        if (option == Option.SPEAKER_VOLUME) {
            return "" + (int)f;
        }
        if (option == Option.MIPMAP_LEVELS) {
            return "" + (int)f;
        }
        if (option == Option.SATURATION) {
            return NumberFormats.formatTwoDecimals(f);
        }
        if (option == Option.CHUNK_BUILDER_THREADS) {
            // 0 threads is shown as auto.
            return f == 0.0f ? Translations.format("options.auto") : "" + (int)f;
        }
        return "Unknown";
    }

    /**
     * Builds "translated name: value". ADVANCED_OPENGL, SHOW_FPS, SHOW_WAYPOINTS and
     * FRAMERATE_LIMIT are handled first because the generic float and boolean branches below do
     * not show their state. Next come the generic float and boolean branches, then the cycling
     * options.
     */
    public String getDisplayString(Option option) {
        String string = Translations.format(option.getTranslationKey()) + ": ";
        if (string == null) {
            string = option.getTranslationKey();
        }
        if (option == Option.ADVANCED_OPENGL) {
            return !this.advancedOpengl ? string + Translations.format("options.off") : string + Translations.format("options.on");
        }
        if (option == Option.SHOW_FPS) {
            return this.showFps ? string + Translations.format("options.on") : string + Translations.format("options.off");
        }
        if (option == Option.SHOW_WAYPOINTS) {
            return this.showWaypoints ? string + Translations.format("options.on") : string + Translations.format("options.off");
        }
        if (option == Option.GRAPHICS_PRESET) {
            // Returns only the preset number, without the name prefix.
            return "" + this.graphicsPreset;
        }
        if (option == Option.FRAMERATE_LIMIT) {
            float f = this.getFloatOption(option);
            // Goes through getFloatOption, so vsync on or a limit at the maximum both show the max
            // label.
            return f == option.maxValue ? string + Translations.format("options.framerateLimit.max") : string + (int)f + " fps";
        }
        // Most percentages come from the 0..1 normalized value. Saturation 1.5 in its range 0..3
        // normalizes to 0.5 and shows 200%. Chat opacity shows 10% at 0 and 100% at 1, and gamma
        // 0.25 shows +25%. FOV shows the min and max labels exactly at 70 and 110 and integer
        // degrees otherwise. Anisotropy 1, zero threads and mipmap 0 get word labels, and any
        // other slider shows off at 0 or a percentage.
        if (option.isFloatOption()) {
            float f = this.getFloatOption(option);
            float normalized = option.normalize(f);
            return option == Option.SENSITIVITY ? (normalized == 0.0f ? string + Translations.format("options.sensitivity.min") : (normalized == 1.0f ? string + Translations.format("options.sensitivity.max") : string + (int)(normalized * 200.0f) + "%")) : (option == Option.FOV ? (f == 70.0f ? string + Translations.format("options.fov.min") : (f == 110.0f ? string + Translations.format("options.fov.max") : string + (int)f)) : (option == Option.GAMMA ? (normalized == 0.0f ? string + Translations.format("options.gamma.min") : (normalized == 1.0f ? string + Translations.format("options.gamma.max") : string + "+" + (int)(normalized * 100.0f) + "%")) : (option == Option.SATURATION ? string + (int)(normalized * 400.0f) + "%" : (option == Option.CHAT_OPACITY ? string + (int)(normalized * 90.0f + 10.0f) + "%" : (option == Option.CHAT_HEIGHT_UNFOCUSED ? string + ChatLog.chatHeight(normalized) + "px" : (option == Option.CHAT_HEIGHT_FOCUSED ? string + ChatLog.chatHeight(normalized) + "px" : (option == Option.CHAT_WIDTH ? string + ChatLog.chatWidth(normalized) + "px" : (option == Option.ANISOTROPIC_FILTERING ? (f == 1.0f ? string + Translations.format("options.off") : string + (int)f) : (option == Option.CHUNK_BUILDER_THREADS ? (f == 0.0f ? string + Translations.format("options.auto") : string + (int)f) : (option == Option.MIPMAP_LEVELS ? (f == 0.0f ? string + Translations.format("options.off") : string + (int)f) : (normalized == 0.0f ? string + Translations.format("options.off") : string + (int)(normalized * 100.0f) + "%")))))))))));
        }
        if (option.isBooleanOption()) {
            return this.getBooleanOption(option) ? string + Translations.format("options.on") : string + Translations.format("options.off");
        }
        if (option == Option.DIFFICULTY) {
            return string + Translations.format(this.difficulty.getTranslationKey());
        }
        if (option == Option.GUI_SCALE) {
            return string + GameOptions.getLabel(GUI_SCALE_LABELS, this.guiScale);
        }
        if (option == Option.CHAT_VISIBILITY) {
            return string + Translations.format(this.chatVisibility.getTranslationKey());
        }
        if (option == Option.PARTICLES) {
            return string + GameOptions.getLabel(PARTICLES_LABELS, this.particles);
        }
        if (option == Option.AMBIENT_OCCLUSION) {
            return string + GameOptions.getLabel(AO_LABELS, this.ambientOcclusion);
        }
        // GRAPHICS is neither a float nor a boolean option, so it reaches this branch.
        if (option == Option.GRAPHICS) {
            if (this.fancyGraphics) {
                return string + Translations.format("options.graphics.fancy");
            }
            return string + Translations.format("options.graphics.fast");
        }
        // An option with no branch shows only the name prefix.
        return string;
    }

    /**
     * Second lookup table for further keys, called by loadOptions for every line after its own
     * if-chain; names found in neither are ignored. Boolean.parseBoolean gives true only for
     * "true" in any case and false for anything else. parseInt and parseFloat throw on bad text,
     * and loadOptions then skips the line.
     */
    private void applyOptionLine(String[] parts) {
        switch (parts[0]) {
            case "graphicsPreset": {
                this.graphicsPreset = Integer.parseInt(parts[1]);
                break;
            }
            case "lighting": {
                // Clamps at 1 like writeGraphicsOptions, so a stored 5 loads as ordinal 1; a
                // negative number throws and the line is skipped.
                this.lighting = ShadowMode.values()[Math.min(Integer.parseInt(parts[1]), 1)];
                break;
            }
            case "normalMapping": {
                this.normalMapping = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "metallicMapping": {
                this.metallicMapping = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "roughnessMapping": {
                this.roughnessMapping = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "emissionMapping": {
                this.emissionMapping = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "lightingDeferredDistance": {
                this.lightingDeferredDistance = Float.parseFloat(parts[1]);
                break;
            }
            case "lightingForwardDistance": {
                this.lightingForwardDistance = Float.parseFloat(parts[1]);
                break;
            }
            case "bloom": {
                this.bloom = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "fxaa": {
                this.fxaa = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "lightScattering": {
                this.lightScattering = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "rawInput": {
                this.rawInput = Boolean.parseBoolean(parts[1]);
                break;
            }
            // The file key and the field name differ here and for alwaysDeferChunkUpdates; both
            // must stay identical to the names writeGraphicsOptions writes.
            case "enableSaveZonePlayerLimiter": {
                this.saveZonePlayerLimiter = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "maxPlayersRendered": {
                this.maxPlayersRendered = Integer.parseInt(parts[1]);
                break;
            }
            case "enableVoiceChat": {
                this.enableVoiceChat = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableVoiceChatInGroup": {
                this.enableVoiceChatInGroup = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableVoiceChatInClanPoint": {
                this.enableVoiceChatInClanPoint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableVoiceChatInSavezone": {
                this.enableVoiceChatInSavezone = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableVoiceChatInOutpost": {
                this.enableVoiceChatInOutpost = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "textureSize": {
                this.textureSize = Integer.parseInt(parts[1]);
                break;
            }
            case "showFps": {
                this.showFps = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "showWaypoints": {
                this.showWaypoints = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "rotateHitMarker": {
                this.rotateHitMarker = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "isFireCancelSprint": {
                this.isFireCancelSprint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "isAimCancelSprint": {
                this.isAimCancelSprint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "useChunkMultidraw": {
                this.useChunkMultidraw = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "useCompactVertexFormat": {
                this.useCompactVertexFormat = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "allowDirectMemoryAccess": {
                this.allowDirectMemoryAccess = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "ignoreDriverBlacklist": {
                this.ignoreDriverBlacklist = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "translucencySorting": {
                this.translucencySorting = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "alwaysDeferChunkUpdates": {
                this.deferChunkUpdates = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "bypassCache": {
                this.bypassCache = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "chunkBuilderThreads": {
                this.chunkBuilderThreads = Integer.parseInt(parts[1]);
                break;
            }
            case "enableCargoWaypoint": {
                this.enableCargoWaypoint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableDungeonWaypoint": {
                this.enableDungeonWaypoint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableOutpostWaypoint": {
                this.enableOutpostWaypoint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableTransitionWaypoint": {
                this.enableTransitionWaypoint = Boolean.parseBoolean(parts[1]);
                break;
            }
            case "enableQuestWaypoint": {
                this.enableQuestWaypoint = Boolean.parseBoolean(parts[1]);
                break;
            }
        }
    }

    /**
     * Writes every key that applyOptionLine reads, under the same names. A new setting has to be
     * added to both, or it will not survive a save and load.
     */
    private void writeGraphicsOptions(PrintWriter writer) {
        writer.println("graphicsPreset:" + this.graphicsPreset);
        writer.println("lighting:" + Math.min(this.lighting.ordinal(), 1));
        writer.println("lightingDeferredDistance:" + this.lightingDeferredDistance);
        writer.println("lightingForwardDistance:" + this.lightingForwardDistance);
        writer.println("normalMapping:" + this.normalMapping);
        writer.println("metallicMapping:" + this.metallicMapping);
        writer.println("roughnessMapping:" + this.roughnessMapping);
        writer.println("emissionMapping:" + this.emissionMapping);
        writer.println("bloom:" + this.bloom);
        writer.println("fxaa:" + this.fxaa);
        writer.println("lightScattering:" + this.lightScattering);
        writer.println("rawInput:" + this.rawInput);
        writer.println("enableSaveZonePlayerLimiter:" + this.saveZonePlayerLimiter);
        writer.println("maxPlayersRendered:" + this.maxPlayersRendered);
        writer.println("enableVoiceChat:" + this.enableVoiceChat);
        writer.println("enableVoiceChatInGroup:" + this.enableVoiceChatInGroup);
        writer.println("enableVoiceChatInClanPoint:" + this.enableVoiceChatInClanPoint);
        writer.println("enableVoiceChatInSavezone:" + this.enableVoiceChatInSavezone);
        writer.println("enableVoiceChatInOutpost:" + this.enableVoiceChatInOutpost);
        writer.println("textureSize:" + this.textureSize);
        writer.println("showFps:" + this.showFps);
        writer.println("showWaypoints:" + this.showWaypoints);
        writer.println("rotateHitMarker:" + this.rotateHitMarker);
        writer.println("isFireCancelSprint:" + this.isFireCancelSprint);
        writer.println("isAimCancelSprint:" + this.isAimCancelSprint);
        writer.println("useChunkMultidraw:" + this.useChunkMultidraw);
        writer.println("useCompactVertexFormat:" + this.useCompactVertexFormat);
        writer.println("allowDirectMemoryAccess:" + this.allowDirectMemoryAccess);
        writer.println("ignoreDriverBlacklist:" + this.ignoreDriverBlacklist);
        writer.println("translucencySorting:" + this.translucencySorting);
        writer.println("alwaysDeferChunkUpdates:" + this.deferChunkUpdates);
        writer.println("bypassCache:" + this.bypassCache);
        writer.println("chunkBuilderThreads:" + this.chunkBuilderThreads);
        writer.println("enableCargoWaypoint:" + this.enableCargoWaypoint);
        writer.println("enableDungeonWaypoint:" + this.enableDungeonWaypoint);
        writer.println("enableOutpostWaypoint:" + this.enableOutpostWaypoint);
        writer.println("enableTransitionWaypoint:" + this.enableTransitionWaypoint);
        writer.println("enableQuestWaypoint:" + this.enableQuestWaypoint);
    }

    /**
     * Reads the file line by line. A missing file prints a message and leaves the constructor
     * defaults. An exception on one line, such as a missing value or a bad number, is logged and
     * skips only that line; other failures are logged by the outer catch. Every line passes
     * through all three matchers, and when a key appears twice the later line wins.
     */
    public void loadOptions() {
        try {
            if (!this.optionsFile.exists()) {
                System.out.println("Can't find settings file: " + this.optionsFile.getAbsolutePath());
                return;
            }
            BufferedReader bufferedReader = new BufferedReader(new FileReader(this.optionsFile));
            String string = "";
            // Cleared before reading, so categories absent from the file fall back to 1.0.
            this.soundVolumes.clear();
            while ((string = bufferedReader.readLine()) != null) {
                try {
                    // Splits on every colon. Most keys read parts[1], so a line without a value
                    // throws and is skipped.
                    String[] parts = string.split(":");
                    if (parts[0].equals("mouseSensitivity")) {
                        this.mouseSensitivity = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("invertYMouse")) {
                        this.invertMouse = parts[1].equals("true");
                    } else if (parts[0].equals("gamma")) {
                        this.gamma = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("saturation")) {
                        this.saturation = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("fov")) {
                        // FOV is stored normalized: 0.5 loads as 0.5 × 40 + 70 = 90 degrees.
                        // saveOptions writes the inverse, (fov - 70) / 40.
                        this.fov = this.parseFloatValue(parts[1]) * 40.0f + 70.0f;
                    } else if (parts[0].equals("guiScale")) {
                        this.guiScale = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("particles")) {
                        this.particles = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("bobView")) {
                        this.viewBobbing = parts[1].equals("true");
                    } else if (parts[0].equals("anaglyph3d")) {
                        this.anaglyph = parts[1].equals("true");
                    } else if (parts[0].equals("advancedOpengl")) {
                        this.advancedOpengl = parts[1].equals("true");
                    } else if (parts[0].equals("maxFps")) {
                        // Relies on enableVsync being read already: saveOptions writes enableVsync
                        // just before maxFps, so with vsync on the stored limit is replaced by the
                        // maximum. The vsync state is applied either way.
                        if (this.enableVsync) {
                            this.maxFps = (int)Option.FRAMERATE_LIMIT.getMaxValue();
                        } else {
                            this.maxFps = Integer.parseInt(parts[1]);
                        }
                        this.applyVSync();
                    } else if (parts[0].equals("fboEnable")) {
                        this.fboEnable = parts[1].equals("true");
                    } else if (parts[0].equals("difficulty")) {
                        this.difficulty = Difficulty.byId(Integer.parseInt(parts[1]));
                    } else if (parts[0].equals("fancyGraphics")) {
                        this.fancyGraphics = parts[1].equals("true");
                    } else if (parts[0].equals("ao")) {
                        // Also accepts the boolean form: true maps to 2 (max) and false to 0.
                        if (parts[1].equals("true")) {
                            this.ambientOcclusion = 2;
                        } else if (parts[1].equals("false")) {
                            this.ambientOcclusion = 0;
                        } else {
                            this.ambientOcclusion = Integer.parseInt(parts[1]);
                        }
                    } else if (parts[0].equals("clouds")) {
                        this.renderClouds = parts[1].equals("true");
                    } else if (parts[0].equals("resourcePacks")) {
                        this.resourcePacks = new ArrayList();
                    } else if (parts[0].equals("lastServer") && parts.length >= 2) {
                        // Takes a substring of the raw line instead of parts[1], so a value that
                        // the split would have cut into pieces is kept whole. A line with no value
                        // has fewer than two parts, so lastServer keeps its old value.
                        this.lastServer = string.substring(string.indexOf(58) + 1);
                    } else if (parts[0].equals("lang") && parts.length >= 2) {
                        // Like lastServer, a lang line with no value leaves the language
                        // unchanged.
                        this.language = parts[1];
                    } else if (parts[0].equals("chatVisibility")) {
                        this.chatVisibility = PlayerEntity2.ChatVisibility.byId(Integer.parseInt(parts[1]));
                    } else if (parts[0].equals("chatColors")) {
                        this.chatColors = parts[1].equals("true");
                    } else if (parts[0].equals("chatLinks")) {
                        this.chatLinks = parts[1].equals("true");
                    } else if (parts[0].equals("chatLinksPrompt")) {
                        this.chatLinksPrompt = parts[1].equals("true");
                    } else if (parts[0].equals("chatOpacity")) {
                        this.chatOpacity = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("snooperEnabled")) {
                        this.snooperEnabled = parts[1].equals("true");
                    } else if (parts[0].equals("screenMode")) {
                        this.fullscreen = parts[1].equals("true");
                    } else if (parts[0].equals("enableVsync")) {
                        this.enableVsync = parts[1].equals("true");
                        this.applyVSync();
                    } else if (parts[0].equals("hideServerAddress")) {
                        this.hideServerAddress = parts[1].equals("true");
                    } else if (parts[0].equals("advancedItemTooltips")) {
                        this.advancedItemTooltips = parts[1].equals("true");
                    } else if (parts[0].equals("pauseOnLostFocus")) {
                        this.pauseOnLostFocus = parts[1].equals("true");
                    } else if (parts[0].equals("showCape")) {
                        this.showCape = parts[1].equals("true");
                    } else if (parts[0].equals("touchscreen")) {
                        this.touchscreen = parts[1].equals("true");
                    } else if (parts[0].equals("overrideHeight")) {
                        this.overrideHeight = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("overrideWidth")) {
                        this.overrideWidth = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("chatHeightFocused")) {
                        this.chatHeightFocused = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("chatHeightUnfocused")) {
                        this.chatHeightUnfocused = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("chatScale")) {
                        this.chatScale = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("chatWidth")) {
                        this.chatWidth = this.parseFloatValue(parts[1]);
                    } else if (parts[0].equals("showInventoryAchievementHint")) {
                        this.showInventoryAchievementHint = parts[1].equals("true");
                    } else if (parts[0].equals("mipmapLevels")) {
                        this.mipmapLevels = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("anisotropicFiltering")) {
                        this.anisotropicFiltering = Integer.parseInt(parts[1]);
                    } else if (parts[0].equals("forceUnicodeFont")) {
                        this.forceUnicodeFont = parts[1].equals("true");
                    }
                    // Runs for every line, including ones the chain above already matched; the two
                    // sets of keys do not overlap.
                    this.applyOptionLine(parts);
                    KeyBinding[] keyBindings;
                    for (KeyBinding keyBinding : keyBindings = this.allKeyBindings) {
                        // Matches "key_" followed by the binding's description; the code is parsed
                        // as an integer.
                        if (!parts[0].equals("key_" + keyBinding.getKeyDescription())) continue;
                        keyBinding.setKeyCode(Integer.parseInt(parts[1]));
                    }
                    SoundCategory[] categories;
                    for (SoundCategory soundCategory : categories = SoundCategory.values()) {
                        if (!parts[0].equals("soundCategory_" + soundCategory.getName())) continue;
                        this.soundVolumes.put(soundCategory, this.parseFloatValue(parts[1]));
                    }
                }
                catch (Exception exception) {
                    LOGGER.warn("Skipping bad option: " + string);
                }
            }
            // Rebuilds the key lookup once, after all codes have been set.
            KeyBinding.refreshKeyMap();
            bufferedReader.close();
        } catch (Exception exception) {
            LOGGER.error("Failed to load options", exception);
        }
    }

    /**
     * Also accepts boolean text for float settings: "true" gives 1.0 and "false" gives 0.0. Other
     * text goes to Float.parseFloat, which throws on bad input.
     */
    private float parseFloatValue(String s) {
        return s.equals("true") ? 1.0f : (s.equals("false") ? 0.0f : Float.parseFloat(s));
    }

    /**
     * Writes nothing until GameState.ready, so changes made during startup are not stored by this
     * call. FileWriter truncates the file, which is then rewritten from the current fields.
     * notifyOptionsChanged sits outside the try, so it runs even when writing failed.
     */
    public void saveOptions() {
        if (!GameState.ready) {
            return;
        }
        PrintWriter printWriter;
        System.out.println("Saving settings...");
        try {
            printWriter = new PrintWriter(new FileWriter(this.optionsFile));
            printWriter.println("invertYMouse:" + this.invertMouse);
            printWriter.println("mouseSensitivity:" + this.mouseSensitivity);
            // The inverse of the load mapping: 90 saves as 0.5, and 30 saves as -1.0, which loads
            // back as 30.
            printWriter.println("fov:" + (this.fov - 70.0f) / 40.0f);
            printWriter.println("gamma:" + this.gamma);
            printWriter.println("saturation:" + this.saturation);
            printWriter.println("guiScale:" + this.guiScale);
            printWriter.println("particles:" + this.particles);
            printWriter.println("bobView:" + this.viewBobbing);
            printWriter.println("anaglyph3d:" + this.anaglyph);
            printWriter.println("advancedOpengl:" + this.advancedOpengl);
            // enableVsync is written before maxFps, the order loadOptions relies on.
            printWriter.println("enableVsync:" + this.enableVsync);
            printWriter.println("maxFps:" + this.maxFps);
            printWriter.println("fboEnable:" + this.fboEnable);
            printWriter.println("difficulty:" + this.difficulty.getId());
            printWriter.println("fancyGraphics:" + this.fancyGraphics);
            printWriter.println("ao:" + this.ambientOcclusion);
            printWriter.println("clouds:" + this.renderClouds);
            // Gson writes the list as JSON text on one line.
            printWriter.println("resourcePacks:" + GSON.toJson(this.resourcePacks));
            printWriter.println("lastServer:" + this.lastServer);
            printWriter.println("lang:" + this.language);
            printWriter.println("chatVisibility:" + this.chatVisibility.getId());
            printWriter.println("chatColors:" + this.chatColors);
            printWriter.println("chatLinks:" + this.chatLinks);
            printWriter.println("chatLinksPrompt:" + this.chatLinksPrompt);
            printWriter.println("chatOpacity:" + this.chatOpacity);
            printWriter.println("snooperEnabled:" + this.snooperEnabled);
            printWriter.println("screenMode:" + this.fullscreen);
            printWriter.println("enableVsync:" + this.enableVsync);
            printWriter.println("hideServerAddress:" + this.hideServerAddress);
            printWriter.println("advancedItemTooltips:" + this.advancedItemTooltips);
            printWriter.println("pauseOnLostFocus:" + this.pauseOnLostFocus);
            printWriter.println("showCape:" + this.showCape);
            printWriter.println("touchscreen:" + this.touchscreen);
            printWriter.println("overrideWidth:" + this.overrideWidth);
            printWriter.println("overrideHeight:" + this.overrideHeight);
            printWriter.println("chatHeightFocused:" + this.chatHeightFocused);
            printWriter.println("chatHeightUnfocused:" + this.chatHeightUnfocused);
            printWriter.println("chatScale:" + this.chatScale);
            printWriter.println("chatWidth:" + this.chatWidth);
            printWriter.println("showInventoryAchievementHint:" + this.showInventoryAchievementHint);
            printWriter.println("mipmapLevels:" + this.mipmapLevels);
            printWriter.println("anisotropicFiltering:" + this.anisotropicFiltering);
            printWriter.println("forceUnicodeFont:" + this.forceUnicodeFont);
            // The graphics, voice, waypoint and renderer keys go after the base settings and
            // before the key bindings.
            this.writeGraphicsOptions(printWriter);
            // One line per binding, in allKeyBindings order.
            KeyBinding[] keyBindings = this.allKeyBindings;
            int n = keyBindings.length;
            for (int i = 0; i < n; ++i) {
                KeyBinding keyBinding = keyBindings[i];
                printWriter.println("key_" + keyBinding.getKeyDescription() + ":" + keyBinding.getKeyCode());
            }
            // Every category is written, with 1.0 for any that was never set.
            SoundCategory[] categories = SoundCategory.values();
            n = categories.length;
            for (int i = 0; i < n; ++i) {
                SoundCategory soundCategory = categories[i];
                printWriter.println("soundCategory_" + soundCategory.getName() + ":" + this.getSoundVolume(soundCategory));
            }
            printWriter.close();
        } catch (Exception exception) {
            LOGGER.error("Failed to save options", exception);
        }
        this.notifyOptionsChanged();
    }

    public float getSoundVolume(SoundCategory category) {
        // A category with no stored entry reads as 1.0 (full volume).
        return this.soundVolumes.containsKey(category) ? this.soundVolumes.get(category).floatValue() : 1.0f;
    }

    /**
     * Applies the volume to the sound bus first and then records it; nothing is written to disk
     * until saveOptions runs.
     */
    public void setSoundVolume(SoundCategory category, float f) {
        this.client.getSoundHandler().setBusVolume(category, f);
        this.soundVolumes.put(category, f);
    }

    /**
     * Sends only while a player exists. The packet carries language, render distance, chat
     * visibility, chat colours, difficulty and cape.
     */
    public void notifyOptionsChanged() {
        if (this.client.player != null) {
            this.client.player.connection.sendPacket(new ClientSettingsPacket(this.language, this.renderDistance, this.chatVisibility, this.chatColors, this.difficulty, this.showCape));
        }
    }

    public void saveMapOptions() {
        try {
            // The waypoint toggles share the options file, so they are written together with
            // every other option in one pass.
            this.saveOptions();
        } catch (Exception exception) {
            LOGGER.warn("Failed to save map options");
            exception.printStackTrace();
        }
    }

    /**
     * Resets a subset of settings, reloads resources and saves; fields not listed keep their
     * values.
     */
    public void resetToDefaults() {
        this.renderDistance = 10;
        this.viewBobbing = true;
        this.anaglyph = false;
        this.advancedOpengl = false;
        this.maxFps = (int)Option.FRAMERATE_LIMIT.getMaxValue();
        // Vsync is turned off and applied, so the frame limit at its maximum counts as unlimited
        // in getFloatOption.
        this.enableVsync = false;
        this.applyVSync();
        this.mipmapLevels = 4;
        // 1 is the lowest anisotropy value and is shown as off.
        this.anisotropicFiltering = 1;
        this.fancyGraphics = true;
        this.ambientOcclusion = 2;
        this.renderClouds = true;
        this.fov = 70.0f;
        this.gamma = 0.0f;
        this.guiScale = 0;
        this.particles = 0;
        this.showFps = false;
        this.showWaypoints = true;
        this.graphicsPreset = 0;
        this.client.reloadResources();
        this.saveOptions();
    }

    /**
     * Pushes the current flag to Display; callers change enableVsync before calling this.
     */
    public void applyVSync() {
        Display.setVSyncEnabled(this.enableVsync);
    }

    /**
     * Voice chat is restricted when it is off globally, or when the player stands in a clan war
     * zone, outpost or savezone whose own toggle is off. Example: enableVoiceChat true, player in
     * an outpost, enableVoiceChatInOutpost false gives true. The group toggle plays no part here.
     */
    public boolean isVoiceChatRestricted() {
        boolean clanPointMuted = RegionMod.isInSavezone(this.client.player, ZoneType2.CLAN_WAR_ZONE) && !this.enableVoiceChatInClanPoint;
        boolean outpostMuted = RegionMod.isInSavezone(this.client.player, ZoneType2.OUTPOST) && !this.enableVoiceChatInOutpost;
        boolean savezoneMuted = RegionMod.isInSavezone(this.client.player, ZoneType2.SAVEZONE) && !this.enableVoiceChatInSavezone;
        return !this.enableVoiceChat || clanPointMuted || outpostMuted || savezoneMuted;
    }

    /**
     * The same rule as isVoiceChatRestricted, checked against the zones around another entity
     * instead of the local player.
     */
    public boolean isVoiceChatRestrictedFor(Entity entity) {
        boolean clanPointMuted = RegionMod.isInSavezone(entity, ZoneType2.CLAN_WAR_ZONE) && !this.enableVoiceChatInClanPoint;
        boolean outpostMuted = RegionMod.isInSavezone(entity, ZoneType2.OUTPOST) && !this.enableVoiceChatInOutpost;
        boolean savezoneMuted = RegionMod.isInSavezone(entity, ZoneType2.SAVEZONE) && !this.enableVoiceChatInSavezone;
        return !this.enableVoiceChat || clanPointMuted || outpostMuted || savezoneMuted;
    }

    /**
     * The flag is only stored and returned here; its meaning belongs to OverlayStateHolder's
     * callers.
     */
    @Override
    public boolean isOverlayOpen() {
        return this.overlayOpen;
    }

    @Override
    public void setOverlayOpen(boolean flag) {
        this.overlayOpen = flag;
    }

    public boolean isRenderClouds() {
        return this.renderClouds;
    }

    /**
     * floatOption marks sliders and booleanOption marks toggles; options with neither are cycles
     * or choices. The short constructor gives a range of 0..1 with step 0, which means no
     * snapping.
     */
    public static enum Option {
        INVERT_MOUSE("options.invertMouse", false, true),
        SENSITIVITY("options.sensitivity", true, false),
        /**
         * FOV runs from 30 to 110 in whole steps.
         */
        FOV("options.fov", true, false, 30.0f, 110.0f, 1.0f),
        GAMMA("options.gamma", true, false),
        SATURATION("options.saturation", true, false, 0.0f, 3.0f, 0.01f),
        RENDER_DISTANCE("options.renderDistance", true, false, 2.0f, 8.0f, 1.0f),
        VIEW_BOBBING("options.viewBobbing", false, true),
        ANAGLYPH("options.anaglyph", false, true),
        ADVANCED_OPENGL("options.advancedOpengl", false, false),
        FRAMERATE_LIMIT("options.framerateLimit", true, false, 30.0f, 260.0f, 1.0f),
        FBO_ENABLE("options.fboEnable", false, true),
        DIFFICULTY("options.difficulty", false, false),
        GRAPHICS("options.graphics", false, false),
        AMBIENT_OCCLUSION("options.ao", false, false),
        GUI_SCALE("options.guiScale", false, false),
        RENDER_CLOUDS("options.renderClouds", false, true),
        PARTICLES("options.particles", false, false),
        CHAT_VISIBILITY("options.chat.visibility", false, false),
        CHAT_COLOR("options.chat.color", false, true),
        CHAT_LINKS("options.chat.links", false, true),
        CHAT_OPACITY("options.chat.opacity", true, false),
        CHAT_LINKS_PROMPT("options.chat.links.prompt", false, true),
        SNOOPER_ENABLED("options.snooper", false, true),
        USE_FULLSCREEN("options.fullscreen", false, false),
        ENABLE_VSYNC("options.vsync", false, true),
        SHOW_CAPE("options.showCape", false, true),
        TOUCHSCREEN("options.touchscreen", false, true),
        CHAT_SCALE("options.chat.scale", true, false),
        CHAT_WIDTH("options.chat.width", true, false),
        CHAT_HEIGHT_FOCUSED("options.chat.height.focused", true, false),
        CHAT_HEIGHT_UNFOCUSED("options.chat.height.unfocused", true, false),
        MIPMAP_LEVELS("options.mipmapLevels", true, false, 0.0f, 6.0f, 1.0f),
        /**
         * Step 0 turns off the generic rounding. This override replaces snapToStep with
         * MathHelper.roundUpToPowerOfTwo applied to the truncated value.
         */
        ANISOTROPIC_FILTERING("options.anisotropicFiltering", true, false, 1.0f, 16.0f, 0.0f){

            @Override
            public float snapToStep(float f) {
                return MathHelper.roundUpToPowerOfTwo((int)f);
            }
        }
        ,
        FORCE_UNICODE_FONT("options.forceUnicodeFont", false, true),
        SHOW_FPS("debug.options.SHOW_FPS", false, true),
        IGNORE_DRIVER_INCOMPATIBILITY("debug.options.ignoreDriverBlacklist", false, true),
        GRAPHICS_PRESET("general.options.GRAPHICS_PRESET", false, false),
        INDIRECT_MULTI_DRAW("renderPipeline.options.indirectMultiDraw", false, true),
        COMPACT_VERTEX_FORMAT("renderPipeline.options.useCompactVertexFormat", false, true),
        TRANSLUCENCY_SORTING("renderPipeline.options.translucencySorting", false, true),
        /**
         * The maximum is the processor count, read once when the enum is initialised.
         */
        CHUNK_BUILDER_THREADS("renderPipeline.options.chunkBuilderThreads", true, false, 0.0f, Runtime.getRuntime().availableProcessors(), 1.0f),
        NORMAL_MAPPING("renderPipeline.options.NORMAL_MAPPING", false, true),
        METALLIC_MAPPING("renderPipeline.options.METALLIC_MAPPING", false, true),
        ROUGHNESS_MAPPING("renderPipeline.options.ROUGHNESS_MAPPING", false, true),
        EMISSION_MAPPING("renderPipeline.options.EMISSION_MAPPING", false, true),
        LIGHTING("renderPipeline.lighting.LIGHTING", false, false),
        LIGHTING_DEFERRED_DISTANCE("renderPipeline.lighting.LIGHTING_DEFERRED_DISTANCE", true, false, 8.0f, 128.0f, 1.0f),
        LIGHTING_FORWARD_DISTANCE("renderPipeline.lighting.LIGHTING_FORWARD_DISTANCE", true, false, 8, 64.0f, 1.0f),
        BLOOM("postProcessing.options.BLOOM", false, true),
        FXAA("postProcessing.options.FXAA", false, true),
        LIGHT_SCATTERING("postProcessing.options.LIGHT_SCATTERING", false, true),
        RAW_INPUT("input.options.RAW_INPUT", false, true),
        IS_AIM_CANCEL_SPRINT("input.options.IS_AIM_CANCEL_SPRINT", false, true),
        IS_FIRE_CANCEL_SPRINT("input.options.IS_FIRE_CANCEL_SPRINT", false, true),
        SAVEZONE_PLAYER_LIMITER("optimization.options.SAVEZONE_PLAYER_LIMITER", false, true),
        MAX_PLAYERS_RENDERED("optimization.options.MAX_PLAYERS_RENDERED", true, false, 0.0f, 30.0f, 1.0f),
        DIRECT_STATE_ACCESS("optimization.options.allowDirectMemoryAccess", false, true),
        DEFER_CHUNK_UPDATES("optimization.options.alwaysDeferChunkUpdates", false, true),
        BYPASS_OPENGL_CACHE("optimization.options.bypassCache", false, true),
        TEXTURE_SIZE("quality.options.TEXTURE_SIZE", false, false),
        MICROPHONE_VOLUME("voip.options.MICROPHONE_VOLUME", true, false, 0.0f, 150.0f, 1.0f),
        SPEAKER_VOLUME("voip.options.SPEAKER_VOLUME", true, false, 0.0f, 100.0f, 1.0f),
        MICROPHONE("voip.options.MICROPHONE", false, false),
        SPEAKER("voip.options.SPEAKER", false, false),
        AUDIO_TESTING("voip.options.AUDIO_TESTING", false, true),
        ENABLE_VOICE_CHAT("voip.options.ENABLE_VOICE_CHAT", false, true),
        ENABLE_VOICE_CHAT_IN_GROUP("voip.options.ENABLE_VOICE_CHAT_IN_GROUP", false, true),
        ENABLE_VOICE_CHAT_IN_CLAN_POINT("voip.options.ENABLE_VOICE_CHAT_IN_CLAN_POINT", false, true),
        ENABLE_VOICE_CHAT_IN_OUTPOST("voip.options.ENABLE_VOICE_CHAT_IN_OUTPOST", false, true),
        ENABLE_VOICE_CHAT_IN_SAVEZONE("voip.options.ENABLE_VOICE_CHAT_IN_SAVEZONE", false, true),
        SHOW_WAYPOINTS("hud.options.SHOW_WAYPOINTS", false, true),
        ROTATE_HITMARKER("hud.options.ROTATE_HITMARKER", false, true);

        private final boolean floatOption;
        private final boolean booleanOption;
        private final String translationKey;
        private final float step;
        private final float minValue;
        /**
         * Not final: setMaxValue changes it for every user, because each enum constant exists only
         * once.
         */
        private float maxValue;

        private Option(String resourceKey, boolean floatOption, boolean booleanOption) {
            this(resourceKey, floatOption, booleanOption, 0.0f, 1.0f, 0.0f);
        }

        private Option(String resourceKey, boolean floatOption, boolean booleanOption, float minValue, float maxValue, float step) {
            this.translationKey = resourceKey;
            this.floatOption = floatOption;
            this.booleanOption = booleanOption;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.step = step;
        }

        /**
         * Linear search over the ids; returns null for an id with no constant.
         */
        public static Option fromId(int id) {
            Option[] options = Option.values();
            for (Option option : options) {
                if (option.getId() != id) continue;
                return option;
            }
            return null;
        }

        public boolean isFloatOption() {
            return this.floatOption;
        }

        public boolean isBooleanOption() {
            return this.booleanOption;
        }

        /**
         * Ids are ordinals, so reordering or inserting constants changes every id after that
         * point.
         */
        public int getId() {
            return this.ordinal();
        }

        public String getTranslationKey() {
            return this.translationKey;
        }

        public float getMaxValue() {
            return this.maxValue;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        /**
         * Snaps and clamps first, then scales to 0..1: FOV 90 gives (90 - 30) / 80 = 0.75.
         */
        public float normalize(float f) {
            return MathHelper.clamp((this.clampToRange(f) - this.minValue) / (this.maxValue - this.minValue), 0.0f, 1.0f);
        }

        /**
         * Inverse of normalize: 0.75 gives 30 + 80 × 0.75 = 90 for FOV, which is then snapped and
         * clamped.
         */
        public float denormalize(float f) {
            return this.clampToRange(this.minValue + (this.maxValue - this.minValue) * MathHelper.clamp(f, 0.0f, 1.0f));
        }

        /**
         * Snaps first and clamps after, so a snapped value beyond either bound is pulled back into
         * the range.
         */
        public float clampToRange(float f) {
            f = this.snapToStep(f);
            return MathHelper.clamp(f, this.minValue, this.maxValue);
        }

        /**
         * Rounds to the nearest multiple of step: with saturation's step 0.01, 1.234 gives
         * round(123.4) = 123, which gives 1.23. A step of 0 leaves f unchanged.
         */
        public float snapToStep(float f) {
            if (this.step > 0.0f) {
                f = this.step * (float)Math.round(f / this.step);
            }
            return f;
        }
    }

    /** Whether the player has ignored this one (PlayerRegistry's ignored set); no entity is never blocked. */
    public boolean isBlocked(Entity entity) {
        return entity != null && PlayerRegistry.ignoredUuids.contains(entity.getUniqueID());
    }
}
