/*
 * Static drawing helpers for the in-game HUD, each placing one element through ScreenScale and
 * loading its textures from GameHud.textureCache. Several methods write shared GameHud fields
 * (animatedHealth, staminaSmooth, guiScaleX, guiScaleY) that carry values from one call to the
 * next. The status, broken-gear and zone icons share one row starting at x 1525. Each icon drawn
 * adds a scaled 27 to iconOffset, so the order in which a caller invokes these methods sets the
 * left-to-right order of the icons.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class HudRenderer2 {
    private static final GameClient client = GameClient.getInstance();

    /**
     * Running x shift of the icon row, shared by every icon method; this class only ever adds to
     * it and never resets it.
     */
    public static float iconOffset = 0;
    /**
     * Left edge of the icon row, the same value that drawStatusIcons holds locally.
     */
    private static final float ICON_BASE_X = 1525;

    /**
     * Sums the stack sizes of every inventory stack whose item is the gun's ammo type, skipping
     * empty slots.
     */
    public static int countAmmo(WeaponBase gunItem) {
        int totalAmmo = 0;
        for (final ItemStack stack : MetrocraftMod.instance.getPlayerData().getInventory().getItems().values())
            if (stack != null && stack.getItem() == gunItem.getAmmoType())
                totalAmmo += stack.stackSize;

        // Capped at 999: stacks of 600 and 500 give 1100, which is returned as 999.
        return Math.min(totalAmmo, 999);
    }

    public static void drawHudBase() {
        VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/base.png"),
                ScreenScale.toScreenRight(1476),
                ScreenScale.toScreenBottom(990),
                ScreenScale.toScreenSize(402),
                ScreenScale.toScreenSize(50));
    }

    public static void drawRadiation() {
        final MetroPlayerData playerData = MetroPlayerData.get(client.player);
        // With no player data, radiation counts as 0 and nothing is drawn.
        float radiation = playerData != null ? playerData.getRadiation() : 0;
        if (radiation > 0) {
            VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/radInfo.png"),
                    ScreenScale.toScreenRight(1740),
                    ScreenScale.toScreenBottom(962),
                    ScreenScale.toScreenSize(85),
                    ScreenScale.toScreenSize(25));

            // The value is truncated, so radiation 0.4 still draws the panel but reads 0; the text
            // is centred 30 right of and 12 below the icon's corner.
            VectorDraw.drawTextLine("Bender", String.valueOf((int) radiation),
                    ScreenScale.toScreenRight(1740 + 30), ScreenScale.toScreenBottom(962 + 12),
                    18, -1, GuiUtil.TextAlign.CENTERED);
        }
    }

    public static void drawWeaponAmmo(ItemStack itemStack, int currentAmmo, int maxAmmo, int reserveAmmo) {
        int sideRightOffsetAmmo = 1850;
        // Without a held stack, both counts show a dash and the reload warning below is skipped.
        String currentAmmoText = itemStack != null ? String.valueOf(currentAmmo) : "-";
        String reserveAmmoText = itemStack != null ? String.valueOf(reserveAmmo) : "-";
        float ammoY = ScreenScale.toScreenBottom(1009);

        VectorDraw.setTextAlignMiddleCenter();
        VectorDraw.drawText("Bender", currentAmmoText,
                ScreenScale.toScreenRight(sideRightOffsetAmmo - 351), ammoY - ScreenScale.toScreenSize(7),
                18, 0xFFFFFF);
        VectorDraw.drawText("Bender", reserveAmmoText,
                ScreenScale.toScreenRight(sideRightOffsetAmmo - 351), ammoY + ScreenScale.toScreenSize(15),
                16, 0xFFFFFF);
        // Restores middle-left alignment for any text drawn after this method.
        VectorDraw.setTextAlignMiddleLeft();

        // The reload warning shows below 20 percent of the magazine: with maxAmmo 30 the threshold
        // is 6, so 5 rounds show it and 6 do not.
        if (itemStack != null && currentAmmo < maxAmmo * 0.2f && currentAmmo != maxAmmo) {
            VectorDraw.drawImageCentered(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/reloadInfo.png"),
                    ScreenScale.toScreenX(961),
                    ScreenScale.toScreenBottom(904),
                    ScreenScale.toScreenSize(153),
                    ScreenScale.toScreenSize(25));
            VectorDraw.drawTextLine("BenderBold", "Перезарядитесь", ScreenScale.toScreenX(960),
                    ScreenScale.toScreenBottom(901), 16, 0xC04040, GuiUtil.TextAlign.CENTERED);
        }
    }

    public static void drawHealthBar() {
        // This scales the health fraction to a percentage, so half health gives 50.
        float health = 100 * (client.player.getHealth() / client.player.getMaxHealth());
        // Eases the shown value toward the real one, choosing the sign of the acceleration by
        // which way it has to move; the eased value is kept in GameHud between calls.
        GameHud.animatedHealth = SmoothValues.moveTowardsAccel(GameHud.animatedHealth,
                health, GameHud.animatedHealth < health ? 0.25f : -0.25f, 0.1f);
        // The bar image is scaled horizontally by the eased percentage divided by 100.
        VectorDraw.drawImageScaled(
                GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconHPHover.png"),
                ScreenScale.toScreenRight(1534),
                ScreenScale.toScreenBottom(996),
                ScreenScale.toScreenSize(282),
                ScreenScale.toScreenSize(20),
                GameHud.animatedHealth / 100, 1.0f
        );
        // The label shows the current health, truncated, while the bar is still easing: 17 of 20
        // health reads 85%.
        VectorDraw.drawTextLine("Bender", (int) health + "%",
                ScreenScale.toScreenRight(1744 - 69), ScreenScale.toScreenBottom(1028 - 21),
                20, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);
    }

    public static void drawStaminaBar() {
        // Stamina is kept as a 0 to 1 fraction, so its eased value scales the bar directly instead
        // of being divided by 100.
        float stamina = EnergyData.get(client.player).stamina / EnergyData.get(client.player).staminaMax;
        GameHud.staminaSmooth = SmoothValues.moveTowardsAccel(GameHud.staminaSmooth,
                stamina, GameHud.staminaSmooth < stamina ? 0.25f : -0.25f, 0.1f);
        VectorDraw.drawImageScaled(
                GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconStaminaHover.png"),
                ScreenScale.toScreenRight(1534),
                ScreenScale.toScreenBottom(1021),
                ScreenScale.toScreenSize(282),
                ScreenScale.toScreenSize(10),
                GameHud.staminaSmooth, 1.0f
        );
    }

    public static void drawStatusIcons() {
        int sideRightOffsetIcons = 1525;
        float baseY = 962;

        float iconSizeX = ScreenScale.toScreenSize(25);
        float iconSizeY = ScreenScale.toScreenSize(25);

        float foodLevel = client.player.getFoodStats().getFoodLevel();
        // The hunger icon appears only at food 15 or less, red at 5 or less, yellow at 10 or less
        // and green otherwise; food 8 gives yellow.
        if (foodLevel <= 15) {
            String golodTexture = foodLevel <= 5 ? "./resources/assets/metro/textures/gui/hud/iconGolodRed.png" : foodLevel <= 10 ? "./resources/assets/metro/textures/gui/hud/iconGolodYellow.png" : "./resources/assets/metro/textures/gui/hud/iconGolodGreen.png";
            VectorDraw.drawImageAt(GameHud.textureCache.loadTexture(golodTexture), ScreenScale.toScreenRight(sideRightOffsetIcons) + iconOffset, ScreenScale.toScreenBottom(baseY), iconSizeX, iconSizeY);
            iconOffset += ScreenScale.toScreenSize(27);
        }
        // The weight icon appears once equipment weight reaches the maximum.
        if (WeightUtil.getEquipmentWeight(client.player) >= WeightUtil.getMaxWeight(client.player)) {
            VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconWeight.png"), ScreenScale.toScreenRight(sideRightOffsetIcons) + iconOffset, ScreenScale.toScreenBottom(baseY), iconSizeX, iconSizeY);
            iconOffset += ScreenScale.toScreenSize(27);
        }
    }

    public static void drawGunBrokenIcon(ItemStack currentSlot) {
        if (currentSlot != null && currentSlot.getItem() instanceof WeaponBase) {
            GunItem gunItem = (GunItem) currentSlot.getItem();
            // Adding 0F forces float division, so hardness 20 of 100 gives 0.2 rather than 0; the
            // ratio is stored in GameHud.guiScaleX.
            GameHud.guiScaleX = gunItem.getHardness(currentSlot) / (gunItem.getMaxHardness() + 0F);
            if (GameHud.guiScaleX <= 0.25f) {
                VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconGunBroken.png"),
                        ScreenScale.toScreenRight(ICON_BASE_X) + iconOffset,
                        ScreenScale.toScreenBottom(962),
                        ScreenScale.toScreenSize(25),
                        ScreenScale.toScreenSize(25));
                iconOffset += ScreenScale.toScreenSize(27);
            }
        }
    }

    public static void drawArmorBrokenIcon() {
        ItemStack itemStackArmor0 = client.player.inventory.getStack(ItemGrid2.EquipSlot.BODY.getSlotId());
        // With the body slot empty or not holding a Weapon, nothing is drawn and guiScaleY keeps
        // its last value.
        if (itemStackArmor0 != null && itemStackArmor0.getItem() instanceof Weapon) {
            Weapon weaponBase = (Weapon) itemStackArmor0.getItem();

            // Refresh the cached durability ratio every 100 ticks
            if (client.player.ticksExisted % 100 == 0) {
                // Between refreshes the icon uses the stored ratio, so a drop below 0.25 can show
                // up to 99 ticks late.
                GameHud.guiScaleY = weaponBase.getCurrentHardness(itemStackArmor0) / (weaponBase.getMaxHardness() + 0F);
            }

            if (GameHud.guiScaleY <= 0.25f) {
                VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconArmorBroken.png"),
                        ScreenScale.toScreenRight(ICON_BASE_X) + iconOffset,
                        ScreenScale.toScreenBottom(962),
                        ScreenScale.toScreenSize(25),
                        ScreenScale.toScreenSize(25));
                iconOffset += ScreenScale.toScreenSize(27);
            }
        }
    }

    public static void drawZoneIcons() {
        // One tunnel icon is always drawn: green when the zone list holds SAVEZONE or NO_PVP,
        // otherwise red.
        String redTonnelTexture = SafeZoneData.zoneTypeList.contains(ZoneType2.SAVEZONE) || SafeZoneData.zoneTypeList.contains(ZoneType2.NO_PVP) ? "./resources/assets/metro/textures/gui/hud/greenTonnel.png" : "./resources/assets/metro/textures/gui/hud/redTonnel.png";
        VectorDraw.drawImageAt(GameHud.textureCache.loadTexture(redTonnelTexture), ScreenScale.toScreenRight(ICON_BASE_X) + iconOffset, ScreenScale.toScreenBottom(962), ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25));
        iconOffset += ScreenScale.toScreenSize(27);
        // A second icon follows when the zone list holds either clan-point type.
        if (SafeZoneData.zoneTypeList.contains(ZoneType2.CLAN_POINT) || SafeZoneData.zoneTypeList.contains(ZoneType2.NEAR_CLAN_POINT)) {
            VectorDraw.drawImageAt(GameHud.textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/iconClanPoints.png"), ScreenScale.toScreenRight(ICON_BASE_X) + iconOffset, ScreenScale.toScreenBottom(962), ScreenScale.toScreenSize(25), ScreenScale.toScreenSize(25));
            iconOffset += ScreenScale.toScreenSize(27);
        }
    }
}
