/*
 * Holds a world id, an x and y position and a locked flag, exposed through public fields, getters,
 * and setters for x and y only.
 */
package unnamed;

public class Placement2 {
   public ResourceLocation world;
   public double x;
   public double y;
   public boolean locked;

   public ResourceLocation getWorld() {
      return this.world;
   }

   public double getX() {
      return this.x;
   }

   public void setX(double x) {
      this.x = x;
   }

   public double getY() {
      return this.y;
   }

   public void setY(double y) {
      this.y = y;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public Placement2(ResourceLocation world, double x, double y, boolean locked) {
      this.world = world;
      this.x = x;
      this.y = y;
      this.locked = locked;
   }

   /**
    * Copies all four fields; world is shared by reference, not duplicated.
    */
   public Placement2(Placement2 other) {
      this.world = other.world;
      this.x = other.x;
      this.y = other.y;
      this.locked = other.locked;
   }
}
