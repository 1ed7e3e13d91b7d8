/*
 * Declares a static window and context API for OpenGL whose every method, getters and setters
 * alike, throws UnsupportedOperationException as soon as it is called. The class has no fields, so
 * nothing is shared between calls and no order of calls matters: create, update and destroy fail
 * the same way whether or not any other method ran first. Arguments are never read, so null, zero
 * or negative values make no difference. The Canvas and ByteBuffer imports serve only the
 * parameter and return types of setParent, getParent and setIcon.
 */
package org.lwjgl.opengl;

import java.awt.Canvas;
import java.nio.ByteBuffer;

/**
 * Holds no instance or static state; each member is static and callers reach it through the class
 * name alone.
 */
public class Display {

    /**
     * No overload of create returns normally, so code placed after a create call, such as
     * makeCurrent or update, is never reached from it.
     */
    public static void create() {
        throw new UnsupportedOperationException();
    }

    /**
     * All create overloads throw regardless of arguments, including null.
     */
    public static void create(PixelFormat pixel_format) {
        throw new UnsupportedOperationException();
    }

    public static void create(PixelFormat pixel_format, ContextAttribs attribs) {
        throw new UnsupportedOperationException();
    }

    public static void create(PixelFormat pixel_format, Drawable drawable) {
        throw new UnsupportedOperationException();
    }

    public static void create(PixelFormat pixel_format, Drawable drawable, ContextAttribs attribs) {
        throw new UnsupportedOperationException();
    }

    public static void create(PixelFormatLWJGL format) {
        throw new UnsupportedOperationException();
    }

    public static void create(PixelFormatLWJGL format, Drawable drawable) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws even when no create came before, so a cleanup block that calls destroy raises its own
     * exception.
     */
    public static void destroy() {
        throw new UnsupportedOperationException();
    }

    public static String getAdapter() {
        throw new UnsupportedOperationException();
    }

    public static DisplayMode[] getAvailableDisplayModes() {
        throw new UnsupportedOperationException();
    }

    public static DisplayMode getDesktopDisplayMode() {
        throw new UnsupportedOperationException();
    }

    public static DisplayMode getDisplayMode() {
        throw new UnsupportedOperationException();
    }

    public static Drawable getDrawable() {
        throw new UnsupportedOperationException();
    }

    /**
     * Width, height, x and y all throw rather than falling back to zero, so no size or position
     * value can be read.
     */
    public static int getHeight() {
        throw new UnsupportedOperationException();
    }

    public static Canvas getParent() {
        throw new UnsupportedOperationException();
    }

    public static float getPixelScaleFactor() {
        throw new UnsupportedOperationException();
    }

    public static String getTitle() {
        throw new UnsupportedOperationException();
    }

    public static String getVersion() {
        throw new UnsupportedOperationException();
    }

    public static int getWidth() {
        throw new UnsupportedOperationException();
    }

    public static int getX() {
        throw new UnsupportedOperationException();
    }

    public static int getY() {
        throw new UnsupportedOperationException();
    }

    public static boolean isActive() {
        throw new UnsupportedOperationException();
    }

    public static boolean isCloseRequested() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws instead of returning false, so a guard such as if (!Display.isCreated()) create()
     * fails at the check itself.
     */
    public static boolean isCreated() {
        throw new UnsupportedOperationException();
    }

    public static boolean isCurrent() {
        throw new UnsupportedOperationException();
    }

    public static boolean isDirty() {
        throw new UnsupportedOperationException();
    }

    public static boolean isFullscreen() {
        throw new UnsupportedOperationException();
    }

    public static boolean isResizable() {
        throw new UnsupportedOperationException();
    }

    public static boolean isVisible() {
        throw new UnsupportedOperationException();
    }

    public static void makeCurrent() {
        throw new UnsupportedOperationException();
    }

    public static void processMessages() {
        throw new UnsupportedOperationException();
    }

    public static void releaseContext() {
        throw new UnsupportedOperationException();
    }

    /**
     * The gamma, brightness and contrast values are ignored; for example 1.0, 0.0, 1.0 throws
     * exactly as any other triple does.
     */
    public static void setDisplayConfiguration(float gamma, float brightness, float contrast) {
        throw new UnsupportedOperationException();
    }

    public static void setDisplayMode(DisplayMode dm) {
        throw new UnsupportedOperationException();
    }

    public static void setDisplayModeAndFullscreen(DisplayMode mode) {
        throw new UnsupportedOperationException();
    }

    public static void setFullscreen(boolean fullscreen) {
        throw new UnsupportedOperationException();
    }

    /**
     * Declared to return an int, yet it throws before any buffer in icons is read, so no count
     * comes back.
     */
    public static int setIcon(ByteBuffer[] icons) {
        throw new UnsupportedOperationException();
    }

    public static void setInitialBackground(float red, float green, float blue) {
        throw new UnsupportedOperationException();
    }

    public static void setLocation(int new_x, int new_y) {
        throw new UnsupportedOperationException();
    }

    public static void setParent(Canvas parent) {
        throw new UnsupportedOperationException();
    }

    public static void setResizable(boolean resizable) {
        throw new UnsupportedOperationException();
    }

    public static void setSwapInterval(int value) {
        throw new UnsupportedOperationException();
    }

    public static void setTitle(String title) {
        throw new UnsupportedOperationException();
    }

    public static void setVSyncEnabled(boolean sync) {
        throw new UnsupportedOperationException();
    }

    public static void swapBuffers() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws before any waiting, so a render loop calling sync(60) each frame ends on its first
     * pass.
     */
    public static void sync(int fps) {
        throw new UnsupportedOperationException();
    }

    public static void update() {
        throw new UnsupportedOperationException();
    }

    /**
     * The processMessages flag is not read; update(true) and update(false) both throw, as does the
     * no-argument update.
     */
    public static void update(boolean processMessages) {
        throw new UnsupportedOperationException();
    }

    public static boolean wasResized() {
        throw new UnsupportedOperationException();
    }
}
