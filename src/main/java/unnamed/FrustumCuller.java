/*
 * Tests world-space boxes against the shared Frustum after subtracting the stored camera position,
 * so the planes receive camera-relative coordinates. The camera sits at the origin until
 * setCameraPosition is called; float boxes are widened to double first.
 */
package unnamed;

public class FrustumCuller implements Culler, VisibilityChecker
{
   private double camX;
   private double camY;
   private double camZ;
   private final ClippingHelper frustum;

   public FrustumCuller()
   {
      // getInstance re-reads the GL matrices right now; any later getInstance call elsewhere also
      // changes the planes this culler uses.
      this.frustum = Frustum.getInstance();
   }

   @Override
   public void setCameraPosition(double x, double y, double z)
   {
      this.camX = x;
      this.camY = y;
      this.camZ = z;
   }

   public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
   {
      return this.frustum.containsBox(minX - this.camX, minY - this.camY, minZ - this.camZ, maxX - this.camX, maxY - this.camY, maxZ - this.camZ);
   }

   @Override
   public boolean isAABBVisible(BoundingBox box)
   {
      return this.isBoxInFrustum(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
   }

   @Override
   public boolean isBoxVisible(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
   {
      return this.isBoxInFrustum(minX, minY, minZ, maxX, maxY, maxZ);
   }
}
