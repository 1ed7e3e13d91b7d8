/*
 * Gives read access to a named column's type, default and nullability; only the type can be set.
 */
package unnamed;

public interface ColumnRef {
   String getName();

   String getType();

   void setType(String type);

   String getDefault();

   boolean isNullable();
}
