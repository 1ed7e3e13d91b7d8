/*
 * Base screen whose instance drawing, text-measuring and button-list methods all forward to a
 * ScreenDrawer built in the constructor, so the drawer holds the buttons and the dimensions.
 * Static helpers bypass the drawer: textured quads go to Widget2, text keys to Translations, and
 * resource names to LivingEntity2 and TextureManager. Input, lifecycle and tick hooks have empty
 * bodies, so a subclass overrides only the ones it needs. render draws each registered button in
 * list order.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;

public class GuiScreen
{
	/**
	 * These are static, so every screen shares one value, and assigning one from any screen
	 * changes the layout for all of them.
	 */
	public static int paddingLeft = 8;
	public static int paddingRight = 8;
	public static int paddingTop = 8;
	public static int paddingBottom = 8;
	public static int maxChars = 64;
	public static int gridSpacing = 32;

	public static int listHeight = 40;
	public static int rowSpacing = 8;
	public static int columnSpacing = 8;
	public static int cellSpacing = 8;

	/**
	 * Nothing in this class assigns mc, width or height: setup has an empty body, and
	 * getScreenWidth and getScreenHeight read the drawer instead.
	 */
	public GameClient mc;
	public int width;
	public int height;
	public ScreenDrawer drawer;

	public GuiScreen()
	{
		// Every instance drawing and button method dereferences this field, so the drawer must
		// exist before any of them run.
		this.drawer = new ScreenDrawer(this);
	}

	public ScreenDrawer getDrawer()
	{
		return this.drawer;
	}

	public void init() {}

	public void setup(GameClient game, int width, int height) {}

	public void drawString(String text, int x, int y, int color)
	{
		this.drawer.drawString(text, x, y, color);
	}

	public void drawStringShadow(String text, int x, int y, int color)
	{
		this.drawer.drawStringShadow(text, x, y, color);
	}

	public void drawGradient(int left, int top, int right, int bottom, int startColor, int endColor)
	{
		this.drawer.drawGradient(left, top, right, bottom, startColor, endColor);
	}

	/**
	 * Static and independent of the drawer, so it can be called without a screen instance; the
	 * arguments reach Widget2 unchanged.
	 */
	public static void drawTexturedQuad(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float textureWidth, float textureHeight)
	{
		Widget2.drawScaledTexturedRect(x, y, u, v, uWidth, vHeight, width, height, textureWidth, textureHeight);
	}

	public static void drawTexturedRect(int x, int y, float s, float t, int width, int height, float textureWidth, float textureHeight)
	{
		Widget2.drawTexturedRect(x, y, s, t, width, height, textureWidth, textureHeight);
	}

	public void drawRect(int left, int top, int right, int bottom, int firstColor, int secondColor)
	{
		this.drawer.drawRect(left, top, right, bottom, firstColor, secondColor);
	}

	public void renderBackground()
	{
		this.drawer.renderBackground();
	}

	public boolean isDrawing()
	{
		return this.drawer.isDrawing();
	}

	public void setDrawing(int value)
	{
		this.drawer.setDrawing(value);
	}

	public void render(int mouseX, int mouseY, float partialTicks)
	{
		// The drawer's list is read again on each pass, so size changes are seen. Each element is
		// cast, so anything that is not a ButtonWrapper throws ClassCastException.
		for (int i = 0; i < this.drawer.getButtons().size(); ++i)
		{
			((ButtonWrapper)this.drawer.getButtons().get(i)).drawButton(mouseX, mouseY);
		}
	}

	public void drawComponent(ItemStack stack, int x, int y)
	{
		this.drawer.drawComponent(stack, x, y);
	}

	public void drawCenteredString(String text, int x, int y)
	{
		this.drawer.drawCenteredString(text, x, y);
	}

	public void drawTooltip(List lines, int x, int y)
	{
		this.drawer.drawTooltip(lines, x, y);
	}

	/**
	 * Looks up the named resource, falling back to "default", and hands it to the game
	 */
	public static void openScreen(String name)
	{
		ResourceLocation location = LivingEntity2.lookup(name);

		if (location == null)
		{
			location = LivingEntity2.lookup("default");
		}

		// The requested name is registered, not "default", so a failed lookup leaves that name
		// mapped to the fallback location.
		LivingEntity2.register(location, name);
		TextureManager.bindTexture(location);
	}

	public static void openNewScreen(String name)
	{
		// There is no lookup or fallback here: each call builds a new ResourceLocation from the
		// raw name.
		ResourceLocation location = new ResourceLocation(name);
		TextureManager.bindTexture(location);
	}

	public void tick()
	{
	}

	public int getScreenWidth()
	{
		return this.drawer.width;
	}

	public int getScreenHeight()
	{
		return this.drawer.height;
	}

	public int getFontHeight()
	{
		return this.drawer.getFontHeight();
	}

	public int getStringWidth(String text)
	{
		return this.drawer.getStringWidth(text);
	}

	public void drawWrappedString(String text, int moveRight, int moveDown, int wrapWidth)
	{
		this.drawer.drawWrappedString(text, moveRight, moveDown, wrapWidth);
	}
	public List splitText(String original, int maxLength)
	{
		return this.drawer.splitText(original, maxLength);
	}

	public void buttonClicked(ButtonWrapper button) {}

	/**
	 * Only constructs the button; render draws it once it has been passed to addButton.
	 */
	public static ButtonWrapper createButton(int id, int x, int y, String text)
	{
		return new ButtonWrapper(id, x, y, text);
	}

	public static ButtonWrapper createLargeButton(int id, int x, int y, int width, int height, String text)
	{
		return new ButtonWrapper(id, x, y, width, height, text);
	}

	public void clearComponents()
	{
		this.drawer.clearComponents();
	}

	public void addButton(ButtonWrapper button)
	{
		this.drawer.addButton(button);
	}

	public List getButtons()
	{
		return this.drawer.getButtons();
	}

	public void removeButton(ButtonWrapper button)
	{
		this.drawer.removeButton(button);
	}

	/**
	 * TextField2's four-argument constructor takes its font renderer from
	 * GameClient.getInstance(). The field is not added to the button list, so render does not draw
	 * it.
	 */
	public TextField2 createTextField(int x, int y, int width, int height)
	{
		return new TextField2(x, y, width, height);
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {}

	public void mouseEvent() {}

	public void onMouseEvent() {}

	public void mouseReleased(int x, int y, int eventButton) {}

	public void mouseDragged(int x, int y, int clickedMouseButton, long timeSinceLastClick) {}

	public void keyPressed(char typedChar, int keyCode) {}

	public void confirmResult(boolean result, int id) {}

	public static String translate(String key)
	{
		return Translations.translate(key);
	}

	public static String format(String key, Object ... args)
	{
		return Translations.format(key, args);
	}

	public ServerWrapper createStub()
	{
		// Each call builds a new wrapper around whichever server the GameClient singleton returns
		// at that moment.
		return new ServerWrapper(GameClient.getInstance().getServer());
	}

	public void removed() {}

}
