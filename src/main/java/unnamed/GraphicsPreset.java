/*
 * Builds a fixed, ordered table of graphics presets, each pairing a name with a map from game
 * options to float values. The static initializer runs once when the class loads and appends five
 * presets to PRESETS in ascending order. Index 0 is therefore the lowest tier and index 4 the
 * highest. Each tier keeps or raises every value present in the tier before it. ADVANCED_OPENGL,
 * BLOOM, FXAA, MIPMAP_LEVELS and ANISOTROPIC_FILTERING are identical in all five.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphicsPreset {
    /**
     * Option values for this preset. The constructor stores the passed map by reference and
     * getSettings returns that same map, so changes made through it alter the preset.
     */
    private final Map<GameOptions.Option, Float> settings;
    private final String name;
    /**
     * Shared, mutable list filled by the static block; positions follow insertion order.
     */
    public static List<GraphicsPreset> PRESETS = new ArrayList<GraphicsPreset>();

    /**
     * No keys are checked, so a preset may leave some options out.
     */
    public GraphicsPreset(String name, Map<GameOptions.Option, Float> graphicsSettings) {
        this.settings = graphicsSettings;
        this.name = name;
    }

    public Map<GameOptions.Option, Float> getSettings() {
        return this.settings;
    }

    public String getName() {
        return this.name;
    }

    static {
        // VERY LOW: GRAPHICS, AMBIENT_OCCLUSION, LIGHTING, the four mapping options and PARTICLES
        // are all 0. It is the only preset without LIGHTING_DEFERRED_DISTANCE or
        // LIGHTING_FORWARD_DISTANCE entries, so getSettings().get returns null for those two.
        HashMap<GameOptions.Option, Float> settings = new HashMap<GameOptions.Option, Float>();
        settings.put(GameOptions.Option.GRAPHICS, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.AMBIENT_OCCLUSION, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.ADVANCED_OPENGL, Float.valueOf(2.0f));
        settings.put(GameOptions.Option.BLOOM, Float.valueOf(1.0f));
        settings.put(GameOptions.Option.FXAA, Float.valueOf(1.0f));
        settings.put(GameOptions.Option.LIGHTING, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.NORMAL_MAPPING, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.METALLIC_MAPPING, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.ROUGHNESS_MAPPING, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.EMISSION_MAPPING, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.PARTICLES, Float.valueOf(0.0f));
        settings.put(GameOptions.Option.MIPMAP_LEVELS, Float.valueOf(6.0f));
        settings.put(GameOptions.Option.ANISOTROPIC_FILTERING, Float.valueOf(0.0f));
        // Added first, so this preset is PRESETS.get(0).
        PRESETS.add(new GraphicsPreset("VERY LOW", settings));
        // LOW: raises AMBIENT_OCCLUSION, LIGHTING, EMISSION_MAPPING and PARTICLES to 1 and adds
        // lighting distances 24 and 12. GRAPHICS and the other three mapping options stay 0. Each
        // tier builds a fresh HashMap, so presets share no map instance.
        HashMap<GameOptions.Option, Float> lowSettings = new HashMap<GameOptions.Option, Float>();
        lowSettings.put(GameOptions.Option.GRAPHICS, Float.valueOf(0.0f));
        lowSettings.put(GameOptions.Option.AMBIENT_OCCLUSION, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.ADVANCED_OPENGL, Float.valueOf(2.0f));
        lowSettings.put(GameOptions.Option.BLOOM, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.FXAA, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.LIGHTING, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.LIGHTING_DEFERRED_DISTANCE, Float.valueOf(24.0f));
        lowSettings.put(GameOptions.Option.LIGHTING_FORWARD_DISTANCE, Float.valueOf(12.0f));
        lowSettings.put(GameOptions.Option.NORMAL_MAPPING, Float.valueOf(0.0f));
        lowSettings.put(GameOptions.Option.METALLIC_MAPPING, Float.valueOf(0.0f));
        lowSettings.put(GameOptions.Option.ROUGHNESS_MAPPING, Float.valueOf(0.0f));
        lowSettings.put(GameOptions.Option.EMISSION_MAPPING, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.PARTICLES, Float.valueOf(1.0f));
        lowSettings.put(GameOptions.Option.MIPMAP_LEVELS, Float.valueOf(6.0f));
        lowSettings.put(GameOptions.Option.ANISOTROPIC_FILTERING, Float.valueOf(0.0f));
        PRESETS.add(new GraphicsPreset("LOW", lowSettings));
        // NORMAL: raises GRAPHICS and NORMAL_MAPPING to 1 and the lighting distances to 48 and 16;
        // everything else matches LOW.
        HashMap<GameOptions.Option, Float> mediumSettings = new HashMap<GameOptions.Option, Float>();
        mediumSettings.put(GameOptions.Option.GRAPHICS, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.AMBIENT_OCCLUSION, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.ADVANCED_OPENGL, Float.valueOf(2.0f));
        mediumSettings.put(GameOptions.Option.BLOOM, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.FXAA, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.LIGHTING, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.LIGHTING_DEFERRED_DISTANCE, Float.valueOf(48.0f));
        mediumSettings.put(GameOptions.Option.LIGHTING_FORWARD_DISTANCE, Float.valueOf(16.0f));
        mediumSettings.put(GameOptions.Option.NORMAL_MAPPING, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.METALLIC_MAPPING, Float.valueOf(0.0f));
        mediumSettings.put(GameOptions.Option.ROUGHNESS_MAPPING, Float.valueOf(0.0f));
        mediumSettings.put(GameOptions.Option.EMISSION_MAPPING, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.PARTICLES, Float.valueOf(1.0f));
        mediumSettings.put(GameOptions.Option.MIPMAP_LEVELS, Float.valueOf(6.0f));
        mediumSettings.put(GameOptions.Option.ANISOTROPIC_FILTERING, Float.valueOf(0.0f));
        PRESETS.add(new GraphicsPreset("NORMAL", mediumSettings));
        // HIGH: raises AMBIENT_OCCLUSION and PARTICLES to 2, METALLIC_MAPPING to 1, and the
        // lighting distances to 64 and 24.
        HashMap<GameOptions.Option, Float> highSettings = new HashMap<GameOptions.Option, Float>();
        highSettings.put(GameOptions.Option.GRAPHICS, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.AMBIENT_OCCLUSION, Float.valueOf(2.0f));
        highSettings.put(GameOptions.Option.ADVANCED_OPENGL, Float.valueOf(2.0f));
        highSettings.put(GameOptions.Option.BLOOM, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.FXAA, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.LIGHTING, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.LIGHTING_DEFERRED_DISTANCE, Float.valueOf(64.0f));
        highSettings.put(GameOptions.Option.LIGHTING_FORWARD_DISTANCE, Float.valueOf(24.0f));
        highSettings.put(GameOptions.Option.NORMAL_MAPPING, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.METALLIC_MAPPING, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.ROUGHNESS_MAPPING, Float.valueOf(0.0f));
        highSettings.put(GameOptions.Option.EMISSION_MAPPING, Float.valueOf(1.0f));
        highSettings.put(GameOptions.Option.PARTICLES, Float.valueOf(2.0f));
        highSettings.put(GameOptions.Option.MIPMAP_LEVELS, Float.valueOf(6.0f));
        highSettings.put(GameOptions.Option.ANISOTROPIC_FILTERING, Float.valueOf(0.0f));
        PRESETS.add(new GraphicsPreset("HIGH", highSettings));
        // ULTRA differs from HIGH only in ROUGHNESS_MAPPING 1 and lighting distances 128 and 32.
        // That makes it the only preset with every mapping option at 1.
        HashMap<GameOptions.Option, Float> ultraSettings = new HashMap<GameOptions.Option, Float>();
        ultraSettings.put(GameOptions.Option.GRAPHICS, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.AMBIENT_OCCLUSION, Float.valueOf(2.0f));
        ultraSettings.put(GameOptions.Option.ADVANCED_OPENGL, Float.valueOf(2.0f));
        ultraSettings.put(GameOptions.Option.BLOOM, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.FXAA, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.LIGHTING, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.LIGHTING_DEFERRED_DISTANCE, Float.valueOf(128.0f));
        ultraSettings.put(GameOptions.Option.LIGHTING_FORWARD_DISTANCE, Float.valueOf(32.0f));
        ultraSettings.put(GameOptions.Option.NORMAL_MAPPING, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.METALLIC_MAPPING, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.ROUGHNESS_MAPPING, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.EMISSION_MAPPING, Float.valueOf(1.0f));
        ultraSettings.put(GameOptions.Option.PARTICLES, Float.valueOf(2.0f));
        ultraSettings.put(GameOptions.Option.MIPMAP_LEVELS, Float.valueOf(6.0f));
        ultraSettings.put(GameOptions.Option.ANISOTROPIC_FILTERING, Float.valueOf(0.0f));
        // Last add, so ULTRA sits at index 4 once the block finishes.
        PRESETS.add(new GraphicsPreset("ULTRA", ultraSettings));
    }
}
