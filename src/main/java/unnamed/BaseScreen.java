/*
 * Base for full-display menu screens. Each screen takes its size from the client's display rather
 * than from the sizes passed in, and it refreshes the shared ScreenScale layout on every init,
 * resize and refresh. Construction and refreshSize clear Resolution.dirty, and onClosed sets it
 * again. render resets the GL projection to display pixels and draws nothing itself; subclasses
 * can still reach Screen's own render through renderSuper.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;
import org.lwjgl.opengl.GL11;

public abstract class BaseScreen extends Screen {

    protected float aspectRatio;
    /**
     * Fetched once when the class loads, so every screen shares the same cache instance.
     */
    protected static TextureCache2 resources = GameClient.getInstance().getTextureCache();

    public BaseScreen() {
        Resolution.dirty = false;
        // ScreenScale's static block has already set this to 16/9 by the time it is read here.
        this.aspectRatio = ScreenScale.aspectRatio16x9;
        this.game = GameClient.getInstance();
    }

    public BaseScreen(float aspectRatio) {
        Resolution.dirty = false;
        this.aspectRatio = aspectRatio;
        this.game = GameClient.getInstance();
    }

    @Override
    public void init(GameClient game, int width, int height) {
        this.game = game;
        this.inputHandler = game.inputHandler;

        // The width and height arguments are ignored; refreshSize reads the display size instead.
        this.refreshSize();
    }

    /** Second name of drawScreen, as the dialogs are drawn over a screen. */
    public void draw(int mouseX, int mouseY, float partialTicks) {
        this.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Second name of {@link #init(GameClient, int, int)}. */
    public void attach(GameClient game, int width, int height) {
        this.init(game, width, height);
    }

    /**
     * The display changed size: the screen takes the display's size again (it lays itself out in
     * 16:9 design units from the display, not from the sizes passed).
     */
    public void resize(int mouseX, int mouseY, int width, int height, int scaledWidth, int scaledHeight) {
        this.refreshSize();
    }

    @Override
    public void refreshSize() {
        Resolution.dirty = false;
        ScreenScale.update();
        this.width = this.game.displayWidth;
        this.height = this.game.displayHeight;
    }

    @Override
    public void drawBackground() {
        // Both edges share one dark grey and only the alpha differs: 192/255 along the top and
        // 208/255 along the bottom, so smooth shading gives a slight vertical fade.
        float alpha1 = 192.0F / 255.0F;
        float red1 = 16.0F / 255.0F;
        float green1 = 16.0F / 255.0F;
        float blue1 = 16.0F / 255.0F;
        float alpha2 = 208.0F / 255.0F;
        float red2 = 16.0F / 255.0F;
        float green2 = 16.0F / 255.0F;
        float blue2 = 16.0F / 255.0F;

        GL.glDisable(GL11.GL_TEXTURE_2D);
        // Colour is blended over what is already drawn, while the alpha channel takes the source
        // alpha as written.
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL.glShadeModel(GL11.GL_SMOOTH);
        BufferBuilder buffer = Tessellators.getBuffer();
        buffer.startDrawingQuads();
        buffer.setColorRGBA(red1, green1, blue1, alpha1);
        buffer.addVertex(this.width, 0.0, this.zLevel);
        buffer.addVertex(0.0, 0.0, this.zLevel);
        buffer.setColorRGBA(red2, green2, blue2, alpha2);
        buffer.addVertex(0.0, this.height, this.zLevel);
        buffer.addVertex(this.width, this.height, this.zLevel);
        buffer.draw();
        GL.glShadeModel(GL11.GL_FLAT);
        GL.glEnable(GL11.GL_TEXTURE_2D);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        GL.glMatrixMode(GL11.GL_PROJECTION);
        GL.glLoadIdentity();
    	// Top is 0 and bottom is height, so y grows downward in display pixels; the depth range 0
    	// to 3000 contains the -2000 translation below.
    	GL.glOrtho(0.0, this.width, this.height, 0.0, 0.0, 3000.0);
        GlState.end();
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glLoadIdentity();
        GL.glTranslatef(0.0f, 0.0f, -2000.0f);
        GL.glEnable(GL11.GL_BLEND);
        // The alpha function is set, but alpha testing is switched off, so the function only
        // matters once a subclass enables the test.
        GL.glAlphaFunc(GL11.GL_GREATER, 0.0001f);
        GL.glDisable(GL11.GL_ALPHA_TEST);
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
    }

    protected void renderSuper(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClosed() {
        Resolution.dirty = true;
        GameClient.getInstance().getTextureCache().evictUnused(60000L);
    }

    public void onClick(int mouseX, int mouseY, int buttonId) {}
    
    public List<Widget> getComponents() {
    	return this.components;
    }

}
