/*
 * Holds the parameters of a spawned effect as public fields with defaults and hands them to
 * EffectSpawner as a DataComponent. toCompound reflects over the declared fields and writes only
 * those differing from a freshly constructed instance, and fromCompound reverses that, so after a
 * round trip unwritten fields fall back to their defaults. Every spawn builds its compound at call
 * time, so setter changes apply to the next spawn. The playOnce methods and the long block of
 * interface-named methods at the end forward to spawn and to the setters and getters.
 */
package unnamed;

import java.lang.reflect.Field;

public class EffectSettings implements EffectSettingsApi {

    public String directory;
    public int startColor = 0xffffff;
    public int endColor = 0xffffff;
    public float startSize = 0f;
    public int sizeMode = 0;
    public int count = 1;
    public int lifetime = 20;
    public double x = 0d;
    public double y = 0d;
    public double z = 0d;
    public double velocityX = 0;
    public double velocityY = 0;
    public double velocityZ = 0;
    public float rotation = 0f;
    public float endScaleX = 20f;
    public float endScaleY = 20f;
    public float endScaleZ = 0;
    public float startScaleX = 20f;
    public float startScaleY = 20f;
    public float startScaleZ = 0;
    public float offsetX = 1f;
    public float offsetY = 1f;
    public float offsetZ = 0f;
    public int endMode = 0;
    /**
     * Has no initializer, so it starts at 0 like the other mode fields.
     */
    public int startMode;
    public int offsetMode = 0;
    public float spreadX = 0;
    public float spreadY = 0;
    public float spreadZ = 0;
    public int spreadMode = 0;
    public float accelX = 0;
    public float accelY = 0;
    public float accelZ = 0;
    public int accelMode = 0;
    public float colorRangeX = 0;
    public float colorRangeY = 0f;
    public float colorRangeZ = 0;
    public int colorRangeMode = 0;
    /**
     * Width and height start at -1 and are set together by setSize.
     */
    public int width = -1;
    public int height = -1;
    public int textureU = 0;
    public int textureV = 0;
    public int lightType = 0;
    public boolean hasLight = true;
    public int lightDelay = 0;
    public int lightDuration = -1;
    public boolean interactable = true;
    public boolean cullable = true;
    public boolean collidable = true;


    public EffectSettings(String directory){
        this.directory = directory;
    }

    // writes every field that differs from the defaults, keyed by field name
    public DataComponent toCompound(){
        DataComponent compound = new DataComponent();
        // A fresh instance supplies the default for each field; the directory is passed through
        // the constructor, so it is compared like any other field.
        EffectSettings defaultValues = new EffectSettings("");
        // getDeclaredFields returns only this class's fields, in no guaranteed order, so the
        // compound's key order is not fixed.
        for(Field field : EffectSettings.class.getDeclaredFields()){
            try{
                // Primitive values are boxed and compared with equals, so count 1 matches the
                // default and is skipped, while count 3 is written under the key "count"; a null
                // field throws inside equals and the catch skips it.
                if(!field.get(this).equals(field.get(defaultValues))){
                    compound = writeField(compound, field.getType(), field.getName(), field.get(this));
                }
            } catch (Exception e){
                // Any reflection or cast failure drops that field silently rather than aborting
                // the whole write.
                continue;
            }
        }
        return compound;
    }

    /**
     * Dispatches on the declared field type; a field of any type other than these five writes
     * nothing, and the same compound is returned.
     */
    public DataComponent writeField(DataComponent compound, Class<?> type, String name, Object object){
        if(type == boolean.class) compound.setBoolean(name, (Boolean) object);
        if(type == int.class) compound.setInt(name, (Integer) object);
        if(type == double.class) compound.setDouble(name, (Double) object);
        if(type == float.class) compound.setFloat(name, (Float) object);
        if(type == String.class) compound.setString(name, (String) object);
        return compound;
    }

    /**
     * Picks the getter from the class of the stored tag, not from the target field's type, and
     * returns null for a missing key or any other tag class.
     */
    public static Object readField(DataComponent compound, String name){
        if(compound.getTag(name) instanceof NbtBoolean) return compound.getBoolean(name);
        if(compound.getTag(name) instanceof NbtInt) return compound.getInt(name);
        if(compound.getTag(name) instanceof NbtDouble) return compound.getDouble(name);
        if(compound.getTag(name) instanceof NbtFloat) return compound.getFloat(name);
        if(compound.getTag(name) instanceof NbtString) return compound.getString(name);
        return null;
    }

    public static EffectSettings fromCompound(DataComponent compound){
        // The directory is read for the constructor and then also set again by the loop, since it
        // is an ordinary declared String field.
        EffectSettings settings = new EffectSettings(compound.getString("directory"));
        for(Field field : EffectSettings.class.getDeclaredFields()){
            try{
                if(compound.hasKey(field.getName())){
                    Object object = readField(compound, field.getName());
                    // field.set rejects a value that can't be assigned to the field's type; the
                    // exception is caught and that field keeps its default.
                    if(object != null) field.set(settings, object);
                }
            } catch (Exception e){
                continue;
            }
        }
        return settings;
    }


    @Override
    public void spawn(Entity3 entity) {
        int id = entity.getHandle().getEntityId();
        DataComponent compound = toCompound();
        // EntityID is added after the reflected fields, so it never collides with a field name and
        // fromCompound never reads it back.
        compound.setInt("EntityID", id);
        EffectSpawner.spawn(compound, entity.getLevel().getWorldServer());
    }

    @Override
    public void spawn(Level2 level) {
        EffectSpawner.spawn(toCompound(), level.getWorldServer());
    }

    @Override
    public void spawn(Level2 level, double x, double y, double z) {
        // The x, y and z arguments replace the stored position for this spawn only; the other
        // values come from this object's stored fields.
        DataComponent compound = toCompound();
        compound.setDouble("x", x);
        compound.setDouble("y", y);
        compound.setDouble("z", z);
        EffectSpawner.spawn(compound, level.getWorldServer());
    }

    @Override
    public void playOnce(Entity3 entity) {
        spawn(entity);
    }

    @Override
    public void playOnce(Level2 level) {
        spawn(level);
    }

    @Override
    public void playOnce(Level2 level, double x, double y, double z) {
        spawn(level, x, y, z);
    }

    @Override
    public void setCullable(boolean cullable) {
        this.cullable = cullable;
    }

    @Override
    public boolean isCullable() {
        return cullable;
    }

    @Override
    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    @Override
    public boolean isCollidable() {
        return collidable;
    }

    @Override
    public void setInteractable(boolean interactible) {
        this.interactable = interactible;
    }

    @Override
    public boolean isInteractable() {
        return interactable;
    }

    @Override
    public String getDirectory() {
        return directory;
    }

    @Override
    public void setDirectory(String name) {
        this.directory = name;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    @Override
    public int getLifetime() {
        return lifetime;
    }

    /**
     * Width and height are only ever changed together here.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setTexture(int u, int v) {
        this.textureU = u;
        this.textureV = v;
    }

    @Override
    public int getTextureU() {
        return textureU;
    }

    @Override
    public int getTextureV() {
        return textureV;
    }

    @Override
    public void setLight(int light, boolean block, int delay, int duration) {
        this.lightType = light;
        // The block argument is what hasLight stores and returns.
        this.hasLight = block;
        this.lightDelay = delay;
        this.lightDuration = duration;
    }

    @Override
    public int getLightType() {
        return lightType;
    }

    @Override
    public boolean hasLight() {
        return hasLight;
    }

    @Override
    public int getLightDelay() {
        return lightDelay;
    }

    @Override
    public int getLightDuration() {
        return lightDuration;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getZ() {
        return z;
    }

    @Override
    public void setPosition(Vector3 pos) {
        this.setPosition(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public void createPosition() {
        Vec3Factory.getInstance().create(this.x, this.y, this.z);
    }

    @Override
    public void setVelocity(double x, double y, double z, float r) {
        this.velocityX = x;
        this.velocityY = y;
        this.velocityZ = z;
        this.rotation = r;
    }

    @Override
    public double getVelocityX() {
        return velocityX;
    }

    @Override
    public double getVelocityY() {
        return velocityY;
    }

    @Override
    public double getVelocityZ() {
        return velocityZ;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    /**
     * Sets start and end color, start size and size mode
     */
    @Override
    public void setColors(int start, int end, float startSize, int sizeMode) {
        this.startColor = start;
        this.endColor = end;
        this.startSize = startSize;
        this.sizeMode = sizeMode;
    }

    @Override
    public int getStartColorValue() {
        return startColor;
    }

    @Override
    public int getEndColor() {
        return endColor;
    }

    @Override
    public float getStartSize() {
        return startSize;
    }

    @Override
    public int getSizeMode() {
        return sizeMode;
    }

    @Override
    public void setOffset(float offsetX, float offsetY, float offsetZ, int offsetMode) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.offsetMode = offsetMode;
    }

    @Override
    public float getOffsetX() {
        return offsetX;
    }

    @Override
    public float getOffsetY() {
        return offsetY;
    }

    @Override
    public float getOffsetZ() {
        return offsetZ;
    }

    @Override
    public int getOffsetMode() {
        return offsetMode;
    }

    /**
     * Sets both the start and the end scale
     */
    @Override
    public void setScale(float scaleX, float scaleY, float scaleZ, int mode) {
        this.endScaleX = scaleX;
        this.startScaleX = scaleX;
        this.endScaleY = scaleY;
        this.startScaleY = scaleY;
        this.endScaleZ = scaleZ;
        this.startScaleZ = scaleZ;
        this.endMode = mode;
        this.startMode = mode;
    }

    /**
     * Changes only the end scale and endMode; the start half keeps whatever setScale or
     * setStartScale last wrote.
     */
    @Override
    public void setEndScale(float scaleX, float scaleY, float scaleZ, int mode) {
        this.endScaleX = scaleX;
        this.endScaleY = scaleY;
        this.endScaleZ = scaleZ;
        this.endMode = mode;
    }

    @Override
    public float getEndScaleX() {
        return endScaleX;
    }

    @Override
    public float getEndScaleY() {
        return endScaleY;
    }

    @Override
    public float getEndScaleZ() {
        return endScaleZ;
    }

    @Override
    public int getEndMode() {
        return endMode;
    }

    /**
     * Changes only the start scale and startMode.
     */
    @Override
    public void setStartScale(float scaleX, float scaleY, float scaleZ, int mode) {
        this.startScaleX = scaleX;
        this.startScaleY = scaleY;
        this.startScaleZ = scaleZ;
        this.startMode = mode;
    }

    @Override
    public float getStartScaleX() {
        return startScaleX;
    }

    @Override
    public float getStartScaleY() {
        return startScaleY;
    }

    @Override
    public float getStartScaleZ() {
        return startScaleZ;
    }

    @Override
    public int getStartMode() {
        return startMode;
    }

    @Override
    public void setSpread(float spreadX, float spreadY, float spreadZ, int mode) {
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.spreadZ = spreadZ;
        this.spreadMode = mode;
    }

    @Override
    public float getSpreadX() {
        return spreadX;
    }

    @Override
    public float getSpreadY() {
        return spreadY;
    }

    @Override
    public float getSpreadZ() {
        return spreadZ;
    }

    @Override
    public int getSpreadMode() {
        return spreadMode;
    }

    @Override
    public void setAccel(float accelX, float accelY, float accelZ, int accelMode) {
        this.accelX = accelX;
        this.accelY = accelY;
        this.accelZ = accelZ;
        this.accelMode = accelMode;
    }

    @Override
    public float getAccelX() {
        return accelX;
    }

    @Override
    public float getAccelY() {
        return accelY;
    }

    @Override
    public float getAccelZ() {
        return accelZ;
    }

    @Override
    public int getAccelMode() {
        return accelMode;
    }

    @Override
    public void setColorRange(float colorX, float colorY, float colorZ, int colorMode) {
        this.colorRangeX = colorX;
        this.colorRangeY = colorY;
        this.colorRangeZ = colorZ;
        this.colorRangeMode = colorMode;
    }

    @Override
    public float getColorRangeX() {
        return colorRangeX;
    }

    @Override
    public float getColorRangeY() {
        return colorRangeY;
    }

    @Override
    public float getColorRangeZ() {
        return colorRangeZ;
    }

    @Override
    public int getColorRangeMode() {
        return colorRangeMode;
    }


    /**
     * Writes the same startColor field that setColors sets, without touching the end color or size
     * values.
     */
    @Deprecated
    public void setStartColor(int color) {
        this.startColor = color;
    }

    /**
     * Returns the same value as getStartColorValue.
     */
    @Deprecated
    public int getStartColor() {
        return startColor;
    }

    // EffectSettingsApi names
    @Override public void addEntry(Entity3 subset) { spawn(subset); }
    @Override public void addShape(Level2 shape) { spawn(shape); }
    @Override public void addShapeAt(Level2 shape, double x, double y, double z) { spawn(shape, x, y, z); }
    @Override public void removeEntry(Entity3 subset) { playOnce(subset); }
    @Override public void removeShape(Level2 shape) { playOnce(shape); }
    @Override public void removeShapeAt(Level2 shape, double x, double y, double z) { playOnce(shape, x, y, z); }
    /**
     * setFilled, setStroked and setShadowed write the cullable, collidable and interactable flags,
     * and each is read by the matching is method.
     */
    @Override public void setFilled(boolean filled) { setCullable(filled); }
    @Override public boolean isFilled() { return isCullable(); }
    @Override public void setStroked(boolean stroked) { setCollidable(stroked); }
    @Override public boolean isStroked() { return isCollidable(); }
    @Override public void setShadowed(boolean shadowed) { setInteractable(shadowed); }
    @Override public boolean isShadowed() { return isInteractable(); }
    /**
     * The label is the directory, the line width is count, and the opacity is lifetime in ticks.
     */
    @Override public void setLabel(String label) { setDirectory(label); }
    @Override public String getLabel() { return getDirectory(); }
    @Override public void setLineWidth(int width) { setCount(width); }
    @Override public int getLineWidth() { return getCount(); }
    @Override public void setOpacity(int opacity) { setLifetime(opacity); }
    @Override public int getOpacity() { return getLifetime(); }
    /**
     * This int overload sets textureU and textureV and is distinct from the float setOffset, which
     * writes the offset fields.
     */
    @Override public void setOffset(int x, int y) { setTexture(x, y); }
    /**
     * Arguments pass through in order: length becomes lightType, state becomes hasLight, axis
     * becomes lightDelay and plane becomes lightDuration.
     */
    @Override public void fillRegion(int length, boolean state, int axis, int plane) { setLight(length, state, axis, plane); }
    @Override public int getLayer() { return getLightType(); }
    @Override public boolean isClipped() { return hasLight(); }
    @Override public int getBlendMode() { return getLightDelay(); }
    @Override public int getSamples() { return getLightDuration(); }
    /**
     * translate sets the stored position, and getScaleX, getScaleY and getScaleZ return that
     * position.
     */
    @Override public void translate(double x, double y, double z) { setPosition(x, y, z); }
    @Override public double getScaleX() { return getX(); }
    @Override public double getScaleY() { return getY(); }
    @Override public double getScaleZ() { return getZ(); }
    /**
     * Copies the vector's coordinates into the position fields.
     */
    @Override public void setRotation(Vector3 rotation) { setPosition(rotation); }
    @Override public void reset() { createPosition(); }
    /**
     * The three values become the velocity and angle becomes rotation; getRotX to getRotZ and
     * getAlpha read them back.
     */
    @Override public void rotate(double x, double y, double z, float angle) { setVelocity(x, y, z, angle); }
    @Override public double getRotX() { return getVelocityX(); }
    @Override public double getRotY() { return getVelocityY(); }
    @Override public double getRotZ() { return getVelocityZ(); }
    @Override public float getAlpha() { return getRotation(); }
    /**
     * x becomes startColor, y endColor, scale startSize and color sizeMode.
     */
    @Override public void setGlyph(int x, int y, float scale, int color) { setColors(x, y, scale, color); }
    @Override public float getRed() { return getStartSize(); }
    @Override public int getPaletteIndex() { return getSizeMode(); }
    /**
     * Writes the offset fields: getGreen, getBlue and getIntensity return offsetX, offsetY and
     * offsetZ, and getStrokeIndex returns offsetMode.
     */
    @Override public void setColor(float r, float g, float b, int index) { setOffset(r, g, b, index); }
    @Override public float getGreen() { return getOffsetX(); }
    @Override public float getBlue() { return getOffsetY(); }
    @Override public float getIntensity() { return getOffsetZ(); }
    @Override public int getStrokeIndex() { return getOffsetMode(); }
    /**
     * multiplyColor sets start and end scale together, blendColor only the end scale; getHue,
     * getSaturation and getBrightness return the end scale.
     */
    @Override public void multiplyColor(float r, float g, float b, int index) { setScale(r, g, b, index); }
    @Override public void blendColor(float r, float g, float b, int index) { setEndScale(r, g, b, index); }
    @Override public float getHue() { return getEndScaleX(); }
    @Override public float getSaturation() { return getEndScaleY(); }
    @Override public float getBrightness() { return getEndScaleZ(); }
    @Override public int getBlendIndex() { return getEndMode(); }
    /**
     * Sets only the start scale, which getMinX to getMinZ and getClipIndex read back.
     */
    @Override public void tintColor(float r, float g, float b, int index) { setStartScale(r, g, b, index); }
    @Override public float getMinX() { return getStartScaleX(); }
    @Override public float getMinY() { return getStartScaleY(); }
    @Override public float getMinZ() { return getStartScaleZ(); }
    @Override public int getClipIndex() { return getStartMode(); }
    /**
     * Writes the spread values and spreadMode.
     */
    @Override public void fadeColor(float r, float g, float b, int index) { setSpread(r, g, b, index); }
    @Override public float getMaxX() { return getSpreadX(); }
    @Override public float getMaxY() { return getSpreadY(); }
    @Override public float getMaxZ() { return getSpreadZ(); }
    @Override public int getMaskIndex() { return getSpreadMode(); }
    /**
     * Writes the acceleration values, which getCenterX to getCenterZ return; getSlotIndex returns
     * accelMode.
     */
    @Override public void overlayColor(float r, float g, float b, int index) { setAccel(r, g, b, index); }
    @Override public float getCenterX() { return getAccelX(); }
    @Override public float getCenterY() { return getAccelY(); }
    @Override public float getCenterZ() { return getAccelZ(); }
    @Override public int getSlotIndex() { return getAccelMode(); }
    /**
     * Writes the color range values and mode, read back by the getOrigin methods.
     */
    @Override public void highlightColor(float r, float g, float b, int index) { setColorRange(r, g, b, index); }
    @Override public float getOriginX() { return getColorRangeX(); }
    @Override public float getOriginY() { return getColorRangeY(); }
    @Override public float getOriginZ() { return getColorRangeZ(); }
    @Override public int getOriginIndex() { return getColorRangeMode(); }
}
