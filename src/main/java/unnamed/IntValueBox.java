/*
 * Mutable int holder that compares by value and copies itself. copy builds a fresh box through
 * copyFrom.
 */
package unnamed;

public class IntValueBox implements Copyable {
   protected int value;

   public IntValueBox copyFrom(IntValueBox object) {
      this.value = object.value;
      return this;
   }

   @Override
   public boolean isEqualTo(Object obj) {
      if (this == obj) {
         return true;
      } else {
         return obj instanceof IntValueBox ? this.value == ((IntValueBox)obj).value : false;
      }
   }

   public IntValueBox copy() {
      return new IntValueBox().copyFrom(this);
   }

   public int getValue() {
      return this.value;
   }

   public void setValue(int value) {
      this.value = value;
   }

   @Override
   public Object copyFrom(Object object) {
      // The untyped overload casts its argument, so anything but an IntValueBox throws
      // ClassCastException.
      return this.copyFrom((IntValueBox)object);
   }
}
