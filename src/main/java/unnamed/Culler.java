/*
 * Culling contract: set the camera position, then test bounding boxes against it.
 */
package unnamed;

public interface Culler
{
   void setCameraPosition(double x, double y, double z);

   boolean isAABBVisible(BoundingBox box);
}
