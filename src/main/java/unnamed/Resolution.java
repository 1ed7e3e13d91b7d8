/*
 * Computes scaled GUI dimensions for a window size. It picks the largest integer scale, capped by
 * the GUI scale setting, that keeps the scaled area at least 320x240, and can round an odd result
 * down to an even one. The scaled sizes are kept both as exact doubles and as rounded-up integers.
 * The static flags are shared by all instances.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class Resolution {
    public int scaledWidth;
    public int scaledHeight;
    public double scaledWidthD;
    public double scaledHeightD;
    public int scaleFactor;
    public static boolean enforceScaleLimit = true;
    /** Set when screens must lay out again; cleared by the screen that does. */
    public static boolean dirty;
    public static boolean dirtyFlag;
    public static boolean scopeActive;
    public static boolean pendingConnect;
    public static boolean suspended;

    public Resolution(GameClient game, int width, int height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
        this.scaleFactor = 1;
        boolean evenScale = game.usesEvenScale();
        int maxScale = game.gameSettings.guiScale;
        // a GUI scale of 0 leaves the scale factor unbounded
        maxScale = maxScale == 0 ? 1000 : maxScale;
        // When the limit is off, the scale factor stays 1 and the sizes pass through unchanged.
        if (enforceScaleLimit) {
            // grow the scale while the scaled screen stays at least 320x240
            while (this.scaleFactor < maxScale && this.scaledWidth / (this.scaleFactor + 1) >= 320 && this.scaledHeight / (this.scaleFactor + 1) >= 240) {
                this.scaleFactor++;
            }
            // A factor of 1 is kept so it can never drop to 0; 3 becomes 2, so 1280x720 scales to
            // 640x360.
            if (evenScale && this.scaleFactor % 2 != 0 && this.scaleFactor != 1) {
                this.scaleFactor--;
            }
        }
        this.scaledWidthD = (double) this.scaledWidth / this.scaleFactor;
        this.scaledHeightD = (double) this.scaledHeight / this.scaleFactor;
        // The integers round up, so 1366 / 3 = 455.33 becomes 456 while the double keeps the
        // fraction.
        this.scaledWidth = MathHelper.ceil(this.scaledWidthD);
        this.scaledHeight = MathHelper.ceil(this.scaledHeightD);
    }

    public int getScaledWidth() {
        return this.scaledWidth;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }

    public double getScaledWidthD() {
        return this.scaledWidthD;
    }

    public double getScaledHeightD() {
        return this.scaledHeightD;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }
}
