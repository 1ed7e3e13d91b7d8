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

	@Override
    public boolean isPressedAt(GameClient game, int mouseX, int mouseY) {
        if(super.isPressedAt(game, mouseX, mouseY)) {
        	controller.onMouseMoved(mouseX, mouseY);
        }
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
	
    public int getBaseValue(boolean isMouseOver) {
	    return super.getHoverState(isMouseOver);
	}

}
