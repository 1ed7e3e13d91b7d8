/*
 * Bundles the five texture maps that share one base path and binds selected ones for a draw. The
 * constructor derives the diffuse, reflection, emission, normal and mask files by suffix. The draw
 * methods make diffuse the current texture and put the other maps on units 5, 4, 2 and 3.
 * disableLayers switches the four layer flags off on a RenderList.
 */
package unnamed;

public class MaterialSet {

    private final Texture2 diffuse;
    private final Texture2 reflection;
    private final Texture2 emission;
    private final Texture2 normal;
    private final Texture2 mask;

    public MaterialSet(String modID, String path, String ext) {
        // For (guns, textures/pm/pm, tld) the five locations are textures/pm/pm_d.tld, _r.tld,
        // _e.tld, _n.tld and _m.tld; the extension is appended after a dot, so it is passed
        // without one.
        this.diffuse = new Texture2(new ResourceLocation(modID, path + "_d." + ext));
        this.reflection = new Texture2(new ResourceLocation(modID, path + "_r." + ext));
        this.emission = new Texture2(new ResourceLocation(modID, path + "_e." + ext));
        this.normal = new Texture2(new ResourceLocation(modID, path + "_n." + ext));
        this.mask = new Texture2(new ResourceLocation(modID, path + "_m." + ext));
    }

    public void drawWithEmission(RenderList list, boolean emissionEnabled, float emissionIntensity) {
        TextureManager.bind(this.diffuse);
        if (emissionEnabled) {
            TextureManager.bindToUnit4(this.emission, list, emissionIntensity);
        }
    }

    /** Binds diffuse and emission at full intensity. */
    public void drawWithEmission(RenderList list) {
        this.drawWithEmission(list, true, 1.0f);
    }

    /**
     * Binds diffuse first, then each enabled map to its fixed unit: reflection on 5, mask on 3,
     * emission on 4 scaled by emissionIntensity, and normal on 2; with all flags false, only
     * diffuse is bound.
     */
    public void drawLayered(RenderList list, boolean emissionEnabled, boolean normalEnabled, boolean reflectionEnabled, boolean maskEnabled, float emissionIntensity) {
        TextureManager.bind(this.diffuse);
        if (reflectionEnabled) {
            TextureManager.bindToUnit5(this.reflection, list);
        }
        if (maskEnabled) {
            TextureManager.bindToUnit3(this.mask, list);
        }
        if (emissionEnabled) {
            TextureManager.bindToUnit4(this.emission, list, emissionIntensity);
        }
        if (normalEnabled) {
            TextureManager.bindToUnit2(this.normal, list);
        }
    }

    public void drawMaterials(RenderList list) {
        TextureManager.bind(this.diffuse);
        TextureManager.bindToUnit5(this.reflection, list);
        TextureManager.bindToUnit3(this.mask, list);
        TextureManager.bindToUnit2(this.normal, list);
    }

    /**
     * Equivalent to drawLayered with every flag true, except that normal is bound before emission
     * here.
     */
    public void drawAllWithEmission(RenderList list, float emissionIntensity) {
        TextureManager.bind(this.diffuse);
        TextureManager.bindToUnit5(this.reflection, list);
        TextureManager.bindToUnit3(this.mask, list);
        TextureManager.bindToUnit2(this.normal, list);
        TextureManager.bindToUnit4(this.emission, list, emissionIntensity);
    }

    public static void disableLayers(RenderList list) {
        TextureManager.activateBaseUnit();
        list.setEmission(false);
        list.setNormalMapping(false);
        list.setReflectionEnabled(false);
        list.setMaskEnabled(false);
    }

    /**
     * getTexture and getDiffuse return the same diffuse texture; the reflection, normal and mask
     * textures have no getter.
     */
    public Texture2 getTexture() {
        return this.diffuse;
    }

    public Texture2 getDiffuse() {
        return this.diffuse;
    }

    public Texture2 getEmission() {
        return this.emission;
    }

}
