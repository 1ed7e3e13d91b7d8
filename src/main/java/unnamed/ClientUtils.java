/*
 * Static helpers for the game client: text filters and number checks, date and duration
 * formatting, JSON file loading, scissor and textured-quad drawing, interpolation, and lookups on
 * the current player, its connection and item stacks. Nothing is kept between calls except three
 * SimpleDateFormat instances that every date method shares. Both filters let null or empty text
 * through, so blank input always passes.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.base.Predicate;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class ClientUtils {

    /**
     * Empty text passes, otherwise only an optional minus sign and digits; there is no
     * range check, so values beyond int still pass.
     */
    public static final Predicate<String> plainIntegerFilter = text -> {
        if (Strings.isNullOrEmpty(text))
            return true;
        else
            return text.matches("^-?\\d+$");
    };

    /**
     * Empty text passes; otherwise the regex allows only an optional minus and digits, and isByte
     * then limits the value to -128..127. For example "127" and "-128" pass and "200" fails. "+5"
     * fails at the regex even though Byte.parseByte would accept it.
     */
    public static final Predicate<String> byteStringFilter = text -> {
        if (Strings.isNullOrEmpty(text))
            return true;
        else
            return text.matches("^-?\\d+$") && isByte(text);
    };

    /**
     * These formatters are shared by every call of the date methods below and use the default
     * locale and time zone, so E gives that locale's short day name.
     */
    private static final SimpleDateFormat dayTimeFormat = new SimpleDateFormat("E HH:mm");
    private static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM.yyyy");

    /**
     * Registers the same listener on EventBus2 and on the FML common bus, so handlers subscribed
     * through either bus reach it.
     */
    public static void registerEvents(Object listener) {
        EventBus2.bus.register(listener);
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(listener);
    }

    /**
     * Attaches a new empty DataComponent when the stack has none, so callers need no separate
     * missing-tag case.
     */
    public static DataComponent getOrCreateData(ItemStack stack) {
        if (!stack.hasTagCompound()) {
            stack.setTagCompound(new DataComponent());
        }
        return stack.getTagCompound();
    }

    public static JsonObject readJsonFile(File file) throws JsonIOException, JsonSyntaxException, IOException {
        JsonParser parser = new JsonParser();
        // The path becomes a file: URL and is read as UTF-8. The cast needs the top-level JSON
        // value to be an object; an array or primitive there fails with ClassCastException.
        InputStream stream = (new URL("file:" + file.getPath())).openStream();
        return (JsonObject)parser.parse(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    /**
     * The range is checked, so "2147483648" fails here although it is all digits, while
     * plainIntegerFilter passes it.
     */
    public static boolean isInteger( String input ) {
        try {
            Integer.parseInt( input );
            return true;
        }
        catch( NumberFormatException e ) {
            return false;
        }
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including "NaN", "Infinity" and forms such as
     * "1e3".
     */
    public static boolean isDouble( String input ) {
        try {
            Double.parseDouble( input );
            return true;
        }
        catch( NumberFormatException e ) {
            return false;
        }
    }

    public static boolean isLong( String input ) {
        try {
            Long.parseLong( input );
            return true;
        }
        catch( NumberFormatException e ) {
            return false;
        }
    }

    public static boolean isShort(String input) {
        try {
            Short.parseShort(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isByte(String input) {
        try {
            Byte.parseByte(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFloat(String input) {
        try {
            Float.parseFloat(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String currentDate() {
        return dateFormat.format(System.currentTimeMillis());
    }

    public static String formatDate(long timestamp) {
        return dateFormat.format(timestamp);
    }

    public static String currentDayTime() {
        return dayTimeFormat.format(System.currentTimeMillis());
    }

    public static String formatMinutesSeconds(long timestamp) {
        return minuteSecondFormat.format(timestamp);
    }

    /**
     * Hours are the whole hours of the span and minutes are the remainder, with Russian unit
     * labels. For example 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, printed "01 ч. 30
     * мин.".
     */
    public static String formatHoursMinutes(long timestamp) {
        return String.format("%02d ч. %02d мин.", timestamp / 3600000, (timestamp / 60000) % 60);
    }

    /**
     * Durations above one hour use hours and minutes, the rest minutes and seconds. Hours do not
     * wrap, e.g. 25 hours prints as 25, and no time zone is applied.
     */
    public static String formatDuration(long timestamp) {
        if (timestamp > 3600000) {
            return formatHoursMinutes(timestamp);
        } else {
            // For example 125,000 ms gives 125000 / 60000 % 60 = 2 minutes and 125 % 60 = 5
            // seconds, printed "02:05".
            return String.format("%02d:%02d", (timestamp / 60000) % 60, (timestamp / 1000) % 60);
        }
    }

    public static List getEntityList() {
        return PortalManager.getInstance().getPlayerList().players;
    }

    /**
     * Looks up java.awt.Desktop by reflection at call time. A missing class, an unsupported
     * platform or a malformed URL is printed and swallowed, never thrown to the caller.
     */
    public static void openBrowser(String _url) {
        try {
            Class classDesktop = Class.forName("java.awt.Desktop");
            Object objDesktop = classDesktop.getMethod("getDesktop").invoke(null);
            classDesktop.getMethod("browse", URI.class).invoke(objDesktop, new URI(_url));
        }
        catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * x, y, w and h are in window pixels with y measured from the top, as the screens' clip boxes
     * are. GL measures y from the bottom, e.g. height 480, y 10, h 20 gives glY 480 - 10 - 20 = 450.
     */
    public static void glScissor(int x, int y, int w, int h) {
        GameClient game = GameClient.getInstance();
        GL11.glScissor(x, game.displayHeight - h - y, w, h);
    }

    public static float lerp(float from, float to, float alpha) {
        return from * (1 - alpha) + to * alpha;
    }

    /**
     * Takes the shorter way round by first wrapping the difference into -180..180. For example,
     * from 350 to 10 the difference -340 wraps to 20, so t 0.5 returns 360; the result is not
     * wrapped back into 0..360.
     */
    public static float lerpAngle(float from, float to, float t) {
        float difference = to - from;
        while(difference < -180)
            difference += 360;
        while(difference > 180)
            difference -= 360;
        return from + difference * t;
    }

    /**
     * Formats with English grouping commas, then swaps them for dots, so 1234567 becomes
     * "1.234.567" and -1234 becomes "-1.234".
     */
    public static String formatThousands(long value) {
        return String.format(Locale.ENGLISH, "%,d", value).replace(',', '.');
    }

    /**
     * Scans the connection's player info list for an exact, case-sensitive name match, returning
     * false when nobody matches.
     */
    public static boolean isPlayerOnline(String username) {
        for (PlayerInfo playerInfo : GameClient.getInstance().player.connection.playerInfos) {
            if (playerInfo.name.equals(username)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from the cached name and lets a MetroItem supply its own. It falls back to the cached
     * name when that comes back null, empty or as the literal text "null".
     */
    public static String getDisplayName(ItemStack itemStack) {
        final Item item = itemStack.getItem();
        String itemName = itemStack.getCachedDisplayName();
        if (item instanceof MetroItem) {
            itemName = ((MetroItem)item).getItemDisplayName(itemStack);
        }
        if (itemName == null || itemName.isEmpty() || "null".equals(itemName)) {
            itemName = itemStack.getCachedDisplayName();
        }
        return itemName;
    }

    public static PlayerEntity2 getPlayerInventory() {
        return GameClient.getInstance().player;
    }

    /**
     * srcX, srcY, width and height are in texture pixels and are divided by the texture size to
     * give UVs; for example srcX 16 on a 256-wide texture is u 0.0625. width and height also size
     * the quad, so the region draws at one unit per texel. The corners go (x, y+height), (x+width,
     * y+height), (x+width, y), (x, y), all at z 0.
     */
    public static void drawTexturedRect(final float x, final float y, final float srcX, final float srcY, final float width, final float height, final float texWidth, final float texHeight) {
        final float scaleX = 1.0f / texWidth;
        final float scaleY = 1.0f / texHeight;
        final BufferBuilder wr = Tessellators.getBuffer();
        wr.startDrawingQuads();
        wr.addVertexWithUV(x, y + height, 0.0, srcX * scaleX, (srcY + height) * scaleY);
        wr.addVertexWithUV(x + width, y + height, 0.0, (srcX + width) * scaleX, (srcY + height) * scaleY);
        wr.addVertexWithUV(x + width, y, 0.0, (srcX + width) * scaleX, srcY * scaleY);
        wr.addVertexWithUV(x, y, 0.0, srcX * scaleX, srcY * scaleY);
        wr.draw();
    }

    /**
     * Negative bindings are read as mouse buttons: -100 is button 0.
     */
    public static boolean isKeyDown(final int binding) {
        return (binding < 0) ? Mouse.isButtonDown(binding + 100) : Keyboard.isKeyDown(binding);
    }
}
