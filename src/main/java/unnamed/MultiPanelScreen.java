package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MultiPanelScreen extends BaseScreen {
    public boolean closeOnEscape = true;

    public List<FixedSizeWidget> panels = new ArrayList<>();
    public BaseScreen overlay;
    private Screen parent;

    public MultiPanelScreen(Screen parent) {
        this();
        this.parent = parent;
    }

    public MultiPanelScreen() {
        // Lays the screen out for a 16:9 aspect ratio.
        super((float) 16 / 9);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Panels are cleared before the loop below, so that loop never refreshes anything.
        panels.clear();
        components.clear();

        if (overlay != null) {
            overlay.refresh();
        }

        for (FixedSizeWidget panel : panels) {
            if (panel.isActive())
                panel.refresh();
        }
    }

    /**
     * The screen's widgets are the buttons its pages add (widgets); their panels and top-up page
     * reach them through getComponents.
     */
    @Override
    public List<Widget> getComponents() {
        return this.widgets;
    }

    @Override
    public void renderSuper(int mouseX, int mouseY, float partialTicks) {
        // Each button handles the mouse and then has its hover state cleared.
        for (Object component : this.widgets) {
            if (component instanceof Button) {
                ((Button) component).handleMouse(mouseX, mouseY);
                ((Button) component).setHovered(false);
            }
        }
    }

    public void addWidget(Widget widget) {
        components.add(widget);
    }

    public void updateActivePanel(int mouseX, int mouseY, float partialTicks) {
        for (FixedSizeWidget panel : panels) {
            if (panel.isActive()) {
                for (Widget component : widgets)
                    component.setHovered(true);

                panel.drawScreen(mouseX, mouseY, partialTicks);

                if (overlay != null && !overlay.getComponents().isEmpty())
                    for (Widget component : overlay.getComponents())
                        component.setHovered(true);
            }
        }
    }

    /** Draws the screen's widgets ({@link #renderSuper}), then the active panel. */
    public void drawContent(int mouseX, int mouseY, float partialTicks) {
        this.renderSuper(mouseX, mouseY, partialTicks);
        this.updateActivePanel(mouseX, mouseY, partialTicks);
    }

    public void updateOverlay(int mouseX, int mouseY, float partialTicks) {
        if (overlay != null)
            overlay.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void addPanel(FixedSizeWidget panel) {
        panel.init(game, width, height);
        panels.add(panel);
    }

    /**
     * A whole screen handed over as a panel (a shop or store page that the server sends) is shown
     * over this screen as its overlay; fixed-size panels go to the overload above.
     */
    public void addPanel(MultiPanelScreen panel) {
        this.setOverlay(panel);
    }

    public void selectPanel(int index) {
        if (index == -1) {
            panels.forEach((p) -> p.setActive(false));
            return;
        }

        // Activates without deactivating the others, so the first active panel in list order wins
        // input; an index out of range throws.
        panels.get(index).setActive(true);
        panels.get(index).init(game, width, height);
        panels.get(index).refresh();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Key input goes to the first active panel only, and the overlay and Escape then get
        // nothing.
        for (FixedSizeWidget panel : panels)
            if (panel.isActive()) {
                panel.keyTyped(typedChar, keyCode);
                return;
            }

        if (overlay != null)
            overlay.keyTyped(typedChar, keyCode);
        else if (keyCode == 1) {
            game.displayScreen((Screen) null);
            if (closeOnEscape)
                game.grabInput();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int clickedButton) {
        // Only the left button is handled; an active panel takes the click before any widgets see
        // it.
        if (clickedButton == 0) {
            for (FixedSizeWidget panel : panels) {
                if (panel.isActive()) {
                    panel.mouseClicked(mouseX, mouseY, clickedButton);
                    return;
                }
            }
            // An open overlay (such as the settings, a store page, the roulette) takes the click, as
            // it takes the keys, releases and drags.
            if (overlay != null) {
                overlay.mouseClicked(mouseX, mouseY, clickedButton);
                return;
            }

            super.mouseClicked(mouseX, mouseY, clickedButton);
            // A copy is iterated because bringToFront reorders the components list.
            for (Widget widget : new ArrayList<>(components)) {
                if (widget.isPressedAt(game, mouseX, mouseY)) {
                    widget.onPressed();
                    bringToFront(widget);
                }
            }
        }
    }

    /** The wheel goes to an open overlay, which reads it from the mouse event to scroll its list. */
    @Override
    public void handleMouseWheel() {
        if (overlay != null) {
            overlay.handleMouseEvent();
        } else {
            super.handleMouseWheel();
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        if (overlay != null)
            overlay.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedButton, long timeSinceMouseClick) {
        if (overlay != null)
            overlay.mouseDragged(mouseX, mouseY, clickedButton, timeSinceMouseClick);
    }

    @Override
    public void onClose2() {
        // An active panel takes the close and returns early, skipping the overlay and the base
        // close.
        for (FixedSizeWidget panel : panels) {
            if (panel.isActive()) {
                panel.onClose2();
                return;
            }
        }

        if (overlay != null)
            overlay.onClose2();

        super.onClose2();
    }

    @Override
    public void onUpdate() {
        if (overlay != null)
            overlay.onUpdate();

        for (FixedSizeWidget panel : panels) {
            if (panel.isActive())
                panel.onUpdate();
        }
    }

    /**
     * Moves the widget to the end of the components list, so it is drawn last and on top.
     */
    public void bringToFront(Widget widget) {
        components.remove(widget);
        components.add(widget);
    }

    public BaseScreen getOverlay() {
        return overlay;
    }

    public void setOverlay(BaseScreen overlay) {
        // The new overlay is refreshed before it is stored; a null argument throws here.
        overlay.refresh();
        this.overlay = overlay;
    }

    public Screen getParent() {
        return parent;
    }
}
