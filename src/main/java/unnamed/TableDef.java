/*
 * Describes a named, typed definition with a default, target, owner and source, a list of string
 * values, index and unique flags, and a comment.
 */
package unnamed;

public interface TableDef {
   String getName();

   String getType();

   void setType(String type);

   void setDefault(String value);

   void setTarget(Animal target);

   void setOwner(String owner);

   void setSource(Animal source);

   String[] getValues();

   int getCount();

   void clearValues();

   boolean isIndexed();

   void setIndexed(boolean indexed);

   void setComment(String comment);

   String getComment();

   void setUnique(boolean unique);

   boolean isUnique();
}
