/*
 * Screen that forces its own width and height to the values given at construction every time it is
 * refreshed. A refresh also marks every component of the parent screen, and of that parent's
 * overlay if present, as active. It keeps its own active flag separately.
 */
package unnamed;

public class FixedSizeWidget extends MultiPanelScreen {
	private final int fixedWidth;
	private final int fixedHeight;
	private boolean active;

	public FixedSizeWidget(Screen parent, int width, int height) {
		super(parent);
		this.fixedWidth = width;
		this.fixedHeight = height;
	}

	public FixedSizeWidget(int width, int height) {
		this.fixedWidth = width;
		this.fixedHeight = height;
	}


	@Override
	public void refresh() {
		super.refresh();
		// These are set after super.refresh so the fixed size overrides any size the base refresh
		// computed.
		this.width = this.fixedWidth;
		this.height = this.fixedHeight;

		// The parent must be a MultiPanelScreen, since the cast has no fallback.
		for (Widget component : ((MultiPanelScreen)this.getParent()).getComponents()) {
			component.setActive(true);
		}

		// The overlay is optional. When it is absent, only the parent's own components are
		// re-enabled.
		if (((MultiPanelScreen)this.getParent()).getOverlay() != null) {
			for (Widget component : ((MultiPanelScreen)this.getParent()).getOverlay().getComponents()) {
				component.setActive(true);
			}
		}
	}


	@Override
	public void addWidget(Widget widget) {
		super.addWidget(widget);
	}


	public boolean isActive() {
		return this.active;
	}


	public void setActive(boolean active) {
		this.active = active;
	}
}
