/*
 * Toggles the faction map from a key: with no screen open it opens the map, and with the metro map
 * open it closes it. The latch is set only in those two cases, so a press over any other screen
 * does nothing and leaves the binding armed.
 */
package unnamed;

import ru.cazmusw.GameClient;


public class FractionMenuKeyBinding extends KeyBinding {
    private final ClanRegionData fractionSource = ClientManagers.FRACTION.getHandler();
    private boolean triggered = false, released = true;
    private final GameClient game = GameClient.getInstance();

    public FractionMenuKeyBinding(KeyDefinition key) {
        super(key);
    }

    @Override
    public void onKeyPressed() {
        if (!triggered && game.player != null) {
            if (game.currentScreen == null || game.currentScreen instanceof MetroMapScreen) {
                triggered = true;
                released = false;
            }
            if (game.currentScreen == null) {
                // Inside a restricted area a plain MapScreen opens instead, and no waypoint
                // request is sent.
                if (fractionSource.isInRestrictedArea(game.player))
                    GameClient.getInstance().displayScreen(new MapScreen(false));
                else {
                    GameClient.getInstance().getNetwork().getChannel().send(new MapWaypointsPacket());
                    game.displayScreen(new MetroMapScreen());
                }
            } else if (game.currentScreen instanceof MetroMapScreen)
                game.displayScreen((Screen) null);
        }
    }

    @Override
    public void onKeyReleased() {
        if (!released) {
            triggered = false;
            released = true;
        }
    }
}
