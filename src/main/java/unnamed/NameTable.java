/*
 * Keeps AnimationSettings by name: register, remove, check for, fetch one, or fetch all.
 */
package unnamed;

public interface NameTable {
   AnimationSettings register(AnimationSettings settings);

   void remove(String name);

   boolean contains(String name);

   AnimationSettings get(String name);

   AnimationSettings[] getAll();
}
