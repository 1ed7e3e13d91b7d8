/*
 * Fans mouse events out to registered MouseHandler components. The constructor subscribes to
 * EventBus2, so the two event handlers forward every HUD press and release event to each component
 * in insertion order. Each component receives the display resolution once, when it is added.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class MouseDispatcher {
    private final List<MouseHandler> components;

    public MouseDispatcher() {
        components = new ArrayList<>();
        EventBus2.INSTANCE.register(this);
    }

    @EventHandler
    public void dispatchPressed(HudRenderer.ScopedHud event) {
        components.forEach(component -> component.onMousePressed(event));
    }

    @EventHandler
    public void dispatchReleased(HudRenderer.HiddenHud event) {
        components.forEach(component -> component.onMouseReleased(event));
    }

    public void addComponent(MouseHandler component) {
        component.setBounds(new Resolution(GameClient.getInstance(), GameClient.getInstance().displayWidth, GameClient.getInstance().displayHeight));
        components.add(component);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        for (MouseHandler component : components) {
            // The passed coordinates are not used: the position comes from the current mouse
            // event, with y flipped to top-down, so eventY 0 at height 1080 gives 1079.
            component.mouseClicked(Mouse.getEventX(), GameClient.getInstance().displayHeight - Mouse.getEventY() - 1, mouseButton);
        }
    }

    public synchronized <T extends MouseHandler> T findComponent(Class<T> clazz) {
        synchronized (components) {
            for (MouseHandler component : components) {
                // The class must match exactly, so a subclass of clazz is not found, and null is
                // returned when nothing matches.
                if (component.getClass() == clazz) {
                    return clazz.cast(component);
                }
            }

            return null;
        }
    }

    /** The client's channel to the server, as callers reach it through the mod's packet handler. */
    public ClientChannel getChannel() {
        return GameClient.getNetwork();
    }

    public ClientChannel getConnection() {
        return GameClient.getNetwork();
    }

    public ClientChannel getSender() {
        return GameClient.getNetwork();
    }
}
