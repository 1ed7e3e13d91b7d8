/*
 * A screen that keeps a link to the screen it was opened over, hands its closing back to that
 * parent, and can follow the chain of parents up to its top.
 */
package unnamed;

public class ChildGuiScreen extends BaseGuiScreen {
	public Screen parentScreen;
	
	@Override
	public void save() {
	}
	
	@Override
	public void close() {
		// Notify the parent, then let it take over again if it can host child screens
		if (this.parentScreen instanceof ScreenCloseHandler) {
			((ScreenCloseHandler)this.parentScreen).onChildClosed(this);
		}
		if (this.parentScreen instanceof BaseGuiScreen) {
			((BaseGuiScreen)this.parentScreen).closeChild(this);
		}
		else if (this.parentScreen instanceof HostScreen) {
			((HostScreen)this.parentScreen).closeChildScreen(this);
		}
		else {
			super.close();
		}
	}
	
	/**
	 * Recurses through parents that are themselves child screens; returns null when the chain ends
	 * in an unset parent.
	 */
	public Screen getRootScreen() {
		if (this.parentScreen instanceof ChildGuiScreen) {
			return ((ChildGuiScreen)this.parentScreen).getRootScreen();
		}
		return this.parentScreen;
	}
	
	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
