/*
 * Wraps NanoVG drawing on one shared context, imported statically, in static helpers for
 * rectangles, rounded rectangles, circles, polygons, arcs, curves, images and text. A frame runs
 * from beginFrame to endFrame, and endFrame rebuilds the fixed-function GL state that later
 * drawing relies on. Colours arrive as packed ints and go through GuiUtil to become NanoVG
 * colours, often with an extra alpha. Font sizes and text-box widths pass through
 * ScreenScale.toScreenSize, while positions are used as given, except in drawImage. The
 * single-line text helpers split text at section-sign colour codes and draw each run, advancing x
 * by the run's measured width.
 */
package unnamed;

import ru.cazmusw.GameClient;
import static unnamed.ScreenScale.screenHeight;
import static unnamed.ScreenScale.screenWidth;
import static unnamed.NanoVgContext.context;

import java.util.List;

import org.lwjgl.nanovg.NVGColor;
import org.lwjgl.nanovg.NVGPaint;
import org.lwjgl.nanovg.NanoVG;
import org.lwjglx.opengl.GL11;

import unnamed.GuiUtil.TextAlign;

/**
 * Has no fields; all drawing state lives in the NanoVG context, so any alignment, blur, line cap,
 * scissor or alpha a helper sets stays in force for later calls until something resets it.
 */
public class VectorDraw {
    /**
     * Sizes the frame to the ScreenScale screen with a pixel ratio of 1. It also sets middle-left
     * text alignment, because the single-line text helpers compute their own right and centre
     * offsets and assume text is anchored at its left edge.
     */
    public static void beginFrame() {
        NanoVG.nvgBeginFrame(context, screenWidth, screenHeight, 1.0f);
        setTextAlignMiddleLeft();
    }

    /**
     * Must follow beginFrame; NanoVG only queues paths until nvgEndFrame renders them, so nothing
     * drawn by these helpers appears before this call.
     */
    public static void endFrame() {
        NanoVG.nvgEndFrame(context);
        // NanoVG changes GL state while drawing, so after the frame the fixed-function projection,
        // modelview and blend setup is rebuilt for the drawing that follows. It leaves unit 0 active
        // with no texture bound, behind the back of GL's binding cache, which is told so.
        GL.glActiveTexture(org.lwjgl.opengl.GL13.GL_TEXTURE0);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        setupOrthoProjection();
    }

    /**
     * Sets a y-down projection with the origin at the top left, sized to the client's display
     * rather than to ScreenScale. Depth runs from 0 to 3000, and the modelview is moved back by
     * 2000 so geometry drawn at z = 0 lands inside that range. It also enables standard
     * source-alpha blending and face culling.
     */
    public static void setupOrthoProjection() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0, (double)GameClient.getInstance().displayWidth, (double)GameClient.getInstance().displayHeight, 0.0, 0.0, 3000.0);
        GlState.end();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0f, 0.0f, -2000.0f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glAlphaFunc(GL11.GL_GREATER, 1.0E-4f);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void scale(float scaleX, float scaleY) {
        NanoVG.nvgScale(context, scaleX, scaleY);
    }

    /**
     * Pushes the transform, scissor, global alpha and text settings; pair it with restore, which
     * throws away every change made since.
     */
    public static void save() {
        NanoVG.nvgSave(context);
    }

    public static void restore() {
        NanoVG.nvgRestore(context);
    }

    public static void resetScissor() {
        NanoVG.nvgResetScissor(context);
    }

    public static void translate(float x, float y) {
        NanoVG.nvgTranslate(context, x, y);
    }

    /**
     * NanoVG multiplies this into every later fill and stroke, on top of the alpha a helper
     * passes: a global 0.5 with a helper alpha of 0.8 draws at 0.4.
     */
    public static void setGlobalAlpha(float alpha) {
        NanoVG.nvgGlobalAlpha(context, alpha);
    }

    public static void resetGlobalAlpha() {
        NanoVG.nvgGlobalAlpha(context, 1.0f);
    }

    /**
     * Coordinates go through the current transform, and the new rectangle replaces any earlier
     * scissor instead of intersecting with it.
     */
    public static void setScissor(float x, float y, float width, float height) {
        NanoVG.nvgScissor(context, x, y, width, height);
    }

    /**
     * Takes degrees; because the y axis points down, a positive angle turns clockwise on screen.
     */
    public static void rotate(float angle) {
        float radians = NanoVG.nvgDegToRad(angle);
        NanoVG.nvgRotate(context, radians);
    }

    /**
     * The values are NanoVG alignment flag sums; drawTextBox and drawTextBoxShadowed reuse 20 and
     * 17 for middle-right and middle-left.
     */
    public static void setTextAlignMiddleCenter() {
        NanoVG.nvgTextAlign(context, 18);
    }

    public static void setTextAlignMiddleRight() {
        NanoVG.nvgTextAlign(context, 20);
    }

    public static void setTextAlignMiddleLeft() {
        NanoVG.nvgTextAlign(context, 17);
    }

    /**
     * The rectangle helpers call this to get crisp edges and then always call enableAntiAlias, so
     * anti-aliasing is on after them even if a caller had switched it off.
     */
    public static void disableAntiAlias() {
        NanoVG.nvgShapeAntiAlias(context, false);
    }

    public static void enableAntiAlias() {
        NanoVG.nvgShapeAntiAlias(context, true);
    }

    /**
     * Opaque, default alignment; colour codes in the text switch colour run by run.
     */
    public static void drawText(String font, String text, float x, float y, float fontSize, int color) {
        drawTextLine(font, text, x, y, fontSize, color, TextAlign.DEFAULT);
    }

    /**
     * Applies alpha to the base colour and to every colour code's colour; the font size is the
     * only sizing applied.
     */
    public static void drawTextScaled(String font, String text, float x, float y, float fontSize, int color, float alpha) {
        drawTextLineAlpha(font, text, x, y, fontSize, color, alpha, TextAlign.DEFAULT);
    }

    public static void drawTextAligned(String font, String text, float x, float y, float fontSize, int color, float alpha, TextAlign align) {
        drawTextLineAlpha(font, text, x, y, fontSize, color, alpha, align);
    }

    /** Second name of {@link #drawTextLine}: one line of text, aligned to x, fully opaque. */
    public static void drawAlignedText(String font, String text, float x, float y, float fontSize, int color, TextAlign align) {
        drawTextLine(font, text, x, y, fontSize, color, align);
    }

    /**
     * Draws a copy of each run blurred by 2 in the TEXT_SHADOW colour at the same position, under
     * the sharp text, so the shadow is a soft halo with no offset.
     */
    public static void drawTextShadow(String font, String text, float x, float y, float fontSize, int color) {
        drawTextLineShadowed(font, text, x, y, fontSize, color, ColorPalette.TEXT_SHADOW, 2.0f, TextAlign.DEFAULT);
    }

    /**
     * The outline width becomes the blur radius of the copy drawn underneath; no stroked outline
     * is drawn.
     */
    public static void drawTextOutlined(String font, String text, float x, float y, float fontSize, int color, int outlineColor, float outlineWidth) {
        drawTextLineShadowed(font, text, x, y, fontSize, color, outlineColor, outlineWidth, TextAlign.DEFAULT);
    }

    /**
     * Alpha applies to both the blurred copy and the sharp text.
     */
    public static void drawTextOutlinedScaled(String font, String text, float x, float y, float fontSize, int color, int outlineColor, float outlineWidth, float alpha) {
        drawTextLineBlurred(font, text, x, y, fontSize, color, outlineColor, outlineWidth, alpha, TextAlign.DEFAULT);
    }

    public static void drawTextOutlinedAligned(String font, String text, float x, float y, float fontSize, int color, int outlineColor, float outlineWidth, float alpha, TextAlign align) {
        drawTextLineBlurred(font, text, x, y, fontSize, color, outlineColor, outlineWidth, alpha, align);
    }

    /**
     * The box helpers wrap at maxWidth, which is scaled like the font size. They strip colour
     * codes, so the whole box uses one colour.
     */
    public static void drawTextBoxed(String font, String text, float x, float y, float maxWidth, float fontSize, int color) {
        drawTextBox(font, text, x, y, maxWidth, fontSize, color, TextAlign.DEFAULT, 1.0f);
    }

    public static void drawTextBoxedScaled(String font, String text, float x, float y, float maxWidth, float fontSize, int color, float alpha) {
        drawTextBox(font, text, x, y, maxWidth, fontSize, color, TextAlign.DEFAULT, alpha);
    }

    public static void drawTextBoxedAligned(String font, String text, float x, float y, float maxWidth, float fontSize, int color, TextAlign align) {
        drawTextBox(font, text, x, y, maxWidth, fontSize, color, align, 1.0f);
    }

    /**
     * Uses the same TEXT_SHADOW colour and blur of 2 as drawTextShadow, behind wrapped text.
     */
    public static void drawTextBoxedShadow(String font, String text, float x, float y, float maxWidth, float fontSize, int color, TextAlign align) {
        drawTextBoxShadowed(font, text, x, y, maxWidth, fontSize, color, ColorPalette.TEXT_SHADOW, 2.0f, align, 1.0f);
    }

    public static void drawTextBoxedShadowDefault(String font, String text, float x, float y, float maxWidth, float fontSize, int color) {
        drawTextBoxShadowed(font, text, x, y, maxWidth, fontSize, color, ColorPalette.TEXT_SHADOW, 2.0f, TextAlign.DEFAULT, 1.0f);
    }

    public static void drawTextBoxedOutlined(String font, String text, float x, float y, float maxWidth, float fontSize, int color, int outlineColor, float outlineWidth) {
        drawTextBoxShadowed(font, text, x, y, maxWidth, fontSize, color, outlineColor, outlineWidth, TextAlign.DEFAULT, 1.0f);
    }

    public static void drawTextBoxedOutlinedScaled(String font, String text, float x, float y, float maxWidth, float fontSize, int color, int outlineColor, float outlineWidth, float alpha) {
        drawTextBoxShadowed(font, text, x, y, maxWidth, fontSize, color, outlineColor, outlineWidth, TextAlign.DEFAULT, alpha);
    }

    /**
     * The fill comes first so the outline lies on top. The stroke is centred on the radius, so a
     * width of 4 reaches 2 beyond r.
     */
    public static void drawDisc(float x, float y, float r, int fillColor, int outlineColor, int outlineWidth) {
        fillCircle(x, y, r, fillColor);
        strokeCircle(x, y, r, outlineWidth, outlineColor);
    }

    public static void fillCircle(float x, float y, float r, int color) {
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgCircle(context, x, y, r);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
    }

    /**
     * strokeRectAlpha insets the border by half its width, so it stays inside the filled area, and
     * both parts share one alpha.
     */
    public static void fillAndStrokeRectAlpha(float x, float y, float width, float height, float strokeWidth, int fillColor, int strokeColor, float alpha) {
        fillRect(x, y, width, height, fillColor, alpha);
        strokeRectAlpha(x, y, width, height, strokeWidth, strokeColor, alpha);
    }

    /**
     * Opaque counterpart of fillAndStrokeRectAlpha: a full fill, then a stroke inset to stay
     * within the same bounds.
     */
    public static void fillRectWithBorder(float x, float y, float width, float height, float strokeWidth, int fillColor, int strokeColor) {
        fillRectOpaque(x, y, width, height, fillColor);
        strokeRectInset(x, y, width, height, strokeWidth, strokeColor);
    }

    /**
     * Builds ten vertices: five outer points and five inner ones at half the radius, then fills
     * the closed path.
     */
    public static void fillStar(float cx, float cy, float radiusOuter, int color) {
        NVGColor col = GuiUtil.toNvgColor(color);
        int pts = 5;
        float angleStep = (float)Math.PI * 2 / (float)pts;
        NanoVG.nvgBeginPath(context);
        // Alternates between the outer radius and half of it, starting at the top
        for (int i = 0; i < pts * 2; ++i) {
            // Vertices are 36 degrees apart, starting at -90 degrees, straight up on a y-down
            // screen. So i = 0 is the top tip at full radius, i = 1 sits at -54 degrees at half
            // the radius, and so on round to i = 9.
            float r = i % 2 == 0 ? radiusOuter : radiusOuter / 2.0f;
            float angle = -(float)Math.PI * 0.5f + (float)i * (angleStep / 2);
            float px = (float)(cx + Math.cos(angle) * (double)r);
            float py = (float)(cy + Math.sin(angle) * (double)r);
            if (i == 0) {
                NanoVG.nvgMoveTo(context, px, py);
                continue;
            }
            NanoVG.nvgLineTo(context, px, py);
        }
        NanoVG.nvgClosePath(context);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
    }

    /**
     * Traces the outer arc counter-clockwise from the end angle back to the start angle (direction
     * 1), draws a line in to the inner radius at the start angle, then traces the inner arc
     * clockwise to the end angle (direction 2) and closes the path. The result is a ring segment,
     * and an innerR of 0 gives a wedge. With from 0 and to 90, r 50 and innerR 30, it covers the
     * quarter ring below and to the right of the centre.
     */
    public static void drawPie(float cx, float cy, float r, float innerR, float fromDeg, float toDeg, int fillColor, int strokeColor) {
        NVGColor fCol = GuiUtil.toNvgColor(fillColor);
        NVGColor sCol = GuiUtil.toNvgColor(strokeColor);
        float startAngle = NanoVG.nvgDegToRad(fromDeg);
        float endAngle = NanoVG.nvgDegToRad(toDeg);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgArc(context, cx, cy, r, endAngle, startAngle, 1);
        NanoVG.nvgLineTo(context, cx + (float)Math.cos(startAngle) * innerR, cy + (float)Math.sin(startAngle) * innerR);
        NanoVG.nvgArc(context, cx, cy, innerR, startAngle, endAngle, 2);
        NanoVG.nvgClosePath(context);
        NanoVG.nvgFillColor(context, fCol);
        NanoVG.nvgFill(context);
        NanoVG.nvgStrokeColor(context, sCol);
        NanoVG.nvgStroke(context);
    }

    /**
     * Builds the same ring-segment path as drawPie, but only fills it.
     */
    public static void fillPie(float cx, float cy, float r, float innerR, float fromDeg, float toDeg, int color) {
        NVGColor col = GuiUtil.toNvgColor(color);
        float startAngle = NanoVG.nvgDegToRad(fromDeg);
        float endAngle = NanoVG.nvgDegToRad(toDeg);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgArc(context, cx, cy, r, endAngle, startAngle, 1);
        NanoVG.nvgLineTo(context, cx + (float)Math.cos(startAngle) * innerR, cy + (float)Math.sin(startAngle) * innerR);
        NanoVG.nvgArc(context, cx, cy, innerR, startAngle, endAngle, 2);
        NanoVG.nvgClosePath(context);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
    }

    /**
     * Places the whole image, at sourceWidth by sourceHeight, shifted so the point at offset lands
     * at posX, posY, and then fills only the target rectangle. For a 256 by 256 sheet with offset
     * (32, 0) at pos (100, 100), the pattern starts at (68, 100), so a 32-wide rectangle shows
     * pattern columns 32 to 64.
     */
    public static void drawImageRegionAlpha(int texture, float posX, float posY, float width, float height, float offsetX, float offsetY, float sourceWidth, float sourceHeight, float alpha) {
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, posX - offsetX, posY - offsetY, sourceWidth, sourceHeight, 0.0f, texture, alpha, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, posX, posY, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
    }

    /**
     * Fully opaque version of drawImageRegionAlpha.
     */
    public static void drawImageRegion(int texture, float posX, float posY, float width, float height, float offsetX, float offsetY, float sourceWidth, float sourceHeight) {
        VectorDraw.drawImageRegionAlpha(texture, posX, posY, width, height, offsetX, offsetY, sourceWidth, sourceHeight, 1.0f);
    }

    // Scales the image to cover the whole screen, shifted towards the focus point
    public static void drawImageCover(int texture, float x, float y, float width, float height, float focusX, float focusY, float scale) {
        VectorDraw.disableAntiAlias();
        // Takes the larger of the two screen-to-image ratios so the scaled image covers both axes.
        // If toScreenSize gives 960 by 720 on a 1920 by 1080 screen, this is max(2, 1.5) = 2.
        float fillScale = Math.max(screenWidth / ScreenScale.toScreenSize(width), screenHeight / ScreenScale.toScreenSize(height));
        float drawW = ScreenScale.toScreenSize(width * fillScale);
        float drawH = ScreenScale.toScreenSize(height * fillScale);
        // A focus at the screen centre gives no offset. A focusX of 0 with scale 0.1 on a
        // 1920-wide screen gives +96, moving the image right so more of its left side shows.
        float offsetX = -(focusX / screenWidth - 0.5f) * scale * screenWidth;
        float offsetY = -(focusY / screenHeight - 0.5f) * scale * screenHeight;
        float drawX = x + (offsetX - drawW * scale / 2.0f);
        float drawY = y + (offsetY - drawH * scale / 2.0f);
        // Recomputes the cover ratio against the drawn size, then grows both sides by (1 + scale).
        // A larger scale therefore zooms in further as well as moving further toward the focus.
        fillScale = Math.max(screenWidth / drawW, screenHeight / drawH);
        drawW *= fillScale * (1.0f + scale);
        drawH *= fillScale * (1.0f + scale);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, drawX, drawY, drawW, drawH, 0.0f, texture, 1.0f, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, drawX, drawY, drawW, drawH);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * The alpha is folded into the fill colour; anti-aliasing is off only while this rectangle is
     * filled.
     */
    public static void fillRect(float x, float y, float width, float height, int color, float alpha) {
        VectorDraw.disableAntiAlias();
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Opaque counterpart of fillRect.
     */
    public static void fillRectOpaque(float x, float y, float width, float height, int color) {
        VectorDraw.disableAntiAlias();
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Both the border and the corner brackets use the inset rectangle. With inset 3 on a 100 by 40
     * box at (x, y), the brackets frame (x+3, y+3, 94, 34).
     */
    public static void fillAndStrokeRectWithInsetCorners(float x, float y, float width, float height, int fillColor, int strokeColor, int cornerColor, float cornerLength, float strokeWidth, int inset) {
        VectorDraw.fillRectWithInsetBorder(x, y, width, height, fillColor, strokeColor, strokeWidth, inset);
        VectorDraw.drawCornerBrackets(x + (float)inset, y + (float)inset, width - (float)(inset * 2), height - (float)(inset * 2), cornerColor, cornerLength, strokeWidth);
    }

    public static void fillRectWithInsetBorder(float x, float y, float width, float height, int fillColor, int strokeColor, float strokeWidth, int inset) {
        VectorDraw.fillRectOpaque(x, y, width, height, fillColor);
        VectorDraw.strokeRectInset(x + (float)inset, y + (float)inset, width - (float)(inset * 2), height - (float)(inset * 2), strokeWidth, strokeColor);
    }

    /**
     * Fill and stroke take separate alphas. The stroke box shrinks by 1 on every side before
     * strokeRectAlpha insets it by half the stroke width, so a width of 2 on (0, 0, 100, 50)
     * strokes the path (2, 2, 96, 46).
     */
    public static void drawInsetBoxScaled(float x, float y, float width, float height, int fillColor, int strokeColor, float strokeWidth, float fillAlpha, float strokeAlpha) {
        VectorDraw.fillRect(x, y, width, height, fillColor, fillAlpha);
        VectorDraw.strokeRectAlpha(x + 1.0f, y + 1.0f, width - 2.0f, height - 2.0f, strokeWidth, strokeColor, strokeAlpha);
    }

    /**
     * The alpha is folded into the stroke colour; the stroke is centred on the segment.
     */
    public static void strokeLine(float x1, float y1, float x2, float y2, float strokeWidth, int color, float alpha) {
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgMoveTo(context, x1, y1);
        NanoVG.nvgLineTo(context, x2, y2);
        NanoVG.nvgClosePath(context);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * NanoVG fills bounds as xmin, ymin, xmax, ymax, so the width is xmax minus xmin. The size
     * goes through toScreenSize, as in the drawing helpers, so the result is in the same units as
     * drawn text. Colour codes are stripped first, so they add no width. As a side effect, the
     * font face and size stay set on the context.
     */
    public static float measureTextWidth(String font, String text, float size) {
        NanoVG.nvgFontFace(context, font);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(size));
        float[] bounds = new float[4];
        NanoVG.nvgTextBounds(context, 0.0f, 0.0f, GuiUtil.stripColorCodes(text), bounds);
        return bounds[2] - bounds[0];
    }

    /**
     * NanoVG centres a stroke on its path, so the rectangle shrinks by half the stroke width on
     * each side. For (10, 10, 100, 50) with width 2, the path becomes (11, 11, 98, 48), and the
     * left stroke covers x from 10 to 12, inside the original bounds.
     */
    public static void strokeRectAlpha(float x, float y, float width, float height, float strokeWidth, int color, float alpha) {
        x += strokeWidth / 2.0f;
        y += strokeWidth / 2.0f;
        width -= strokeWidth;
        height -= strokeWidth;
        VectorDraw.disableAntiAlias();
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Has no inset, so the stroke straddles the given edges with half its width outside.
     */
    public static void strokeRect(float x, float y, float width, float height, float strokeWidth, int color) {
        VectorDraw.disableAntiAlias();
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Opaque counterpart of strokeRectAlpha, with the same half-width inset.
     */
    public static void strokeRectInset(float x, float y, float width, float height, float strokeWidth, int color) {
        x += strokeWidth / 2.0f;
        y += strokeWidth / 2.0f;
        width -= strokeWidth;
        height -= strokeWidth;
        VectorDraw.disableAntiAlias();
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * The stroke is centred on the radius, half inside and half outside.
     */
    public static void strokeCircle(float x, float y, float r, float strokeWidth, int color) {
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgCircle(context, x, y, r);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * The pattern and the rectangle share their origin and size, so the whole image is stretched
     * into a box centred on the point.
     */
    public static void drawImageCentered(int texture, float centerX, float centerY, float width, float height) {
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, centerX - width / 2.0f, centerY - height / 2.0f, width, height, 0.0f, texture, 1.0f, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, centerX - width / 2.0f, centerY - height / 2.0f, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
    }

    public static void drawImage(int texture, float x, float y, float width, float height) {
        // Unlike the other image helpers, this one maps its inputs through ScreenScale, so it
        // takes unscaled coordinates.
        x = ScreenScale.toScreenX(x);
        y = ScreenScale.toScreenY(y);
        width = ScreenScale.toScreenSize(width);
        height = ScreenScale.toScreenSize(height);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, x, y, width, height, 0.0f, texture, 1.0f, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
    }

    /**
     * Same as drawImage, but the coordinates are taken as already in screen units.
     */
    public static void drawImageAt(int texture, float x, float y, float width, float height) {
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, x, y, width, height, 0.0f, texture, 1.0f, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
    }

    /**
     * Draws the image at full size but clips it to width times scaleX by height times scaleY, so
     * scaleX 0.5 shows the left half unscaled. The final resetScissor also clears any scissor the
     * caller had set.
     */
    public static void drawImageScaled(int texture, float posX, float posY, float width, float height, float scaleX, float scaleY) {
        VectorDraw.setScissor(posX, posY, width * scaleX, height * scaleY);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, posX, posY, width, height, 0.0f, texture, 1.0f, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, posX, posY, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
        VectorDraw.resetScissor();
    }

    /**
     * The alpha goes into the image pattern, so it fades the whole image evenly.
     */
    public static void drawImageAlpha(int texture, float posX, float posY, float width, float height, float alpha) {
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgImagePattern(context, posX, posY, width, height, 0.0f, texture, alpha, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, posX, posY, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
    }

    /**
     * Same as drawImageAlpha.
     */
    public static void drawImageFaded(int texture, float posX, float posY, float width, float height, float alpha) {
        VectorDraw.drawImageAlpha(texture, posX, posY, width, height, alpha);
    }

    /** A frame in the first colour with brackets in the second on its corners. */
    public static void drawCornerMarks(float x, float y, float width, float height, float strokeWidth, int strokeColor, int cornerColor) {
        // Arm length is 10 passed through toScreenSize, and both the frame and the brackets use
        // the same bounds and stroke width.
        VectorDraw.strokeRect(x, y, width, height, strokeWidth, strokeColor);
        VectorDraw.drawCornerBrackets(x, y, width, height, cornerColor, ScreenScale.toScreenSize(10), strokeWidth);
    }

    /**
     * fillAndStrokeRect insets its border and drawCornerBrackets insets its arms by the same half
     * stroke width, so the brackets lie over the border.
     */
    public static void fillAndStrokeRectWithCorners(float x, float y, float width, float height, int fillColor, int strokeColor, int cornerColor, float cornerLength, float strokeWidth) {
        VectorDraw.fillAndStrokeRect(x, y, width, height, fillColor, strokeColor, strokeWidth);
        VectorDraw.drawCornerBrackets(x, y, width, height, cornerColor, cornerLength, strokeWidth);
    }

    /**
     * Fills the full rectangle, then strokes a second path inset by half the stroke width, all
     * inside one span with anti-aliasing off.
     */
    public static void fillAndStrokeRect(float x, float y, float width, float height, int fillColor, int strokeColor, float strokeWidth) {
        VectorDraw.disableAntiAlias();
        NVGColor fill = GuiUtil.toNvgColor(fillColor);
        NVGColor stroke = GuiUtil.toNvgColor(strokeColor);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillColor(context, fill);
        NanoVG.nvgFill(context);
        // This inset keeps the border inside the filled area; skipping it would let half the
        // stroke spill outside the rectangle.
        x += strokeWidth / 2.0f;
        y += strokeWidth / 2.0f;
        width -= strokeWidth;
        height -= strokeWidth;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgStrokeColor(context, stroke);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Parameter order differs between the two calls: fillRoundRect takes colour then radius, and
     * strokeRoundRect takes colour, line width, then radius.
     */
    public static void fillAndStrokeRoundRect(float x, float y, float width, float height, int fillColor, int strokeColor, float strokeWidth, float radius) {
        VectorDraw.fillRoundRect(x, y, width, height, fillColor, radius);
        VectorDraw.strokeRoundRect(x, y, width, height, strokeColor, strokeWidth, radius);
    }

    /**
     * A cast to int truncates toward zero, snapping the box to whole units: 10.7 becomes 10, and a
     * width of 99.9 becomes 99. The radius is not snapped.
     */
    public static void fillRoundRect(float x, float y, float w, float h, int color, float r) {
        x = (int) x;
        y = (int) y;
        w = (int) w;
        h = (int) h;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRoundedRect(context, x, y, w, h, r);
        NanoVG.nvgFillColor(context, GuiUtil.toNvgColor(color));
        NanoVG.nvgFill(context);
    }

    /**
     * Snaps to whole units first, then insets by half the line width. With (10.6, 20, 100, 40) and
     * line width 2, the path is (11, 21, 98, 38).
     */
    public static void strokeRoundRect(float x, float y, float w, float h, int color, float lineWidth, float r) {
        x = (int) x;
        y = (int) y;
        w = (int) w;
        h = (int) h;
        x += lineWidth / 2.0f;
        y += lineWidth / 2.0f;
        w -= lineWidth;
        h -= lineWidth;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRoundedRect(context, x, y, w, h, r);
        NanoVG.nvgStrokeColor(context, GuiUtil.toNvgColor(color));
        NanoVG.nvgStrokeWidth(context, lineWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * Same as strokeRoundRect, with the alpha folded into the stroke colour.
     */
    public static void strokeRoundRectAlpha(float x, float y, float w, float h, int color, float lineWidth, float r, float a) {
        x = (int) x;
        y = (int) y;
        w = (int) w;
        h = (int) h;
        x += lineWidth / 2.0f;
        y += lineWidth / 2.0f;
        w -= lineWidth;
        h -= lineWidth;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRoundedRect(context, x, y, w, h, r);
        NanoVG.nvgStrokeColor(context, GuiUtil.toNvgColorAlpha(color, a));
        NanoVG.nvgStrokeWidth(context, lineWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * Same snapping as fillRoundRect, with the alpha folded into the fill colour.
     */
    public static void fillRoundRectAlpha(float x, float y, float w, float h, int color, float r, float a) {
        x = (int)x;
        y = (int)y;
        w = (int)w;
        h = (int)h;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRoundedRect(context, x, y, w, h, r);
        NanoVG.nvgFillColor(context, GuiUtil.toNvgColorAlpha(color, a));
        NanoVG.nvgFill(context);
    }

    /**
     * One alpha serves both fill and stroke.
     */
    public static void fillAndStrokeRoundRectAlpha(float x, float y, float w, float h, int fillColor, int strokeColor, float lineWidth, float r, float a) {
        VectorDraw.fillRoundRectAlpha(x, y, w, h, fillColor, r, a);
        VectorDraw.strokeRoundRectAlpha(x, y, w, h, strokeColor, lineWidth, r, a);
    }

    /**
     * Builds eight segments, two per corner, each starting at the corner and running arm units
     * along an edge. A moveTo before every segment makes each one its own subpath, so a single
     * stroke call draws them all without joining them. The half-width inset matches
     * strokeRectInset, so the brackets line up with inset borders.
     */
    public static void drawCornerBrackets(float x, float y, float width, float height, int color, float arm, float strokeWidth) {
        VectorDraw.disableAntiAlias();
        x += strokeWidth / 2.0f;
        y += strokeWidth / 2.0f;
        width -= strokeWidth;
        height -= strokeWidth;
        NVGColor col = GuiUtil.toNvgColor(color);
        // In NanoVG a cap of 2 is a square cap, which extends each end by half the stroke width,
        // so the two arms at a corner meet without a notch.
        NanoVG.nvgLineCap(context, 2);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgMoveTo(context, x, y);
        NanoVG.nvgLineTo(context, x + arm, y);
        NanoVG.nvgMoveTo(context, x, y);
        NanoVG.nvgLineTo(context, x, y + arm);
        NanoVG.nvgMoveTo(context, x + width, y);
        NanoVG.nvgLineTo(context, x + width - arm, y);
        NanoVG.nvgMoveTo(context, x + width, y);
        NanoVG.nvgLineTo(context, x + width, y + arm);
        NanoVG.nvgMoveTo(context, x + width, y + height);
        NanoVG.nvgLineTo(context, x + width - arm, y + height);
        NanoVG.nvgMoveTo(context, x + width, y + height);
        NanoVG.nvgLineTo(context, x + width, y + height - arm);
        NanoVG.nvgMoveTo(context, x, y + height);
        NanoVG.nvgLineTo(context, x + arm, y + height);
        NanoVG.nvgMoveTo(context, x, y + height);
        NanoVG.nvgLineTo(context, x, y + height - arm);
        NanoVG.nvgStrokeWidth(context, strokeWidth);
        NanoVG.nvgStroke(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Fill and stroke use the same radius and alpha, so the outline sits on the edge of the fill.
     */
    public static void fillAndStrokePolygonAlpha(float cx, float cy, int side, float radius, int fillColor, int strokeColor, float lineWidth, float alpha) {
        VectorDraw.fillPolygon(cx, cy, side, radius, fillColor, alpha);
        VectorDraw.strokePolygon(cx, cy, side, radius, strokeColor, lineWidth, alpha);
    }

    /**
     * Vertices sit at radius / 2 - 2 from the centre, so radius 40 gives 18. The x coordinate uses
     * sin and the y coordinate uses cos, so vertex 0 lies directly below the centre at (cx, cy +
     * 18) on a y-down screen. With side 6 the vertices are 60 degrees apart, and a side count
     * below 3 encloses no area.
     */
    public static void fillPolygon(float cx, float cy, int side, float radius, int color, float alpha) {
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgBeginPath(context);
        for (int i = 0; i < side; ++i) {
            float angle = (float)((float)i / (float)side * 2.0f * Math.PI);
            float px = cx + (radius / 2.0f - 2.0f) * (float)Math.sin(angle);
            float py = cy + (radius / 2.0f - 2.0f) * (float)Math.cos(angle);
            if (i == 0) {
                NanoVG.nvgMoveTo(context, px, py);
                continue;
            }
            NanoVG.nvgLineTo(context, px, py);
        }
        NanoVG.nvgClosePath(context);
        NanoVG.nvgFillColor(context, col);
        NanoVG.nvgFill(context);
    }

    /**
     * Subtracting 6 from the radius pulls the outline 3 units inside the fill, because the vertex
     * radius is halved: radius 40 fills at 18 and strokes at 15.
     */
    public static void fillAndStrokeInnerPolygon(float cx, float cy, int side, float radius, int fillColor, int strokeColor, float lineWidth, float alpha) {
        VectorDraw.fillPolygon(cx, cy, side, radius, fillColor, alpha);
        VectorDraw.strokePolygon(cx, cy, side, radius - 6.0f, strokeColor, lineWidth, alpha);
    }

    /**
     * The fill is opaque, and the outline uses the same vertices as the fill.
     */
    public static void fillAndStrokePolygon(float cx, float cy, int side, float radius, int fillColor, int strokeColor, float lineWidth) {
        VectorDraw.fillPolygon(cx, cy, side, radius, fillColor, 1.0f);
        VectorDraw.strokePolygonOutline(cx, cy, side, radius, strokeColor, lineWidth);
    }

    /**
     * The gradient endpoints are absolute coordinates, not relative to the rectangle, and NanoVG
     * keeps the end colours beyond them. To fade left to right across the box, pass startX = x and
     * endX = x + width with equal y values.
     */
    public static void fillGradientRect(float x, float y, float width, float height, float startX, float startY, float endX, float endY, int colA, float alphaA, int colB, float alphaB) {
        VectorDraw.disableAntiAlias();
        NVGColor cola = GuiUtil.toNvgColorAlpha(colA, alphaA);
        NVGColor colb = GuiUtil.toNvgColorAlpha(colB, alphaB);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgLinearGradient(context, startX, startY, endX, endY, cola, colb, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Runs from colA fully opaque to colB fully transparent.
     */
    public static void fillGradientRectFade(float x, float y, float width, float height, float startX, float startY, float endX, float endY, int colA, int colB) {
        VectorDraw.disableAntiAlias();
        NVGColor cola = GuiUtil.toNvgColorAlpha(colA, 1.0f);
        NVGColor colb = GuiUtil.toNvgColorAlpha(colB, 0.0f);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgLinearGradient(context, startX, startY, endX, endY, cola, colb, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Runs between two opaque colours.
     */
    public static void fillGradientRectColors(float x, float y, float width, float height, float startX, float startY, float endX, float endY, int colA, int colB) {
        VectorDraw.disableAntiAlias();
        NVGColor cola = GuiUtil.toNvgColor(colA);
        NVGColor colb = GuiUtil.toNvgColor(colB);
        NVGPaint paint = NVGPaint.create();
        NanoVG.nvgLinearGradient(context, startX, startY, endX, endY, cola, colb, paint);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgRect(context, x, y, width, height);
        NanoVG.nvgFillPaint(context, paint);
        NanoVG.nvgFill(context);
        VectorDraw.enableAntiAlias();
    }

    /**
     * Uses the same vertex placement as fillPolygon, with an opaque stroke and a closed path.
     */
    public static void strokePolygonOutline(float cx, float cy, int side, float radius, int color, float outlineWidth) {
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        for (int i = 0; i < side; ++i) {
            float angle = (float)((float)i / (float)side * 2.0f * Math.PI);
            float px = cx + (radius / 2.0f - 2.0f) * (float)Math.sin(angle);
            float py = cy + (radius / 2.0f - 2.0f) * (float)Math.cos(angle);
            if (i == 0) {
                NanoVG.nvgMoveTo(context, px, py);
                continue;
            }
            NanoVG.nvgLineTo(context, px, py);
        }
        NanoVG.nvgClosePath(context);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, outlineWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * Same as strokePolygonOutline, with the alpha folded into the stroke colour.
     */
    public static void strokePolygon(float cx, float cy, int side, float radius, int color, float outlineWidth, float alpha) {
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgBeginPath(context);
        for (int i = 0; i < side; ++i) {
            float angle = (float)((float)i / (float)side * 2.0f * Math.PI);
            float px = cx + (radius / 2.0f - 2.0f) * (float)Math.sin(angle);
            float py = cy + (radius / 2.0f - 2.0f) * (float)Math.cos(angle);
            if (i == 0) {
                NanoVG.nvgMoveTo(context, px, py);
                continue;
            }
            NanoVG.nvgLineTo(context, px, py);
        }
        NanoVG.nvgClosePath(context);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, outlineWidth);
        NanoVG.nvgStroke(context);
    }

    // Strokes only the given fraction (0..1) of the polygon's perimeter
    public static void strokePolygonPartial(float cx, float cy, int side, float radius, int color, float outlineWidth, float fillAlpha, float progress) {
        // Returns before any path is begun. Values above 1 are clamped, so the stroke never runs
        // past one lap. Despite its name, fillAlpha sets the alpha of the stroke colour.
        if (progress <= 0.0f) {
            return;
        }
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        NVGColor col = GuiUtil.toNvgColorAlpha(color, fillAlpha);
        // Uses the same vertex radius and angles as fillPolygon, so a partial outline lines up
        // with a filled shape of the same radius.
        float r = radius / 2.0f - 2.0f;
        float[] px = new float[side];
        float[] py = new float[side];
        for (int i = 0; i < side; ++i) {
            float angle = (float)((float)i / (float)side * 2.0f * Math.PI);
            px[i] = cx + r * (float)Math.sin(angle);
            py[i] = cy + r * (float)Math.cos(angle);
        }
        // Lengths are computed edge by edge, with the last edge wrapping back to vertex 0.
        float totalLength = 0.0f;
        float[] segmentLength = new float[side];
        for (int i = 0; i < side; ++i) {
            int next = (i + 1) % side;
            float dx = px[next] - px[i];
            float dy = py[next] - py[i];
            segmentLength[i] = (float)Math.sqrt(dx * dx + dy * dy);
            totalLength += segmentLength[i];
        }
        // Worked example: side 4, radius 24 gives r = 10 and vertices (cx, cy+10), (cx+10, cy),
        // (cx, cy-10), (cx-10, cy). Each edge is about 14.14 long, for a total of 56.57. A
        // progress of 0.6 targets 33.94: two whole edges (28.28), then t = 0.4 along the third
        // edge.
        float target = totalLength * progress;
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgMoveTo(context, px[0], py[0]);
        float current = 0.0f;
        // Whole edges are added while the running length stays within the target. The edge where
        // the target falls is cut at fraction t, and the loop stops there.
        for (int i = 0; i < side; ++i) {
            int next = (i + 1) % side;
            float length = segmentLength[i];
            if (current + length <= target) {
                NanoVG.nvgLineTo(context, px[next], py[next]);
                current += length;
                continue;
            }
            float t = (target - current) / length;
            float ex = px[i] + t * (px[next] - px[i]);
            float ey = py[i] + t * (py[next] - py[i]);
            NanoVG.nvgLineTo(context, ex, ey);
            break;
        }
        // The path is never closed, so at progress 1 the last edge returns to vertex 0 without a
        // join at that corner.
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, outlineWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * Both control points sit at the mid x, one 50 above the start and one 50 below the end. From
     * (0, 100) to (200, 300) they are (100, 50) and (100, 350), which gives an S-shaped curve.
     */
    public static void drawCurve(int startX, int startY, int endX, int endY, int color, float lineWidth) {
        float cp1x = (startX + endX) / 2.0f;
        float cp1y = startY - 50.0f;
        float cp2x = (startX + endX) / 2.0f;
        float cp2y = endY + 50.0f;
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, lineWidth);
        NanoVG.nvgMoveTo(context, startX, startY);
        NanoVG.nvgBezierTo(context, cp1x, cp1y, cp2x, cp2y, endX, endY);
        NanoVG.nvgStroke(context);
    }

    /**
     * Wraps at the same scaled maxWidth as drawTextBox, so the height returned (ymax minus ymin)
     * matches what that method draws. The text is measured as given, with any colour codes still
     * in it.
     */
    public static float measureTextBoxHeight(String font, String text, float maxWidth, float fontSize) {
        NanoVG.nvgFontFace(context, font);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        float[] bounds = new float[4];
        NanoVG.nvgTextBoxBounds(context, 0.0f, 0.0f, ScreenScale.toScreenSize(maxWidth), text, bounds);
        return bounds[3] - bounds[1];
    }

    /**
     * The font and size go on the context first because both the height measurement and nvgTextBox
     * read them.
     */
    public static void drawTextBox(String font, String text, float x, float y, float maxWidth, float fontSize, int color, TextAlign align, float alpha) {
        NanoVG.nvgFontFace(context, font);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        text = GuiUtil.stripColorCodesAlt(text);
        // Centre-top alignment, with y moved up by half the wrapped height, centres the box
        // vertically on y. A height of 60 moves y up by 30.
        if (align == TextAlign.CENTERED) {
            NanoVG.nvgTextAlign(context, 10);
            y -= VectorDraw.measureTextBoxHeight(font, text, maxWidth, fontSize) / 2.0f;
        } else if (align == TextAlign.RIGHT) {
            // Right alignment uses the same value as setTextAlignMiddleRight. DEFAULT sets nothing
            // and uses whatever alignment is current.
            NanoVG.nvgTextAlign(context, 20);
        }
        NanoVG.nvgFillColor(context, GuiUtil.toNvgColorAlpha(color, alpha));
        NanoVG.nvgTextBox(context, x, y, ScreenScale.toScreenSize(maxWidth), text);
        // Puts back the middle-left alignment that beginFrame sets, so later single-line text
        // helpers, which compute their own x offsets, are not shifted a second time.
        NanoVG.nvgTextAlign(context, 17);
    }

    /**
     * Draws the wrapped text twice at the same place: a blurred pass in the outline colour, then a
     * sharp pass in the fill colour on top, both with the given alpha.
     */
    public static void drawTextBoxShadowed(String font, String text, float x, float y, float maxWidth, float fontSize, int fillColor, int outlineColor, float outlineWidth, TextAlign align, float alpha) {
        NanoVG.nvgFontFace(context, font);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        text = GuiUtil.stripColorCodesAlt(text);
        if (align == TextAlign.CENTERED) {
            NanoVG.nvgTextAlign(context, 10);
            y -= VectorDraw.measureTextBoxHeight(font, text, maxWidth, fontSize) / 2.0f;
        } else if (align == TextAlign.RIGHT) {
            NanoVG.nvgTextAlign(context, 20);
        }
        // Blur persists on the context, so it must go back to 0 before the sharp pass; otherwise
        // the fill and all later text would be blurred too.
        NanoVG.nvgFontBlur(context, outlineWidth);
        NanoVG.nvgFillColor(context, GuiUtil.toNvgColorAlpha(outlineColor, alpha));
        NanoVG.nvgTextBox(context, x, y, ScreenScale.toScreenSize(maxWidth), text);
        NanoVG.nvgFontBlur(context, 0.0f);
        NanoVG.nvgFillColor(context, GuiUtil.toNvgColorAlpha(fillColor, alpha));
        NanoVG.nvgTextBox(context, x, y, ScreenScale.toScreenSize(maxWidth), text);
        NanoVG.nvgTextAlign(context, 17);
    }

    /**
     * Takes a flat list of x, y pairs and expects an even count. An empty list begins a path but
     * strokes nothing.
     */
    public static void drawPolyline(List<Float> coords, int color, float lineWidth, float alpha) {
        NVGColor col = GuiUtil.toNvgColorAlpha(color, alpha);
        NanoVG.nvgLineCap(context, 2);
        NanoVG.nvgBeginPath(context);
        if (!coords.isEmpty()) {
            float sx = coords.get(0).floatValue();
            float sy = coords.get(1).floatValue();
            NanoVG.nvgMoveTo(context, sx, sy);
            for (int i = 2; i < coords.size(); i += 2) {
                float px = coords.get(i).floatValue();
                float py = coords.get(i + 1).floatValue();
                NanoVG.nvgLineTo(context, px, py);
                // Moving to the point just reached makes each segment its own subpath, so no joins
                // are drawn between segments. The square caps set above cover the corners, and
                // that cap stays set on the context.
                NanoVG.nvgMoveTo(context, px, py);
            }
            NanoVG.nvgStrokeColor(context, col);
            NanoVG.nvgStrokeWidth(context, lineWidth);
            NanoVG.nvgStroke(context);
        }
    }

    /**
     * Direction 2 is clockwise in NanoVG, so from 0 to 90 degrees draws the quarter arc from the
     * right of the centre to below it.
     */
    public static void strokeArc(float cx, float cy, float r, float fromDeg, float toDeg, int color, float lineWidth) {
        float startAngle = NanoVG.nvgDegToRad(fromDeg);
        float endAngle = NanoVG.nvgDegToRad(toDeg);
        NVGColor col = GuiUtil.toNvgColor(color);
        NanoVG.nvgBeginPath(context);
        NanoVG.nvgArc(context, cx, cy, r, startAngle, endAngle, 2);
        NanoVG.nvgStrokeColor(context, col);
        NanoVG.nvgStrokeWidth(context, lineWidth);
        NanoVG.nvgStroke(context);
    }

    /**
     * Sets the size before the face, then shifts x by the width of the text with colour codes
     * stripped, since codes are never drawn.
     */
    public static void drawTextLine(String font, String text, float x, float y, float fontSize, int color, TextAlign align) {
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        NanoVG.nvgFontFace(context, font);
        if (align == TextAlign.RIGHT) {
            x -= VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize);
        } else if (align == TextAlign.CENTERED) {
            x -= VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize) / 2.0f;
        }
        int c = color;
        int i = 0;
        int len = text.length();
        while (i < len) {
            // A section sign with a character after it changes the run colour to whatever
            // ChatColor.fromCode returns for that character and the base colour, and both
            // characters are skipped. A lone section sign at the very end is drawn as text.
            if (text.charAt(i) == '\u00a7' && i + 1 < len) {
                c = GuiUtil.ChatColor.fromCode(text.charAt(i + 1), color);
                i += 2;
                continue;
            }
            // The search starts at i + 1, so a run that begins with a trailing lone section sign
            // keeps it. For example, "ab§cde" draws "ab" in the base colour, then "de" in the
            // colour for 'c', starting at x plus the width of "ab".
            int next = text.indexOf('\u00a7', i + 1);
            if (next == -1) {
                next = len;
            }
            String part = text.substring(i, next);
            i = next;
            NVGColor col = GuiUtil.toNvgColor(c);
            NanoVG.nvgFillColor(context, col);
            NanoVG.nvgText(context, x, y, part);
            // Each call sets the same face and size again, so the next nvgText is unaffected.
            x += VectorDraw.measureTextWidth(font, part, fontSize);
        }
    }

    /**
     * Like drawTextLineAlpha, but each run is drawn twice: first blurred in the outline colour,
     * then sharp in its own colour, both with the given alpha.
     */
    private static void drawTextLineBlurred(String font, String text, float x, float y, float fontSize, int color, int outlineColor, float outlineWidth, float alpha, TextAlign align) {
        NVGColor outColor = GuiUtil.toNvgColorAlpha(outlineColor, alpha);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        NanoVG.nvgFontFace(context, font);
        float xx = x;
        if (align == TextAlign.RIGHT) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize);
        } else if (align == TextAlign.CENTERED) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize) / 2.0f;
        }
        int c = color;
        int i = 0;
        int len = text.length();
        while (i < len) {
            if (text.charAt(i) == '\u00a7' && i + 1 < len) {
                c = GuiUtil.ChatColor.fromCode(text.charAt(i + 1), color);
                i += 2;
                continue;
            }
            int next = text.indexOf('\u00a7', i + 1);
            if (next == -1) {
                next = len;
            }
            String part = text.substring(i, next);
            i = next;
            NVGColor inColor = GuiUtil.toNvgColorAlpha(c, alpha);
            NanoVG.nvgFillColor(context, outColor);
            // Blur is set for the under-copy and cleared before the sharp copy of each run, so the
            // context is left with blur 0.
            NanoVG.nvgFontBlur(context, outlineWidth);
            NanoVG.nvgText(context, xx, y, part);
            NanoVG.nvgFillColor(context, inColor);
            NanoVG.nvgFontBlur(context, 0.0f);
            NanoVG.nvgText(context, xx, y, part);
            xx += VectorDraw.measureTextWidth(font, part, fontSize);
        }
    }

    /**
     * Same run splitting as drawTextLine, with the alpha applied to the base colour and to every
     * colour taken from a code.
     */
    private static void drawTextLineAlpha(String font, String text, float x, float y, float fontSize, int color, float alpha, TextAlign align) {
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        NanoVG.nvgFontFace(context, font);
        float xx = x;
        if (align == TextAlign.RIGHT) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize);
        } else if (align == TextAlign.CENTERED) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize) / 2.0f;
        }
        int c = color;
        int i = 0;
        int len = text.length();
        while (i < len) {
            if (text.charAt(i) == '\u00a7' && i + 1 < len) {
                c = GuiUtil.ChatColor.fromCode(text.charAt(i + 1), color);
                i += 2;
                continue;
            }
            int next = text.indexOf('\u00a7', i + 1);
            if (next == -1) {
                next = len;
            }
            String part = text.substring(i, next);
            i = next;
            NVGColor col = GuiUtil.toNvgColorAlpha(c, alpha);
            NanoVG.nvgFillColor(context, col);
            NanoVG.nvgText(context, xx, y, part);
            xx += VectorDraw.measureTextWidth(font, part, fontSize);
        }
    }

    /**
     * Opaque counterpart of drawTextLineBlurred: each run is drawn blurred in the outline colour
     * with the given blur, then sharp in its own colour.
     */
    public static void drawTextLineShadowed(String font, String text, float x, float y, float fontSize, int color, int outlineColor, float blur, TextAlign align) {
        NVGColor outColor = GuiUtil.toNvgColor(outlineColor);
        NanoVG.nvgFontSize(context, ScreenScale.toScreenSize(fontSize));
        NanoVG.nvgFontFace(context, font);
        float xx = x;
        if (align == TextAlign.RIGHT) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize);
        } else if (align == TextAlign.CENTERED) {
            xx = x - VectorDraw.measureTextWidth(font, GuiUtil.stripColorCodes(text), fontSize) / 2.0f;
        }
        int c = color;
        StringBuilder current = new StringBuilder();
        int i = 0;
        int len = text.length();
        while (i < len) {
            if (text.charAt(i) == '\u00a7' && i + 1 < len) {
                c = GuiUtil.ChatColor.fromCode(text.charAt(i + 1), color);
                i += 2;
                continue;
            }
            int next = text.indexOf('\u00a7', i + 1);
            if (next == -1) {
                next = len;
            }
            String part = text.substring(i, next);
            i = next;
            current.append(part);
            NVGColor inColor = GuiUtil.toNvgColor(c);
            NanoVG.nvgFillColor(context, outColor);
            // Blur is cleared again before the sharp copy, so later text is not blurred.
            NanoVG.nvgFontBlur(context, blur);
            NanoVG.nvgText(context, xx, y, part);
            NanoVG.nvgFillColor(context, inColor);
            NanoVG.nvgFontBlur(context, 0.0f);
            NanoVG.nvgText(context, xx, y, part);
            xx += VectorDraw.measureTextWidth(font, part, fontSize);
        }
    }
}
