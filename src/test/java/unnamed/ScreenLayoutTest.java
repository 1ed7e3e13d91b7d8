/*
 * Checks that ScreenScale maps a virtual layout onto real screen sizes, keeping its edges
 * anchored, and that a button placed in virtual units is hit exactly where it is drawn. It also
 * checks that Resolution's scale factor follows the options' guiScale, and that constructing the
 * quick-use screen alone turns the scale limit off.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class ScreenLayoutTest {
    @TempDir
    File dir;

    @Test
    void buttonPlacedInVirtualUnitsIsHitWhereItIsDrawn() {
        ScreenScale.updateForSize(2560, 1080);
        // The chat screen's top-right switch: 30 virtual units from the right edge, 25 wide.
        Button button = new Button(403, ScreenScale.toScreenRight(1890), ScreenScale.toScreenSize(35),
                ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25), "");
        // A height of 1080 makes sizes one to one, and the virtual right edge of 1920 maps to
        // 2560. So 1890, 30 units in, lands at 2530.
        assertEquals(2530.0F, button.x, 1e-3F);
        assertTrue(button.mousePressed(null, 2530, 35));
        // The box covers x 2530 to 2554 and y 35 to 59, inclusive; 2555 and 34 fall just outside.
        assertTrue(button.mousePressed(null, 2554, 59));
        assertFalse(button.mousePressed(null, 2555, 40));
        assertFalse(button.mousePressed(null, 2540, 34));
        button.enabled = false;
        // A disabled button is not hit even inside its box.
        assertFalse(button.mousePressed(null, 2540, 40));
    }

    @Test
    void narrowScreenShrinksTheLayoutButKeepsItsAnchors() {
        ScreenScale.updateForSize(1280, 1024);
        assertEquals(670.0F, ScreenScale.scale, 0.5F);
        // The centre, the bottom and the right edge map to the real screen's centre, bottom and
        // right edge.
        assertEquals(640.0F, ScreenScale.toScreenX(960), 1e-3F);
        assertEquals(1024.0F, ScreenScale.toScreenBottom(1080), 1e-3F);
        assertEquals(1280.0F, ScreenScale.toScreenRight(1920), 1e-3F);
        assertEquals(300.0F, ScreenScale.toVirtualSize(ScreenScale.toScreenSize(300)), 1e-3F);
    }

    @Test
    void guiScaleFromTheOptionsBoundsTheScaleFactor() {
        GameOptions saved = GameClient.gameSettings;
        GameClient client = new GameClient();
        GameClient.gameSettings = new GameOptions(client, dir);
        try {
            Resolution.enforceScaleLimit = true; // the fast-buy and quick-use screens turn it off for good
            GameClient.gameSettings.guiScale = 0; // auto: as large as keeps 320x240
            // 1080 / 4 = 270 still fits 240, while 1080 / 5 = 216 does not. For 600 by 400, 400 /
            // 2 = 200, so the factor is 1.
            assertEquals(4, new Resolution(client, 1920, 1080).getScaleFactor());
            assertEquals(1, new Resolution(client, 600, 400).getScaleFactor());
            GameClient.gameSettings.guiScale = 2;
            Resolution odd = new Resolution(client, 1367, 768);
            assertEquals(2, odd.getScaleFactor());
            // 1367 / 2 = 683.5, and the whole-number width rounds up to 684.
            assertEquals(684, odd.getScaledWidth());
            assertEquals(683.5, odd.getScaledWidthD());
        } finally {
            GameClient.gameSettings = saved;
        }
    }

    @Test
    void quickUseScreenLaysOutWithoutTheGuiScale() {
        GameOptions saved = GameClient.gameSettings;
        GameClient client = new GameClient();
        GameClient.gameSettings = new GameOptions(client, dir);
        try {
            new QuickUseScreen();
            // Constructing the screen is enough to turn the limit off. The limit is turned back on
            // afterwards so later tests start with it on.
            assertEquals(1, new Resolution(client, 1920, 1080).getScaleFactor());
        } finally {
            Resolution.enforceScaleLimit = true;
            GameClient.gameSettings = saved;
        }
    }
}
