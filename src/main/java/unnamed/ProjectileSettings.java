/*
 * Stores projectile parameters (source entity, directory, scale, pitch, position, fired flag, tick
 * count) and serializes them to a DataComponent. The same reflective scheme as the effect settings
 * writes only fields that differ from a fresh instance. The source entity is written as its
 * integer id under "EntityID" and is never restored, so fromCompound always yields a null source.
 */
package unnamed;

import java.lang.reflect.Field;

public class ProjectileSettings implements ProjectileSettingsApi{

    public Entity3 sourceEntity;
    public String directory;
    public float scale = 1f;
    public float pitch = 1f;
    public float posX;
    public float posY;
    public float posZ;
    public boolean fired = false;
    public int ticks = 0;

    public ProjectileSettings(String directory){
        this.directory = directory;
    }

    // writes every field that differs from the defaults, keyed by field name; the source entity is stored as its id
    public DataComponent toCompound(){
        DataComponent compound = new DataComponent();
        // The defaults compared against are scale 1, pitch 1, position 0, fired false and ticks 0.
        ProjectileSettings defaultValues = new ProjectileSettings("");
        for(Field field : ProjectileSettings.class.getDeclaredFields()){
            try{
                // A non-null source writes only its id; a null source falls to the else branch,
                // where equals on null throws and the catch skips it.
                if(field.getName().equals("sourceEntity") && sourceEntity != null) compound.setInt("EntityID", sourceEntity.getId());
                else if(!field.get(this).equals(field.get(defaultValues))) compound = writeField(compound, field.getType(), field.getName(), field.get(this));
            } catch (Exception e){
                continue;
            }
        }
        return compound;
    }

    public DataComponent writeField(DataComponent compound, Class<?> type, String name, Object object){
        if(type == boolean.class) compound.setBoolean(name, (Boolean) object);
        if(type == int.class) compound.setInt(name, (Integer) object);
        if(type == double.class) compound.setDouble(name, (Double) object);
        if(type == float.class) compound.setFloat(name, (Float) object);
        if(type == String.class) compound.setString(name, (String) object);
        return compound;
    }

    public static Object readField(DataComponent compound, String name){
        if(compound.getTag(name) instanceof NbtBoolean) return compound.getBoolean(name);
        if(compound.getTag(name) instanceof NbtInt) return compound.getInt(name);
        if(compound.getTag(name) instanceof NbtDouble) return compound.getDouble(name);
        if(compound.getTag(name) instanceof NbtFloat) return compound.getFloat(name);
        if(compound.getTag(name) instanceof NbtString) return compound.getString(name);
        return null;
    }

    public static ProjectileSettings fromCompound(DataComponent compound){
        ProjectileSettings settings = new ProjectileSettings(compound.getString("directory"));
        for(Field field : ProjectileSettings.class.getDeclaredFields()){
            try{
                // The source entity is excluded by name, and the EntityID key matches no field, so
                // the id is ignored.
                if(compound.hasKey(field.getName()) && !field.getName().equals("sourceEntity")){
                    Object object = readField(compound, field.getName());
                    if(object != null) field.set(settings, object);
                }
            } catch (Exception e){
                continue;
            }
        }
        return settings;
    }

    @Override
    public void setSourceEntity(Entity3 entity) {
        this.sourceEntity = entity;
    }

    @Override
    public Entity3 getSourceEntity() {
        return sourceEntity;
    }

    @Override
    public void setFired(boolean f) {
        this.fired = f;
    }

    @Override
    public boolean isFired() {
        return fired;
    }

    @Override
    public void setTicks(int ticks) {
        this.ticks = ticks;
    }

    @Override
    public int getTicks() {
        return ticks;
    }

    @Override
    public void setScale(float s) {
        this.scale = s;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public void setPosition(Vector3 pos) {
        // The vector's coordinates are converted to float on the way in.
        this.posX = pos.getX();
        this.posY = pos.getY();
        this.posZ = pos.getZ();
    }

    @Override
    public void setPosition(float x, float y, float z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public Vector3 getPosition() {
        // Builds a new vector from the stored floats on each call.
        return Vec3Factory.getInstance().create(posX, posY, posZ);
    }

    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }

    @Override
    public float getZ() {
        return posZ;
    }
}
