/*
 * Turns the current mouse event position into an angle and a distance from the screen centre. It
 * also tests whether that position falls inside an annular sector, as the radial quick-use slots
 * need. Every method first converts the event coordinates to a top-left origin.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.nanovg.NanoVG;
import org.lwjglx.input.Mouse;

public class MouseUtil {

    private static final GameClient screen = GameClient.getInstance();

    public static float getMouseAngle() {
        float centerX = screen.displayWidth / 2.0f;
        float centerY = screen.displayHeight / 2.0f;

        // Multiplying by displayWidth and dividing by it again leaves the event X unchanged apart
        // from float rounding. Y is flipped from bottom-up to top-down as displayHeight - y - 1.
        float ScaleX = (float) (Mouse.getEventX() * screen.displayWidth) / (float) screen.displayWidth;
        float ScaleY = screen.displayHeight - (float) (Mouse.getEventY() * screen.displayHeight)
                / (float) screen.displayHeight - 1;

        float adjacent = centerY - ScaleY;
        float opposite = ScaleX - centerX;

        // This equals atan2(mouseY - centerY, dx), so angles grow clockwise on screen. Right of
        // centre gives 0, below gives 90 and above gives -90.
        return NanoVG.nvgRadToDeg((float) Math.atan2(-adjacent, opposite));
    }

    public static double getMouseDistance() {
        double centerX = screen.displayWidth / 2.0;
        double centerY = screen.displayHeight / 2.0;

        float mouseX = (float) (Mouse.getEventX() * screen.displayWidth) / (float) screen.displayWidth;
        float mouseY = screen.displayHeight - (float) (Mouse.getEventY() * screen.displayHeight)
                / (float) screen.displayHeight - 1;

        double opposite = mouseX - centerX;
        double adjacent = centerY - mouseY;

        return Math.sqrt(opposite * opposite + adjacent * adjacent);
    }

    public static float normalizeAngle(float angle) {
        // Maps angles from -360 upward into [0, 360), for example -90 to 270. Java's % keeps the
        // sign, so values below -360 stay negative.
        return (angle + 360) % 360;
    }

    public static boolean isMouseInSector(float startAngle, float endAngle, float innerRadius, float outerRadius) {
        float mouseAngle = getMouseAngle();

        // Shifting all three angles by the same 180 keeps them consistent. A wedge from 170 to 190
        // becomes -10 and 10, which normalize to 350 and 10.
        startAngle -= 180;
        endAngle -= 180;
        mouseAngle -= 180;

        mouseAngle = normalizeAngle(mouseAngle);
        startAngle = normalizeAngle(startAngle);
        endAngle = normalizeAngle(endAngle);

        boolean angleIsInside;

        // Start below end is a plain range. Otherwise the sector wraps past 0, so 350 to 10
        // accepts both 355 and 5 through the or test.
        if (startAngle < endAngle) {
            angleIsInside = mouseAngle >= startAngle && mouseAngle <= endAngle;
        } else {
            angleIsInside = mouseAngle >= startAngle || mouseAngle <= endAngle;
        }

        float mouseX = (float) (Mouse.getEventX() * screen.displayWidth) / (float) screen.displayWidth;
        float mouseY = screen.displayHeight - (float) (Mouse.getEventY() * screen.displayHeight)
                / (float) screen.displayHeight - 1;

        // The radius test is measured from ScreenScale's centre. It compares squared distances
        // against scaled radii, with the inner bound inclusive and the outer bound exclusive.
        float deltaX = mouseX - ScreenScale.centerX;
        float deltaY = ScreenScale.centerY - mouseY;
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;

        boolean distanceIsInside = distanceSquared >= ScreenScale.toScreenSize(innerRadius) * ScreenScale.toScreenSize(innerRadius)
                && distanceSquared < ScreenScale.toScreenSize(outerRadius) * ScreenScale.toScreenSize(outerRadius);

        return angleIsInside && distanceIsInside;
    }

}
