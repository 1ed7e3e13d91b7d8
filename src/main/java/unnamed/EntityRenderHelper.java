/*
 * Static pass-throughs to a LivingRenderer: each method reads one model field, or forwards its
 * arguments to one renderer method and returns that result.
 */
package unnamed;

public class EntityRenderHelper
{
   public static MobModel getModel(final LivingRenderer renderer)
   {
      return renderer.mainModel;
   }

   public static String describeEntity(final LivingRenderer renderer, final Entity entity)
   {
      // Returns the string form of the texture location; a null texture from getTexture throws
      // NullPointerException.
      return renderer.getTexture(entity).toString();
   }

   public static int getBrightness(final EntityLiving living, final int pass, final float partialRenderTick, final LivingRenderer renderer)
   {
      return renderer.getBrightness(living, pass, partialRenderTick);
   }

   /**
    * Forwards to preRenderCallback with time as its partial-tick argument, so this runs the
    * renderer's pre-render step, not a rotation hook.
    */
   public static void applyRotation(final EntityLiving living, final float time, final LivingRenderer renderer)
   {
      renderer.preRenderCallback(living, time);
   }

   public static MobModel getSkin(final LivingRenderer renderer)
   {
      return renderer.renderPassModel;
   }

   public static float getYawOffset(final EntityLiving living, final float partialRenderTick, final LivingRenderer renderer)
   {
      return renderer.getYawOffset(living, partialRenderTick);
   }

   public static void applyAnimation(final EntityLiving living, final float renderTick, final LivingRenderer renderer)
   {
      renderer.applyAnimation(living, renderTick);
   }
}
