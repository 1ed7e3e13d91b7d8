/*
 * Static helpers for reading files and streams, parsing JSON and numbers with fallbacks instead of
 * exceptions, percentages, random ranges, list conversion, timestamped console logging and player
 * lookups. The stream methods form one chain: copyStream calls copyStreamLong, which passes a
 * 4096-byte buffer through copyStreamBuffered to copyStreamWithBuffer. None of them closes the
 * streams it is given.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class VoipUtils {
    public static final int NONE = -1;
    /**
     * 12-hour clock with no AM/PM marker, so 14:05 prints as 02:05.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm");
    private static final int BUFFER_SIZE = 4096;
    private static final Random RANDOM = new Random();

    /**
     * Any exception, a missing file included, yields the string "ERROR" instead of being thrown.
     */
    public static String readFile(File file) {
        try {
            BufferedReader bufreader = new BufferedReader(new FileReader(file));
            StringBuilder builder = new StringBuilder();
            String separator = System.getProperty("line.separator");
            String currentLine;
            while ((currentLine = bufreader.readLine()) != null) {
                builder.append(currentLine).append(separator);
            }
            // Drops the last character of the final separator. For an empty file the builder is
            // empty, so deleteCharAt(-1) throws and the method returns "ERROR".
            builder.deleteCharAt(builder.length() - 1);
            bufreader.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "ERROR";
        }

    }

    public static List<String> toList(String... strings) {
        // Copying into an ArrayList lets the result grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(strings));
    }

    /**
     * Reads the entire stream into memory and leaves it open.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        copyStream(inputStream, byteBuffer);
        return byteBuffer.toByteArray();
    }

    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        long result = copyStreamLong(in, out);
        // The bytes are fully copied before the check, so -1 still means everything past
        // Integer.MAX_VALUE was written.
        if (result > Integer.MAX_VALUE) return -1;
        return (int) result;
    }

    public static long copyStreamBuffered(InputStream in, OutputStream out, int bufferSize) throws IOException {
        return copyStreamWithBuffer(in, out, new byte[bufferSize]);
    }

    public static long copyStreamLong(InputStream in, OutputStream out) throws IOException {
        return copyStreamBuffered(in, out, BUFFER_SIZE);
    }


    public static long copyStreamWithBuffer(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long byteCount = 0;
        int bytesRead;
        // Loops until read returns -1 at end of stream; the count adds only bytes actually
        // written.
        while (-1 != (bytesRead = in.read(buffer))) {
            out.write(buffer, 0, bytesRead);
            byteCount += bytesRead;
        }
        return byteCount;
    }

    public static boolean isJsonObject(String string) {
        try {
            // getAsJsonObject throws for arrays and primitives, so "[1]" gives false and "{}"
            // gives true; malformed or null input also ends in false.
            return new JsonParser().parse(string).getAsJsonObject() != null;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static EntityPlayerMP asPlayerMPOrNull(PlayerEntity2 entityPlayer) {
        if (entityPlayer instanceof EntityPlayerMP) return (EntityPlayerMP) entityPlayer;
        return null;
    }

    public static EntityPlayerMP findPlayerMPByName(String name) {
        return null;
    }



    public static EntityPlayerMP findPlayerMPById(int clientPlayerId) {
        return null;
    }


    public static double percent(double part, double total) {
        // percent(1, 4) = 25.0; a zero total gives Infinity or NaN instead of an exception.
        return part * 100 / total;
    }

    public static float percentFloat(float part, float total) {
        return part * 100 / total;
    }

    public static int percentInt(int part, int total) {
        // Integer division truncates, so percentInt(1, 3) = 33. A total of 0 throws
        // ArithmeticException, and a part above 21474836 overflows part * 100.
        return part * 100 / total;
    }

    public static double randomDouble(double min, double max) {
        if (max <= min) throw new IllegalArgumentException("max must be greater than min");
        // The result lies in [min, max) because nextDouble stays below 1.
        return min + (max - min) * RANDOM.nextDouble();
    }

    public static int randomInt(int min, int max) {
        if (max <= min) throw new IllegalArgumentException("max must be greater than min");
        // Both bounds are inclusive: randomInt(1, 3) calls nextInt(3), giving 0–2, then adds 1.
        // min == max is rejected.
        return RANDOM.nextInt((max - min) + 1) + min;
    }

    public static int scale(double v, double valueMax, double scaleMax) {
        // Truncates toward zero: scale(5, 10, 255) = 127.5, returned as 127.
        return (int) (v * scaleMax / valueMax);
    }


    public static DataComponent getOrCreateData(ItemStack stack) {
        // Attaches a new DataComponent only when the stack has none, then returns what getData
        // gives back.
        if (stack.getData() == null) stack.setData(new DataComponent());
        return stack.getData();
    }

    public static boolean parseBoolSafe(String s) {
        try {
            // True only for "true" in any letter case; null or "yes" give false.
            return Boolean.parseBoolean(s);
        } catch (Exception e) {
            return false;
        }
    }

    public static int parseIntSafe(String s) {
        try {
            // Null or malformed input gives 0, the same as a real "0"; "12a" gives 0.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDoubleSafe(String s) {
        try {
            // Null or unparsable text gives 0.0.
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String[] toArray(List<String> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) array[i] = list.get(i);
        return array;
    }

    public static void log(String string) {
        // Prints a line such as "[02:05] [VOIPCHAT] text", ended by the platform separator from
        // %n.
        System.out.printf("[%s] [%s] %s%n", TIME_FORMAT.format(new Date()), "VOIPCHAT", string);
    }

    public static String getPlayerName(int id) {
        // Looks the id up in the client's current world; an id with no entity returns null.
        Entity entity = GameClient.getInstance().world.getEntityById(id);
        if (entity == null) return null;
        return entity.getName();
    }

}
