package unnamed;

/**
 * Interface for text styling operations.
 * Handles text formatting and display properties.
 */
public interface TextStyle {

    /** Set the text title */
    void setTitle( String title);

    /** Get the text title */
    String getTitle();

    /** Set the bold flag */
    void setBold( boolean mode);

    /** Get the bold flag */
    boolean isBold();

    /** Set the italic flag */
    void setItalic( boolean data);

    /** Get the italic flag */
    boolean isItalic();

    /** Set the font size */
    void setFontSize( float size);

    /** Get the font size */
    float getFontSize();

    /** Set the spacing */
    void setSpacing( float alpha);

    /** Get the spacing */
    float getSpacing();

    /** Set the scale multiplier */
    void setScale( float x,  float y);

    /** Get the x scale multiplier */
    float getScaleX();

    /** Get the y scale multiplier */
    float getScaleY();

    /** Set the padding */
    void setPadding( float x,  float y);

    /** Get the x padding */
    float getPaddingX();

    /** Get the y padding */
    float getPaddingY();

    /** Set the margin */
    void setMargin( float x,  float y,  float z);

    /** Get the x margin */
    float getMarginX();

    /** Get the y margin */
    float getMarginY();

    /** Get the z margin */
    float getMarginZ();
}
