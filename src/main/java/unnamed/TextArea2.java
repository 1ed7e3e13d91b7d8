/*
 * A multi-line, scrollable text box built on the single-line field. It keeps the text split into
 * lines and tracks its own cursor index into the text. Each key press moves the base field's
 * cursor to that index, lets the base field edit the text, and then re-splits it. drawScreen wraps
 * each line by pixel width and draws only the rows in view. It also handles wheel and drag
 * scrolling and recomputes contentHeight, which getScrollLine, scrollBy and the scrollbar use.
 * mouseClicked repeats the same wrapping walk to turn a click into a cursor index.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Mouse;

public class TextArea2 extends EditField implements Interactive{
    /**
     * left, top, width and height keep the constructor geometry for layout; cursorTick counts
     * updateCursorCounter calls and drives the caret blink.
     */
    public int contentHeight, top, left, width, height, cursorTick;
    /**
     * Index into getText where separators count as one character each; it is kept apart from the
     * base field's cursor.
     */
    public int cursorPos = 0; 
    public boolean autoScroll = true;
    public boolean scrollbarDisabled = false;
    /**
     * Scroll offset as a fraction of contentHeight, starting at 0 for the top.
     */
    public float scrollPos = 0.0f;
    /**
     * -1 means no previous drag sample, so the first drag frame does not scroll.
     */
    public int dragStartY = -1;
    public boolean scrollDragging = false;
    public boolean wordWrap = true;
    public Fonts.Font font;
    /**
     * Cached split of the text, refreshed by setText and after each key press.
     */
    public List<String> lines = new ArrayList<>();
    
    public TextArea2(int id, Screen owner, int x, int y, int width, int height, String text) {
        super(id, owner, x, y, width, height, text);
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
        this.contentHeight = height;
        this.font = Fonts.DEFAULT;
        
        // The super constructor calls the overridden setText before this class's field
        // initialisers run, and the initialiser then replaces lines with an empty list. Setting
        // the text again rebuilds lines under the raised length limit.
        setMaxStringLength(Integer.MAX_VALUE);
        setText(text);
    }
    
    @Override
    public void setText(String text){
        super.setText(text);
        parseLines();
    }
    
    public void parseLines(){
    	List<String> lines = new ArrayList<>();
    	StringBuilder builder = new StringBuilder();
    	// Each '\r' or '\n' ends a line, so "a\r\nb" gives "a", "", "b". Empty text still gives
    	// one empty line.
    	for(char c : getText().toCharArray()){
    		if(c == '\r' || c == '\n'){
    			lines.add(builder.toString());
    			builder = new StringBuilder();
    		}else{
    			builder.append(c);
    		}
    	}
    	lines.add(builder.toString());
    	this.lines = lines;
    }

    @Override
    public void updateCursorCounter(){
        this.cursorTick++;
    }

    @Override
    public boolean textboxKeyTyped(char c, int keyCode) {
        if(this.isFocused() && this.enabled){
        	String last = this.getText();
            // Unlike EditField, no isAllowedChar filter runs here. The text is set to itself only
            // to refresh lines.
            this.setText(last);
            if(c == '\r' || c == '\n'){
            	// A line break is inserted at cursorPos here, before the base field sees the key.
            	this.setText(last.substring(0, this.cursorPos) + c + last.substring(this.cursorPos));
            }
            // move the underlying text box cursor to this area's cursor position
            this.setCursorToStart();
            this.moveCursorBy(this.cursorPos);
            // The base field edits at the cursor placed by the two calls above, so cursorPos
            // decides where the edit lands.
            boolean result = super.textboxKeyTyped(c, keyCode);
            this.parseLines();
            String newVal = this.getText();
            // key codes: 211 delete, 203 left arrow, 205 right arrow
            if(keyCode != 211) this.cursorPos += newVal.length() - last.length();
            if(keyCode == 203 && this.cursorPos > 0) this.cursorPos--;
            if(keyCode == 205 && this.cursorPos < newVal.length()) this.cursorPos++;
            return result;
        }else{
            return false;
        }
    }
    
    @Override
    public void mouseClicked(int x, int y, int button){
        this.isFocused();
        super.mouseClicked(x, y, button);
        if(this.isOverScrollbar(x, y)){
            this.scrollDragging = true;
            // Starting with no sample means the thumb does not jump on the first drag frame.
            this.dragStartY = -1;
        }else if(button == 0 && this.enabled){
            // walk the wrapped lines to find the character under the click
            int lineDown = (y-this.top-4)/this.font.getLineHeight() + this.getScrollLine();
            this.cursorPos = 0;
            int i = 0, lineUp = 0;
            // Text width leaves 14 pixels for the scrollbar when scrollable, or 4 otherwise; it
            // must match drawScreen so rows wrap the same way.
            int maxLength = this.width - (this.isScrollable() ? 14 : 4);
            inner:
            for(String line : this.lines){
	            String builder = "";
	            for(char c : line.toCharArray()){
	                this.cursorPos = i;
                    boolean newline = this.font.getStringWidth(builder + c) > maxLength && this.wordWrap;
                    if(newline){
                       lineUp++;
                       if(lineDown < lineUp) break inner;
                       builder = "";
                    }
                    // The cursor goes before the first character on the target row whose right
                    // edge reaches the click.
                    if(lineUp == lineDown && x - this.left <= this.font.getStringWidth(builder + c)){
                        return;
                    }
                    i++;
	                builder += c;
	            }
                // A click past a line's end puts the cursor after its last character, and the
                // separator then adds one to i. For "ab\ncd" with no wrap, a click right of "cd"
                // gives 5.
                this.cursorPos = i;
                lineUp++;
                i++;
                if(lineDown < lineUp){
                    break;
                }
            }
            if(lineDown >= lineUp){
                // A click below every row puts the cursor at the end of the text.
                this.cursorPos = this.getText().length();
            }
        }
    }
    
    public List<String> getLines(){
    	// Splits the text the same way as parseLines, but returns a fresh list and leaves lines
    	// untouched.
    	List<String> lines = new ArrayList<>();
    	String line = "";
    	for(char c : this.getText().toCharArray()){
    		if(c == '\r' || c == '\n'){
    			lines.add(line);
    			line = "";
    		}else{
    			line = line + c;
    		}
    	}
    	lines.add(line);
    	return lines;
    }
    
    public int getScrollLine(){
        if(!this.isScrollable()){
            // Content that fits is forced back to the top.
            this.scrollPos = 0f;
        }
        // Converts the fraction to a row. For example, 0.25 × 200 pixels / 10 per line gives row
        // 5.
        return MathHelper.floor((double)(this.scrollPos*this.contentHeight/this.font.getLineHeight()));
    }
    
    public void drawTextLine(FontRenderer fontRenderer, String line, int left, int top, int color){
        // The colour is reset to opaque white so tint from earlier drawing does not carry into the
        // text.
        GL.glColor4f(1f, 1f, 1f, 1f);
        this.font.drawString(line, left, top, color);
    }
    
    public boolean isScrollable(){
        return this.contentHeight > this.height-4;
    }
    
    public void scrollBy(int i){
        // A positive amount scrolls up, scaled by the box height; the clamps keep the thumb
        // between the top and the last page. With height 100 and content 400, the upper bound is 1
        // − 102/400 = 0.745.
        this.scrollPos -= 1.0f*i/this.height;
        if(this.scrollPos < 0){
            this.scrollPos = 0;
        }
        float max = 1.0f-1.0f*(this.height+2)/this.contentHeight;
        if(this.scrollPos > max){
            this.scrollPos = max;
        }
    }
    
    public boolean isOverScrollbar(int mx, int my){
        // The scrollbar hit area is the rightmost 8 pixels, with exclusive edges, and exists only
        // while content overflows.
        if(this.contentHeight <= this.height-4) return false;
        return this.top < my && this.top + this.height > my
                && mx < this.left + this.width && mx > this.left + this.width - 8;
    }
    
    public void drawSelectionRect(int left, int top, int right, int bottom) {
       // The swaps leave left ≥ right and top ≥ bottom, and both x values are then clipped to the
       // right edge.
       if(left < right) {
          int temp = left;
          left = right;
          right = temp;
       }

       if(top < bottom) {
          int temp = top;
          top = bottom;
          bottom = temp;
       }

       if(right > this.left + this.width){
           right = this.left + this.width;
       }

        if(left > this.left + this.width){
           left = this.left + this.width;
       }
        
       BufferBuilder buffer = Tessellators.getBuffer();
       GL.glColor4f(0f, 0f, 255f, 255f);
       GL.glDisable(GL11.GL_TEXTURE_2D);
       // Texturing is turned off and a logic op is applied for the bar, and both are restored
       // after drawing.
       GL.glEnable(GL11.GL_COLOR_LOGIC_OP);
       GL11.glLogicOp(GL11.GL_OR_REVERSE);
       buffer.startDrawingQuads();
       buffer.addVertex((double)left, (double)bottom, 0.0D);
       buffer.addVertex((double)right, (double)bottom, 0.0D);
       buffer.addVertex((double)right, (double)top, 0.0D);
       buffer.addVertex((double)left, (double)top, 0.0D);
       buffer.draw();
       GL.glDisable(GL11.GL_COLOR_LOGIC_OP);
       GL.glEnable(GL11.GL_TEXTURE_2D);
    }
    
    public int getScrollbarHeight(){
        // Thumb length is the visible share of the inner height: with height 100 and content 400
        // it is 24 pixels.
        return (int)(1.0f*this.height/this.contentHeight*(this.height-4));
    }
    
    public void drawScrollbar(){
        if(this.contentHeight <= this.height-4) return;
        TextureManager.bindUnit0(Textures2.SCROLLBAR);
        
        // The thumb top follows scrollPos × height, plus 2 pixels, in a strip 6 pixels from the
        // right edge.
        int oX, oY = (int)(this.top + this.scrollPos*this.height) + 2;
        oX = this.left + this.width - 6;
        GL.glColor4f(1f, 1f, 1f, 1f);
        
        int i, height = this.getScrollbarHeight();
        
        float u, v = 5;
        
        u = 9;
        this.drawTexturedRect(oX, oY, this.width, u, v, 1);
        // The middle of the thumb is drawn one pixel row at a time, once per pixel of its height.
        for(i = 0; i < height; i++){
            u = 10f;
            this.drawTexturedRect(oX, oY+i, this.width, u, v, 1);
        }
        
        u = 11f;
        this.drawTexturedRect(oX, oY, this.width, u, v, 1);
    }
    
    @Override
    public void drawScreen(int mx, int my) {
        this.drawRect(this.left-1, this.top-1, this.left+this.width+1, this.top+this.height+1, -6250336);
        this.drawRect(this.left, this.top, this.left+this.width, this.top+this.height, -16777216);
        
        int textColor = 14737632;
        // The caret shows for six ticks and hides for the next six.
        boolean flash = this.isFocused() && this.cursorTick / 6 % 2 == 0;
        int topLine = this.getScrollLine();
        // Rows from topLine up to, but not including, bottomLine are drawn; the rest are counted
        // but skipped.
        int bottomLine = this.height/this.font.getLineHeight() + topLine;
        // charIndex counts characters plus one per separator, like mouseClicked; row counts wrapped rows,
        // including those out of view.
        int charIndex = 0, row = 0;
        int maxLength = this.width - (this.isScrollable() ? 14 : 4);
        for(String line : this.lines){
        	String builder = "";
        	for(char c : line.toCharArray()){
        		boolean newline = this.font.getStringWidth(builder + c) > maxLength && this.wordWrap;
        		if(newline){
                   if(row >= topLine && row < bottomLine)
                       this.drawTextLine(null, builder, this.left + 4, this.top + 4 + (row - topLine)*this.font.getLineHeight(), textColor);
        		   builder = "";
        		   row++;
        		}
        		// The caret is drawn before the character it precedes, as a 1-pixel bar, or as "_"
        		// when the cursor sits at the end of the text.
        		if(flash && charIndex == this.cursorPos && row >= topLine && row < bottomLine && this.enabled){
        			int X = this.left + this.font.getStringWidth(builder) + 4;
        			int Y = this.top + (row - topLine)*this.font.getLineHeight() + 4;
                    if(this.getText().length() == this.cursorPos){
                        this.font.drawString("_", X, Y, textColor);
                    }else{
                        this.drawSelectionRect(X, Y, X+1, Y+this.font.getLineHeight());
                    }
        		}
                charIndex++;
        		builder += c;
        	}
            if(row >= topLine && row < bottomLine){
                this.drawTextLine(null, builder, this.left + 4, this.top + 4 + (row - topLine)*this.font.getLineHeight(), textColor);
                // This covers a cursor right after a line's last character, which the inner loop
                // never reaches.
                if(flash && charIndex == this.cursorPos && this.enabled){
                    int X = this.left + this.font.getStringWidth(builder) + 4;
                    int Y = this.top + (row - topLine)*this.font.getLineHeight() + 4;
                    if(this.getText().length() == this.cursorPos){
                        this.font.drawString("_", X, Y, textColor);
                    }else{
                        this.drawSelectionRect(X, Y, X+1, Y+this.font.getLineHeight());
                    }
                }
            }
            row++;
            // The separator takes one index, matching mouseClicked and textboxKeyTyped.
            charIndex++;
        }
        int cX = Mouse.getDWheel();
        if(cX != 0 && this.isFocused()){
            // Each wheel notch scrolls 10 units, and only while this box has focus.
            this.scrollBy(cX < 0 ? -10 : 10);
        }
        
        if(!Mouse.isButtonDown(0)){
            this.scrollDragging = false;
        }else if(this.scrollDragging){
            if(this.dragStartY >= 0){
                // The scroll amount is the mouse movement since the previous frame, taken relative
                // to the box top.
                this.scrollBy(this.dragStartY - (my - this.top));
            }
            if(this.isOverScrollbar(mx, my)){
                this.dragStartY = my - this.top;
            }
            this.dragStartY = my - this.top;
        }
        // The height is measured after the walk, so the scrollbar drawn next matches this frame's
        // wrapping.
        this.contentHeight = row * this.font.getLineHeight();
        this.drawScrollbar();
    }
    
    @Override
    public int getZIndex(){
        return 0;
    }
    
    @Override
    public void mouseMoved(int mx, int my){
        
    }

    @Override
    public void onGuiClosed() {}

    @Override
    public boolean isActive() {
        // True when any field is focused, not only this one.
        return hasFocus();
    }
}
