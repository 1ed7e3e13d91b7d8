package unnamed;

import ru.cazmusw.GameClient;

/**
 * Shared static layout state that maps a 1920x1080 design space onto the current display.
 * applyViewport stores the display size and centre and derives one scale factor. Every conversion
 * method then multiplies a design length by scale/1080 and anchors the result to the left, centre,
 * right or bottom edge. Callers must run update or updateForSize after a size change, because the
 * fields are otherwise stale.
 */
public class ScreenScale {

    private static final GameClient game = GameClient.getInstance();

    public static float aspectRatio16x9;
    public static float aspectRatio4x3;

    public static float centerX;
    public static float centerY;
    public static int screenWidth;
    public static int screenHeight;

    public static float scale;

    public static void update() {
        applyViewport(1.7790433F, game.displayWidth, game.displayHeight);
    }

    public static void updateForAspect(float aspectRatio) {
        applyViewport(1.7790433F, game.displayWidth, game.displayHeight);
    }

    public static void updateForSize(int width, int height) {
        applyViewport(1.7790433F, width, height);
    }

    private static void applyViewport(float aspectThreshold, int sw, int sh) {
        screenWidth = sw;
        screenHeight = sh;

        centerX = screenWidth / 2.0f;
        centerY = screenHeight / 2.0f;

        // Displays narrower than the threshold shrink the scale. For 1280x1024 the aspect is 1.25
        // and the difference about 0.529, so scale is 1024/1.529, about 670. A 2560x1080 display
        // is wider than the threshold and keeps scale 1080.
        float currentAspect = (float) screenWidth / screenHeight;

        float difference = (aspectThreshold - currentAspect);
        scale = currentAspect < aspectThreshold
                ? (float) screenHeight / (1.0f + difference)
                : (float) screenHeight;
    }

    public static float toScreenSize(float f) {
        return scale / (1080.0f / f);
    }

    public static float toVirtualSize(float f) {
        return f * 1080.0f / scale;
    }

    /**
     * Returns the left edge of an element of the given design size centred on design x.
     */
    public static float scaledLeft(float x, float size) {
        return scale / (1080.0f / x) - toScreenSize(size) / 2.0f;
    }

    public static float scaledCenterLeft(float x, float size) {
        return centerX + scale / (1080.0f / (x - 960.0f)) - toScreenSize(size) / 2.0f;
    }

    /**
     * Design x is measured from the 960 centre line: with centerX 1280 and scale 1080, design 960
     * lands at 1280 and design 0 at 320.
     */
    public static float toScreenX(float f) {
        return centerX + scale / (1080.0f / (f - 960.0f));
    }

    public static float toScreenY(float f) {
        return centerY + scale / (1080.0f / (f - 540.0f));
    }

    public static float scaledCenterTop(float y, float size) {
        return centerY + scale / (1080.0f / (y - 540.0f)) - toScreenSize(size) / 2.0f;
    }

    /**
     * Anchored to the right edge, so design 1920 maps to screenWidth whatever the scale.
     */
    public static float toScreenRight(float f) {
        return screenWidth + scale / (1080.0f / (f - 1920.0f));
    }

    public static float scaledRight(float x, float size) {
        return screenWidth + scale / (1080.0f / (x - 1920.0f)) - toScreenSize(size) / 2.0f;
    }

    public static float toScreenBottom(float f) {
        return screenHeight - scale / (1080.0f / (1080.0f - f));
    }

    public static float scaledBottom(float y, float size) {
        return screenHeight - scale / (1080.0f / (1080.0f - y)) - toScreenSize(size) / 2.0f;
    }

    public static final float REFERENCE_WIDTH = (float) 1920;
    public static final float REFERENCE_HALF_WIDTH = (float) 960;
    public static final float REFERENCE_HEIGHT = (float) 1080;
    public static final float REFERENCE_HALF_HEIGHT = (float) 540;

    static {
        aspectRatio16x9 = 16.0f / 9.0f;
        aspectRatio4x3 = 4.0f / 3.0f;
    }

}
