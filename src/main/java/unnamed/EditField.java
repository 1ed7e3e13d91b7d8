/*
 * A single-line text control that can limit typing to integers and, when it loses focus, rewrites
 * its text to fit a numeric range. Typed keys pass through isAllowedChar before reaching the base
 * text box. A mouse click that takes focus away runs validate, which clamps or replaces the text
 * and then notifies the owner listener. One static field records the last field focused by a
 * click, so validateFocused can validate it from outside, for example before a screen reads the
 * values.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class EditField extends Control {
    /**
     * When false, drawTextBox draws nothing, so the field can stay in a screen while hidden.
     */
    public boolean updateEnabled = true;
    public boolean autoScroll = true;
    public boolean integerOnly = false;
    /**
     * doubleOnly and floatOnly only change what validate does; keystrokes are filtered for
     * integerOnly alone.
     */
    public boolean doubleOnly = false;
    public boolean floatOnly = false;
    public ElementSelectListener owner;
    /**
     * max is the integer upper bound that validate clamps to; the double and float bounds have
     * their own fields.
     */
    public int id, minInt = 0, max = Integer.MAX_VALUE, defaultInt = 0;
    public double minDouble = 0, maxDouble = Double.MAX_VALUE, defaultDouble = 0;
    public float minFloat = 0, maxFloat = Float.MAX_VALUE, defaultFloat = 0;
    /**
     * Shared by every instance: it is set when a click leaves a field focused, and cleared by
     * validate or validateFocused.
     */
    public static EditField focused = null;
    public boolean enabled = true;
    // key codes: backspace, delete, left arrow, right arrow
    public int[] allowedKeys = {14, 211, 203, 205};
    
    public static boolean hasFocus(){
        return focused != null; 
    }
    
    public EditField(int id, Screen owner, FontRenderer fontRenderer, int x, int y, int width, int height, String text) {
        super(fontRenderer, x, y, width, height);//give it the field font renderer
        this.setMaxStringLength(500);//set the max string length
        this.setText(text); //set the text
        this.id = id; //give it its identifier
        // Any other owner leaves this.owner null, so validate then notifies nobody.
        if(owner instanceof ElementSelectListener) this.owner = (ElementSelectListener)owner;
    }
    
    public EditField(int id, Screen owner, int x, int y, int width, int height, String text) {
       this(id, owner, GameClient.getInstance().fontRenderer, x, y, width, height, text);
    }

    public boolean isAllowedChar(char c, int keyCode){
        // In integer mode a non-digit is refused unless it is a minus sign typed into empty text
        // or its key code is an editing key. For example, '-' is accepted into "" but refused into
        // "5".
        if(this.integerOnly && !Character.isDigit(c)){
            if(this.integerOnly && this.getText().isEmpty() && c == '-') return true;
            for(int i : this.allowedKeys) if(i == keyCode) return true;
            return false;
        }
        return true;
    }
    
    @Override
    public boolean textboxKeyTyped(char c, int keyCode) {
    	// A disabled field consumes no keys and reports false, whatever the key.
    	if(this.isAllowedChar(c, keyCode) && this.enabled)
    		return super.textboxKeyTyped(c, keyCode);
    	return false;
    }
    
    public boolean isEmpty(){
        return this.getText().trim().length() == 0;
    }
    
    public int getInt(){
        // Throws NumberFormatException on empty or non-numeric text, so callers check isInt first,
        // as validate does.
        return Integer.parseInt(this.getText());
    }
    
    public boolean isInt(){
        try{
            // The text is parsed untrimmed, so " 5" is not an int even though isEmpty trims.
            Integer.parseInt(this.getText());
            return true;
        }catch(NumberFormatException ex){
            return false;
        }
    }
    
    public double getDouble(){
        return Double.parseDouble(this.getText());
    }
    
    public boolean isDouble(){
        try{
            Double.parseDouble(this.getText());
            return true;
        }catch(NumberFormatException ex){
            return false;
        }
    }
    
    public float getFloat(){
        return Float.parseFloat(this.getText());
    }
    
    public boolean isFloat(){
        try{
            Float.parseFloat(this.getText());
            return true;
        }catch(NumberFormatException ex){
            return false;
        }
    }
    
    @Override
    public void mouseClicked(int x, int y, int button){
    	if(!this.enabled) return;
        // Focus is read before and after the base click handling, so validate runs only on the
        // click that takes focus away.
        boolean wasFocused = this.isFocused();
        super.mouseClicked(x, y, button);
        if(wasFocused != this.isFocused() && wasFocused){
            this.validate();
        }
        if(this.isFocused()){
            focused = this;
        }
    }
    
    public void validate(){
        // Only one mode applies: integer mode only when neither double nor float is set, and float
        // wins over double. For example, with range 1..10 and default 5, "42" becomes "10", while
        // "abc" or "" becomes "5".
        if(this.integerOnly && !this.doubleOnly && !this.floatOnly){
            if(!this.isEmpty() && this.isInt()){
                 if(this.getInt() < this.minInt)
                     this.setText(this.minInt + "");
                 else if(this.getInt() > this.max)
                     this.setText(this.max + "");
            }else{
                this.setText(this.defaultInt + "");
            }
        }else if(this.doubleOnly && !this.floatOnly){
            if(!this.isEmpty() && this.isDouble()){
                 if(this.getDouble() < this.minDouble)
                     this.setText(this.minDouble + "");
                 else if(this.getDouble() > this.maxDouble)
                     this.setText(this.maxDouble + "");
            }else{
                this.setText(this.defaultDouble + "");
            }
        }else if(this.floatOnly){
            if(!this.isEmpty() && this.isFloat()){
                 if(this.getFloat() < this.minFloat)
                     this.setText(this.minFloat + "");
                 else if(this.getFloat() > this.maxFloat)
                     this.setText(this.maxFloat + "");
            }else{
                this.setText(this.defaultFloat + "");
            }
        }
        // The owner is notified on every validate, even when the text did not change.
        if(this.owner != null) this.owner.onElementSelected(this);
        if(this == focused) focused = null;
    }
    
    @Override
    public void drawTextBox(){
        if(this.updateEnabled){
            super.drawTextBox();
        }
    }
    
    public void setIntRange(int min, int max, int def){
        // Stored as given. Because validate tests the lower bound first, a value below min becomes
        // min even when min exceeds max.
        this.minInt = min;
        this.max = max;
        this.defaultInt = def;
    }
    
    public void setDoubleRange(double min, double max, double def){
        this.minDouble = min;
        this.maxDouble = max;
        this.defaultDouble = def;
    }
    
    public void setFloatRange(float min, float max, float def){
        this.minFloat = min;
        this.maxFloat = max;
        this.defaultFloat = def;
    }
    
    public static void validateFocused(){
        // The static is read and cleared before validating, so focus is already released when the
        // owner's callback runs.
        EditField field = focused;
        focused = null;
        if(field != null){
            field.validate();
        }
    }
    
    public void drawScreen(int mx, int my){
        this.drawTextBox();
    }
    
    public EditField setIntegerOnly(){
        // Returns this so the call can be chained onto the constructor.
        this.integerOnly = true;
        return this;
    }
    
    public EditField setDoubleOnly(){
        this.doubleOnly = true;
        return this;
    }
    
    public EditField setFloatOnly(){
        this.floatOnly = true;
        return this;
    }
}
