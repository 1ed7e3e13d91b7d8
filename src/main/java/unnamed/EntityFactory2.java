/*
 * Creates, finds and registers Entity3 instances keyed by an int type and a name within a Level2.
 * Creation comes in coordinate and Vector3 forms, and the non-default forms take a spawn flag.
 * putEntity and removeEntity take the same type and name pair that findEntity looks up.
 */
package unnamed;

public interface EntityFactory2 {
   Entity3 createEntity(double x, double y, double z, int type, String name, Level2 level, boolean spawn);

   Entity3 createEntityFromTemplate(Vector3 position, int type, String name, Level2 level, boolean spawn);

   Entity3 createDefaultEntity(double x, double y, double z, int type, String name, Level2 level);

   Entity3 createDefaultEntityFromTemplate(Vector3 position, int type, String name, Level2 level);

   Entity3[] findEntities(int type, Level2 level);

   Entity3 findEntity(int type, String name, Level2 level);

   void putEntity(int type, String name, Entity3 entity);

   void removeEntity(int type, String name);
}
