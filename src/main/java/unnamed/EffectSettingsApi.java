package unnamed;

/**
 * Interface for effect configuration.
 */
public interface EffectSettingsApi {

    /** Add a sub-set */
    void addEntry( Entity3 subset);

    /** Add a shape to the shape set */
    void addShape( Level2 shape);

    /** Add a shape at a position in the shape set */
    void addShapeAt( Level2 shape,  double x,  double y,  double z);

    /** Remove a sub-set */
    @Deprecated
    void removeEntry( Entity3 subset);

    /** Remove a shape from the shape set */
    @Deprecated
    void removeShape( Level2 shape);

    /** Remove a shape at a position in the shape set */
    @Deprecated
    void removeShapeAt( Level2 shape,  double x,  double y,  double z);

    /** Set the filled rendering mode */
    void setFilled( boolean filled);

    /** Check if filled mode is active */
    boolean isFilled();

    /** Set the stroked rendering mode */
    void setStroked( boolean stroked);

    /** Check if stroked mode is active */
    boolean isStroked();

    /** Set the shadowed rendering mode */
    void setShadowed( boolean shadowed);

    /** Check if shadowed mode is active */
    boolean isShadowed();

    /** Set the label */
    void setLabel( String label);

    /** Get the label */
    String getLabel();

    /** Set the line width */
    void setLineWidth( int width);

    /** Get the line width */
    int getLineWidth();

    /** Set the opacity */
    void setOpacity( int opacity);

    /** Get the opacity */
    int getOpacity();

    /** Set the dimensions */
    void setSize( int width,  int height);

    /** Get the width */
    int getWidth();

    /** Get the height */
    int getHeight();

    /** Set the offset */
    void setOffset( int x,  int y);

    /** Get the x offset */
    float getOffsetX();

    /** Get the y offset */
    float getOffsetY();

    /** Set volume fill state */
    void fillRegion( int length, boolean state,  int axis,  int plane);

    /** Get the volume layer */
    int getLayer();

    /** Get the volume clip state */
    boolean isClipped();

    /** Get the volume blend mode */
    int getBlendMode();

    /** Get the volume samples per voxel */
    int getSamples();

    /** Transform operation */
    void translate( double x,  double y,  double z);

    /** Transform operation */
    double getScaleX();

    /** Transform operation */
    double getScaleY();

    /** Transform operation */
    double getScaleZ();

    /** Transform operation */
    void setRotation( Vector3 rotation);

    /** Transform operation */
    void reset();

    /** Transform operation */
    void rotate( double x,  double y,  double z, float angle);

    /** Transform operation */
    double getRotX();

    /** Transform operation */
    double getRotY();

    /** Transform operation */
    double getRotZ();

    /** Get the global alpha */
    float getAlpha();

    /** Prepare glyph rendering with atlas position */
    void setGlyph( int x,  int y, float scale, int color);

    /** Get the texture x coordinate */
    int getTextureU();

    /** Get the texture y coordinate */
    int getTextureV();

    /** Get the red component */
    float getRed();

    /** Get the palette index */
    int getPaletteIndex();

    /** Set the vertex color */
    void setColor( float r, float g, float b, int index);

    /** Get the green component */
    float getGreen();

    /** Get the blue component */
    float getBlue();

    /** Get the color intensity */
    float getIntensity();

    /** Get the stroke index */
    int getStrokeIndex();

    /** Multiply the current color */
    void multiplyColor( float r, float g, float b, int index);

    /** Blend with a target color */
    void blendColor( float r, float g, float b, int index);

    /** Get the hue component */
    float getHue();

    /** Get the saturation component */
    float getSaturation();

    /** Get the brightness component */
    float getBrightness();

    /** Get the blend index */
    int getBlendIndex();

    /** Tint the current color */
    void tintColor( float r, float g, float b, int index);

    /** Get the minimum x coordinate */
    float getMinX();

    /** Get the minimum y coordinate */
    float getMinY();

    /** Get the minimum z coordinate */
    float getMinZ();

    /** Get the clip region index */
    int getClipIndex();

    /** Fade the current color */
    void fadeColor( float r, float g, float b, int index);

    /** Get the maximum x coordinate */
    float getMaxX();

    /** Get the maximum y coordinate */
    float getMaxY();

    /** Get the maximum z coordinate */
    float getMaxZ();

    /** Get the mask index */
    int getMaskIndex();

    /** Overlay a color */
    void overlayColor( float r, float g, float b, int index);

    /** Get the center x coordinate */
    float getCenterX();

    /** Get the center y coordinate */
    float getCenterY();

    /** Get the center z coordinate */
    float getCenterZ();

    /** Get the slot index */
    int getSlotIndex();

    /** Highlight with color */
    void highlightColor( float r, float g, float b, int index);

    /** Get the x position */
    float getOriginX();

    /** Get the y position */
    float getOriginY();

    /** Get the z position */
    float getOriginZ();

    /** Get the origin index */
    int getOriginIndex();

    // the same operations under the names that EffectSettings implements
    void spawn(Entity3 entity);
    void spawn(Level2 level);
    void spawn(Level2 level, double x, double y, double z);
    void playOnce(Entity3 entity);
    void playOnce(Level2 level);
    void playOnce(Level2 level, double x, double y, double z);
    void setCullable(boolean cullable);
    boolean isCullable();
    void setCollidable(boolean collidable);
    boolean isCollidable();
    void setInteractable(boolean interactible);
    boolean isInteractable();
    String getDirectory();
    void setDirectory(String name);
    void setCount(int count);
    int getCount();
    void setLifetime(int ticks);
    int getLifetime();
    void setTexture(int u, int v);
    void setLight(int light, boolean block, int delay, int duration);
    int getLightType();
    boolean hasLight();
    int getLightDelay();
    int getLightDuration();
    void setPosition(double x, double y, double z);
    double getX();
    double getY();
    double getZ();
    void setPosition(Vector3 pos);
    void createPosition();
    void setVelocity(double x, double y, double z, float r);
    double getVelocityX();
    double getVelocityY();
    double getVelocityZ();
    float getRotation();
    void setColors(int start, int end, float startSize, int sizeMode);
    int getStartColorValue();
    int getEndColor();
    float getStartSize();
    int getSizeMode();
    void setOffset(float offsetX, float offsetY, float offsetZ, int offsetMode);
    float getOffsetZ();
    int getOffsetMode();
    void setScale(float scaleX, float scaleY, float scaleZ, int mode);
    void setEndScale(float scaleX, float scaleY, float scaleZ, int mode);
    float getEndScaleX();
    float getEndScaleY();
    float getEndScaleZ();
    int getEndMode();
    void setStartScale(float scaleX, float scaleY, float scaleZ, int mode);
    float getStartScaleX();
    float getStartScaleY();
    float getStartScaleZ();
    int getStartMode();
    void setSpread(float spreadX, float spreadY, float spreadZ, int mode);
    float getSpreadX();
    float getSpreadY();
    float getSpreadZ();
    int getSpreadMode();
    void setAccel(float accelX, float accelY, float accelZ, int accelMode);
    float getAccelX();
    float getAccelY();
    float getAccelZ();
    int getAccelMode();
    void setColorRange(float colorX, float colorY, float colorZ, int colorMode);
    float getColorRangeX();
    float getColorRangeY();
    float getColorRangeZ();
    int getColorRangeMode();
}
