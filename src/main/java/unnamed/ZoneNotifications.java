/*
 * Static drawing helpers for zone notifications at the top of the screen, plus lookups that turn a
 * ZoneType2 into a title, colour, description and icon path. Banners and warning panels stack
 * downward through the shared GameHud.clanRowOffset: each one drawn places itself at that offset,
 * then adds its own height plus a gap, so call order decides the stacking. The four lookups switch
 * on the same three cases, and any other zone type falls through to the green safe-zone defaults.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;

public class ZoneNotifications {
    /**
     * Draws a zone notification banner that fades out as its age approaches 120.
     *
     * @param age - age of the notification
     */
    public static void drawZoneBanner(float age, float fadeTime, String title, int titleColor, String subtitle, int icon) {
        float alpha = 1f;
        // Alpha stays 1 until the last fadeTime units, then falls linearly to 0 at age 120; with
        // fadeTime 20 and age 110 it is (20 - 10) / 20 = 0.5.
        if (age > 120 - fadeTime) {
            alpha = (fadeTime - (age - (120 - fadeTime))) / fadeTime;
        }

        // The 530-wide icon spans 695 to 1225, centred on the text's x of 960.
        VectorDraw.drawImageAlpha(icon, ScreenScale.toScreenX(695), ScreenScale.toScreenSize(80), ScreenScale.toScreenSize(530), ScreenScale.toScreenSize(75), alpha);
        VectorDraw.drawTextAligned("BenderBold", title, ScreenScale.toScreenX(960), ScreenScale.toScreenSize(110), 36, titleColor, alpha, GuiUtil.TextAlign.CENTERED);
        VectorDraw.drawTextAligned("Bender", subtitle, ScreenScale.toScreenX(960), ScreenScale.toScreenSize(133), 18, -1, alpha, GuiUtil.TextAlign.CENTERED);

        // 85 is the 75-unit banner height plus a 10-unit gap.
        GameHud.clanRowOffset += 85;
    }

    public static void drawDamageWarning() {
        ZoneProtectionData playerData = ZoneProtectionData.get(GameClient.getInstance().player);
        int remainingTime = playerData.getRemainingTime();
        // With no protection time left, nothing is drawn and the row offset is left untouched.
        if (remainingTime <= 0)
            return;

        // Draw damage warning panel
        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(755), ScreenScale.toScreenSize(80 + GameHud.clanRowOffset), ScreenScale.toScreenSize(410), ScreenScale.toScreenSize(32), ColorPalette.CHARCOAL, ColorPalette.WARNING, 1.0f);
        // A 0.15-alpha warning tint is laid over the same rectangle as the stroked panel.
        VectorDraw.fillRect(ScreenScale.toScreenX(755), ScreenScale.toScreenSize(80 + GameHud.clanRowOffset), ScreenScale.toScreenSize(410), ScreenScale.toScreenSize(32), ColorPalette.WARNING, 0.15f);
        // The text at 96 sits 16 below the panel top, the middle of its 32-unit height.
        VectorDraw.drawTextLine("BenderBold", "Вы неуязвимы для урона от игроков на " + remainingTime + " сек", ScreenScale.toScreenX(960), ScreenScale.toScreenSize(96 + GameHud.clanRowOffset), 18, ColorPalette.WARNING, GuiUtil.TextAlign.CENTERED);

        GameHud.clanRowOffset += 42;
    }

    public static void drawRestrictedWarning() {
        SafeZoneData clientSafeZoneData = ClientManagers.REGION.getHandler();
        int remainingTime = clientSafeZoneData.getStatusTime();

        // Shown only while the region list holds RESTRICTED_AREA and the status timer is positive.
        if (!SafeZoneData.zoneTypeList.contains(ZoneType2.RESTRICTED_AREA) || !(remainingTime > 0))
            return;

        String title = regionMessage(clientSafeZoneData.getRestrictedAreas());
        String description = String.format("Через %d сек. вы будете убиты", remainingTime);

        // Draw warning panel
        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(765), ScreenScale.toScreenSize(80 + GameHud.clanRowOffset), ScreenScale.toScreenSize(390), ScreenScale.toScreenSize(52), ColorPalette.CHARCOAL, ColorPalette.RED_ALT, 1.0f);
        VectorDraw.fillRect(ScreenScale.toScreenX(765), ScreenScale.toScreenSize(80 + GameHud.clanRowOffset), ScreenScale.toScreenSize(390), ScreenScale.toScreenSize(52), ColorPalette.DARK_RED, 0.15f);

        // The title and description sit 16 and 36 into the 52-tall panel, and the offset then
        // grows by 52 plus a 10-unit gap.
        VectorDraw.drawTextLine("BenderBold", title, ScreenScale.toScreenX(960), ScreenScale.toScreenSize(96 + GameHud.clanRowOffset), 20, ColorPalette.RED_ALT, GuiUtil.TextAlign.CENTERED);
        VectorDraw.drawTextLine("BenderBold", description, ScreenScale.toScreenX(960), ScreenScale.toScreenSize(116 + GameHud.clanRowOffset), 16, ColorPalette.RED_ALT, GuiUtil.TextAlign.CENTERED);

        GameHud.clanRowOffset += 62;
    }

    public static String regionMessage(List<Faction> restrictedAreas) {
        boolean hasPeacekeeper = restrictedAreas.contains(Faction.POLIS);
        boolean hasBandit = restrictedAreas.contains(Faction.RED_LINE);
        boolean hasFascist = restrictedAreas.contains(Faction.REICH);
        boolean hasAnarchist = restrictedAreas.contains(Faction.NONE);

        // NONE, or all three factions, gives the generic message; for example, POLIS with RED_LINE
        // gives the Reich message below.
        if (hasAnarchist || (hasPeacekeeper && hasBandit && hasFascist)) {
            return "Покиньте запретную территорию";
        }
        // With two of the three factions listed, the message names the remaining one
        if (hasPeacekeeper && hasBandit) {
            return "Покиньте территорию Рейха";
        }
        if (hasFascist && hasBandit) {
            return "Покиньте территорию Полиса";
        }
        if (hasPeacekeeper && hasFascist) {
            return "Покиньте территорию Красной линии";
        }

        // An empty list, or one faction alone, also ends with the generic message.
        return "Покиньте запретную территорию";
    }

    public static String zoneTitle(ZoneType2 zoneType) {
        // A null zoneType throws NullPointerException, as any switch on an enum does.
        switch (zoneType) {
            case DANGER:
                return "ОПАСНАЯ ЗОНА";
            case CLAN_POINT:
                return "ЗОНА ФОРПОСТА";
            case NEAR_CLAN_POINT:
                return "ЗОНА СТОЛКНОВЕНИЯ ФРАКЦИЙ";
            default:
                return "БЕЗОПАСНАЯ ЗОНА";
        }
    }

    public static int zoneColor(ZoneType2 zoneType) {
        switch (zoneType) {
            case DANGER:
                return 0xFF3030;
            // Both clan-point types share this colour and the yellow icon, so they look alike.
            case CLAN_POINT:
                return 0xAC9C7C;
            case NEAR_CLAN_POINT:
                return 0xAC9C7C;
            default:
                return 0x84FF79;
        }
    }

    public static String zoneDescription(ZoneType2 zoneType) {
        switch (zoneType) {
            case DANGER:
                return "Все против вас, кроме членов вашего отряда и фракции";
            case CLAN_POINT:
                return "Вы получаете очки пользы за убийства и нахождение на точке";
            case NEAR_CLAN_POINT:
                return "Вы получаете очки пользы за убийства";
            default:
                return "Никто не может навредить вам";
        }
    }

    public static String zoneIconPath(ZoneType2 zoneType) {
        switch (zoneType) {
            case DANGER:
                return "./resources/assets/metro/textures/gui/hud/zoneNotificationRed.png";
            case CLAN_POINT:
                return "./resources/assets/metro/textures/gui/hud/zoneNotificationYellow.png";
            case NEAR_CLAN_POINT:
                return "./resources/assets/metro/textures/gui/hud/zoneNotificationYellow.png";
            default:
                return "./resources/assets/metro/textures/gui/hud/zoneNotificationGreen.png";
        }
    }
}
