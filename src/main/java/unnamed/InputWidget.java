/*
 * Links a widget to a ButtonWrapper controller, which receives this widget's mouse events and
 * decides its hover state. When the base class reports a press, isPressedAt passes the position to
 * the controller's onMouseMoved. Releases go to onMouseReleased. Each drawExtras call sends the
 * mouse position to onMousePressed.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class InputWidget extends Widget {
    public ButtonWrapper controller;
    
    public InputWidget(ButtonWrapper controller, int id, int x, int y, String text){
        super(id, x, y, text);
        this.controller = controller;
    }
    
    public InputWidget(ButtonWrapper controller, int id, int x, int y, String text, int width, int height){
        super(id,x,y,width,height,text);
        this.controller = controller;
    }
    
    public int getId() {
        return id;
    }
    
    public boolean isEnabled(){
        return enabled;
    }
    
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
    
    public void setText(String displayString){
        this.displayString = displayString;
    }
    
    @Override
    public float getWidth(){
        return super.getWidth();
    }
    
    public float getScrollY(){
        return this.y;
    }

    /**
     * The counterpart of the wrapper's transform getters: opacity is stored as the width, scale
     * as the height and rotation as y; r, g and b (0 to 1) become the text colour.
     */
    public void setTransform(float opacity, float scale, float rotation, float r, float g, float b) {
        this.width = opacity;
        this.height = scale;
        this.y = rotation;
        // Packs the 0 to 1 channels into 0xRRGGBB, truncating each one. For example, r=1, g=0.5,
        // b=0 gives 255<<16 | 127<<8 | 0 = 0xFF7F00.
        this.textColor = (int) (r * 255.0F) << 16 | (int) (g * 255.0F) << 8 | (int) (b * 255.0F);
    }

	@Override
    public boolean isPressedAt(GameClient game, int mouseX, int mouseY) {
        if(super.isPressedAt(game, mouseX, mouseY)) {
        	controller.onMouseMoved(mouseX, mouseY);
        }
        // The base check runs a second time after the controller has been notified, and that
        // second result is what gets returned.
        return super.isPressedAt(game,mouseX, mouseY);
    }
	
	@Override
	public void mouseReleased(int mouseX, int mouseY){
	    controller.onMouseReleased(mouseX, mouseY);
	}
	
	@Override
	public void drawExtras(GameClient mc, int mouseX, int mouseY){
	    controller.onMousePressed(mouseX, mouseY);
	}

	public ButtonWrapper getController() {
		return controller;
	}
	
	@Override
    public int getHoverState(boolean isMouseOver) {
        return controller.getHoverState(isMouseOver);
    }
	
    /**
     * Returns the Widget's own hover value, skipping the override above that hands the decision to
     * the controller.
     */
    public int getBaseValue(boolean isMouseOver) {
	    return super.getHoverState(isMouseOver);
	}

}
