/*
 * Base for entity models that holds shared state such as texture size, visibility, a list of boxes
 * and named texture offsets. Its pose and render hooks are empty here. renderModel forwards to
 * render and tickAnimation forwards to setLivingAnimations, so subclasses override those targets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class MobModel
{
    public MobModel()
    {
        cubeList = new ArrayList();
        showModel = true;
        textureOffsets = new HashMap();
        // Default texture size; subclasses such as HumanoidModel2 overwrite it in their
        // constructors.
        textureWidth = 64;
        textureHeight = 32;
    }

    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    }

    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    }

    public void setLivingAnimations(EntityLiving entity, float entityPitch, float rotationYaw, float partialTicks)
    {
    }

    public void renderEntity(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
    }

    public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void tickAnimation(EntityLiving entity, float entityPitch, float rotationYaw, float partialTicks)
    {
        setLivingAnimations(entity, entityPitch, rotationYaw, partialTicks);
    }

    public ModelPart getRandomBox(Random random)
    {
        // cubeList must be non-empty, since Random.nextInt(0) throws IllegalArgumentException;
        // each entry is picked with chance 1 / size.
        return (ModelPart)cubeList.get(random.nextInt(cubeList.size()));
    }

    public void setTextureOffset(String name, int x, int y)
    {
        // A second call with the same name replaces the earlier offset.
        textureOffsets.put(name, new TextureOffset(x, y));
    }

    public TextureOffset getTextureOffset(String name)
    {
        // Returns null for a name that was never registered.
        return (TextureOffset)textureOffsets.get(name);
    }

    public float swingProgress;
    public boolean isChild;
    public List cubeList;
    public boolean showModel;
    public Map textureOffsets;
    public int textureWidth;
    public int textureHeight;
}
