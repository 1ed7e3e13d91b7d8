/*
 * Base class for entity renderers: subclasses supply doRender and getTexture, and the shared
 * helpers bind that texture, draw axis-aligned boxes and draw name labels that face the viewer.
 * renderManager links to the rest of the engine: texture binding, the font renderer and the
 * viewer's entity and angles all come from it. setRenderManager or setMode must therefore run
 * before those helpers, or they throw NullPointerException. doRenderShadow and postRender do
 * nothing here.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class EntityRenderer
{
   private static final ResourceLocation shadowTextures;
   /**
    * Null until setRenderManager or setMode assigns it.
    */
   protected Engine renderManager;
   protected BlockRenderBounds bounds = new BlockRenderBounds();
   /**
    * Written only by the two-argument constructor; stays 0 when the no-argument constructor is
    * used.
    */
   protected float shadowSize;
   protected float shadowOpaque = 1.0f;
   private final boolean debugFlag = false;
   private static final String __OBFID = "CL_00000992";

   public EntityRenderer()
   {
   }

   /** Keeps the shadow size; the model is left to the subclass, which draws its own. */
   public EntityRenderer(final MobModel model, final float shadowSize)
   {
      this.shadowSize = shadowSize;
   }

   public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

   protected abstract ResourceLocation getTexture(Entity entity);

   /**
    * Always false, because debugFlag is a final false field.
    */
   public boolean canRenderName()
   {
      return this.debugFlag;
   }

   /**
    * Asks the subclass's getTexture for a texture per entity, then binds it to texture unit 0
    * through the render manager's texture manager.
    */
   protected void bindEntityTexture(final Entity entity)
   {
      this.bindTexture(this.getTexture(entity));
   }

   protected void bindTexture(final ResourceLocation location)
   {
      this.renderManager.textureManager.bindUnit0(location);
   }

   /**
    * Draws all six faces of the box as a single quad batch, offset by x, y and z through the
    * buffer translation. Each face gets an outward normal; texturing is off and the GL color is
    * opaque white during the draw.
    */
   public static void renderBoundingBox(final BoundingBox box, final double x, final double y, final double z)
   {
      GL.disableTexture2D();
      final BufferBuilder buffer = Tessellators.getBuffer();
      GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      buffer.startDrawingQuads();
      buffer.setTranslation(x, y, z);
      buffer.setNormal(0.0f, 0.0f, -1.0f);
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.setNormal(0.0f, 0.0f, 1.0f);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.setNormal(0.0f, -1.0f, 0.0f);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.setNormal(0.0f, 1.0f, 0.0f);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.setNormal(-1.0f, 0.0f, 0.0f);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.setNormal(1.0f, 0.0f, 0.0f);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.setTranslation(0.0, 0.0, 0.0);
      buffer.draw();
      GL.enableTexture2D();
   }

   /**
    * Emits the same 24 vertices in the same face order as renderBoundingBox, but sets no normals,
    * translation, color or texture state, so the caller owns all of that.
    */
   public static void renderBoxFaces(final BoundingBox box)
   {
      final BufferBuilder buffer = Tessellators.getBuffer();
      buffer.startDrawingQuads();
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.maxZ);
      buffer.addVertex(box.minX, box.maxY, box.minZ);
      buffer.addVertex(box.minX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.minY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.minZ);
      buffer.addVertex(box.maxX, box.maxY, box.maxZ);
      buffer.addVertex(box.maxX, box.minY, box.maxZ);
      buffer.draw();
   }

   public void setRenderManager(final Engine renderManager)
   {
      this.renderManager = renderManager;
   }

   public void setMode(final Engine renderManager)
   {
      this.setRenderManager(renderManager);
   }

   public void doRenderShadow(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks)
   {
   }

   public FontRenderer getFontRenderer()
   {
      return this.renderManager.getFontRenderer();
   }

   public void postRender(IIconRegister register) {
   }

   protected void renderLabel(final Entity entity, final String label, final double x, final double y, final double z, final int maxDistance)
   {
      // Compares squared distances to avoid a square root: with maxDistance 64, the label shows
      // within a squared distance of 4096 from the view entity.
      if (entity.getDistanceSqTo(this.renderManager.viewEntity) <= maxDistance * maxDistance)
      {
         final FontRenderer fontRenderer = this.getFontRenderer();
         // 1/60 times 1.6, about 0.0267 world units per font unit.
         final float scale = 0.016666668f * 1.6f;
         GL.glPushMatrix();
         // Anchors the label 0.5 above the top of the entity.
         GL.glTranslatef((float)x + 0.0f, (float)y + entity.height + 0.5f, (float)z);
         GL.glNormal3f(0.0f, 1.0f, 0.0f);
         // These rotations undo the viewer's yaw and pitch so the label faces the camera; the
         // negative X and Y scale that follows mirrors font coordinates on both axes.
         GL.glRotatef(-this.renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
         GL.glRotatef(this.renderManager.playerViewX, 1.0f, 0.0f, 0.0f);
         GL.glScalef(-scale, -scale, scale);
         GL.disableLighting();
         GL.glDepthMask(false);
         GL.disableDepth();
         GL.enableBlend();
         GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
         final BufferBuilder buffer = Tessellators.getBuffer();
         int yOffset = 0;
         // One particular label is moved 10 font units; because the Y scale is negative, a yOffset
         // of -10 raises it.
         if (label.equals("deadmau5")) {
            yOffset = -10;
         }
         // translucent background behind the label
         GL.disableTexture2D();
         buffer.startDrawingQuads();
         // Integer division: a label 41 units wide gives halfWidth 20, so the background spans x
         // -21 to 21 and y -1 to 8 around the text.
         final int halfWidth = fontRenderer.getStringWidth(label) / 2;
         buffer.setColorRGBA(0.0f, 0.0f, 0.0f, 0.25f);
         buffer.addVertex(-halfWidth - 1, -1 + yOffset, 0.0);
         buffer.addVertex(-halfWidth - 1, 8 + yOffset, 0.0);
         buffer.addVertex(halfWidth + 1, 8 + yOffset, 0.0);
         buffer.addVertex(halfWidth + 1, -1 + yOffset, 0.0);
         buffer.draw();
         GL.enableTexture2D();
         // The first pass runs with depth testing and depth writes off, so the text shows through
         // geometry in the first color. The second pass, after depth is restored, draws over it
         // with -1 wherever the label is not hidden.
         fontRenderer.drawString(label, -fontRenderer.getStringWidth(label) / 2, yOffset, 553648127);
         GL.enableDepth();
         GL.glDepthMask(true);
         fontRenderer.drawString(label, -fontRenderer.getStringWidth(label) / 2, yOffset, -1);
         // Restores the state changed above: lighting back on, blending off, color back to white,
         // then the matrix is popped.
         GL.enableLighting();
         GL.disableBlend();
         GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
         GL.glPopMatrix();
      }
   }

   static {
      shadowTextures = new ResourceLocation("textures/misc/shadow.png");
   }
}
