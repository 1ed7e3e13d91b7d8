/*
 * Resolves a bitmask of category flags into the push/pop state stacks that each flag covers.
 * getTargets walks the fixed categoryBits list and collects the set that the static block
 * registered in categoryTargets for each set bit. It then stores the merged list in a shared cache
 * keyed by the whole mask. categoryTargets is written only in the static block, so a mask always
 * resolves to the same stacks once the class is loaded.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps a bitmask of category flags to the union of the state stacks registered for each flag, with
 * results cached per mask.
 */
public class EnchantmentCategories {
    /**
     * Only bits listed here are tested; any other bit in a mask is ignored.
     */
    private static final int[] categoryBits = {0x200, 0x4000, 0x1, 0x100, 0x2000, 0x10000, 0x80, 0x8000,
        0x40, 0x4, 0x20000, 0x20000000, 0x20, 0x2, 0x8, 0x10, 0x80000, 0x400, 0x40000, 0x1000, 0x800};
    /**
     * Shared by all callers; every later call with an equal mask gets the same list instance.
     */
    static final Int2ObjectMap<List<PushPopStack>> cache = new Int2ObjectOpenHashMap<>();

    static List<PushPopStack> getTargets(int categories) {
        // Example: a mask of 0x101 collects CURRENT_COLOR, DEPTH_TEST and DEPTH_MASK; a mask of 0
        // yields an empty list, which is cached too.
        if (cache.containsKey(categories))
            return cache.get(categories);

        // A set removes duplicates when several flags share a state stack, as 0x40 and 0x2000 do.
        Set<PushPopStack> targets = new HashSet<>();

        // Each entry is a single bit, so the test is true exactly when that bit is set in the
        // mask.
        for (int cat : categoryBits)
            if ((categories & cat) == cat)
                targets.addAll(getCategoryTargets(cat));

        // The list follows HashSet iteration order, not the order of categoryBits.
        List<PushPopStack> list = new ArrayList<>(targets);
        cache.put(categories, list);
        return list;
    }

    private static final Map<Integer, Set<PushPopStack>> categoryTargets = new HashMap<>();

    static {
        categoryTargets.put(0x4000, ImmutableSet.of(GL.ALPHA_TEST, GL.ALPHA_FUNC, GL.BLEND, GL.BLEND_FUNC, GL.COLOR_MASK, GL.CLEAR_COLOR));
        categoryTargets.put(0x1, ImmutableSet.of(GL.CURRENT_COLOR));
        categoryTargets.put(0x100, ImmutableSet.of(GL.DEPTH_TEST, GL.DEPTH_MASK));

        // Kept mutable so the loop below can add the per-unit texture switches.
        Set<PushPopStack> enableBitTargets = new HashSet<>(ImmutableSet.of(GL.ALPHA_TEST, GL.BLEND, GL.LIGHTING, GL.CULL_FACE, GL.DEPTH_TEST, GL.FOG,
            GL.LIGHTS[0], GL.LIGHTS[1], GL.LIGHTS[2], GL.LIGHTS[3], GL.LIGHTS[4], GL.LIGHTS[5], GL.LIGHTS[6], GL.LIGHTS[7],
            GL.COLOR_MATERIAL, GL.SCISSOR_TEST));
        // The GL_TEXTURE_2D switch of every texture unit is added too; the bound textures are
        // under 0x40000.
        for (int i = 0; i < GL.UNIT_STACK_COUNT; i++) {
            enableBitTargets.add(GL.UNIT_STACKS.getTextureEnabled(i));
        }
        categoryTargets.put(0x2000, enableBitTargets);

        // Categories mapped to empty sets are accepted but contribute no stacks.
        categoryTargets.put(0x10000, ImmutableSet.of());
        categoryTargets.put(0x80, ImmutableSet.of(GL.FOG, GL.FOG_PARAMS));
        categoryTargets.put(0x8000, ImmutableSet.of());
        categoryTargets.put(0x40, ImmutableSet.of(GL.LIGHTING, GL.SHADE_MODEL, GL.LIGHT_MODEL, GL.COLOR_MATERIAL_MODE, GL.COLOR_MATERIAL,
            GL.LIGHTS[0], GL.LIGHTS[1], GL.LIGHTS[2], GL.LIGHTS[3], GL.LIGHTS[4], GL.LIGHTS[5], GL.LIGHTS[6], GL.LIGHTS[7],
            GL.LIGHT_PARAMS[0], GL.LIGHT_PARAMS[1], GL.LIGHT_PARAMS[2], GL.LIGHT_PARAMS[3], GL.LIGHT_PARAMS[4], GL.LIGHT_PARAMS[5], GL.LIGHT_PARAMS[6], GL.LIGHT_PARAMS[7],
            GL.MATERIAL_AMBIENT, GL.MATERIAL_DIFFUSE, GL.MATERIAL_SPECULAR));
        categoryTargets.put(0x4, ImmutableSet.of());
        categoryTargets.put(0x20000, ImmutableSet.of());
        categoryTargets.put(0x20000000, ImmutableSet.of());
        categoryTargets.put(0x20, ImmutableSet.of());
        categoryTargets.put(0x2, ImmutableSet.of());
        categoryTargets.put(0x8, ImmutableSet.of(GL.CULL_FACE));
        categoryTargets.put(0x10, ImmutableSet.of());
        categoryTargets.put(0x80000, ImmutableSet.of(GL.SCISSOR_TEST));
        categoryTargets.put(0x400, ImmutableSet.of());

        Set<PushPopStack> textureBitTargets = new HashSet<>(ImmutableSet.of(GL.ACTIVE_TEXTURE));

        for (int i = 0; i < GL.UNIT_STACK_COUNT; i++) {
            textureBitTargets.add(GL.UNIT_STACKS.getBinding(i));
        }

        categoryTargets.put(0x40000, textureBitTargets);
        categoryTargets.put(0x1000, ImmutableSet.of(GL.NORMALIZE, GL.MATRIX_MODE));
        categoryTargets.put(0x800, ImmutableSet.of(GL.VIEWPORT));
    }

    public static Set<PushPopStack> getCategoryTargets(int target) {
        // Unregistered bits such as 0x200 give an empty set rather than null.
        return categoryTargets.getOrDefault(target, Collections.emptySet());
    }
}
