package unnamed;

import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * Prefixes each line with the tag and a level; output and formatter can be replaced.
 */
public class Logger2 {

    private final String tag;
    private Consumer<String> output;
    private BiFunction<String, Object[], String> formatter;

    private final static String infoPrefix = " [INFO] ";
    private final static String warningPrefix = " [WARNING] ";
    private static final String errorPrefix = " [ERROR] ";

    public Logger2(String tag) {
        this.output = System.out::println;
        this.formatter = String::format;
        this.tag = "[" + tag + "]";
    }

    /**
     * Установка любого формейтера, который придет в голову
     *
     * @param formatter - формейтер: функция принимает 2 аргумента - строку и vararg объекты, возвращает строку
     * @return - себя
     */
    public Logger2 withFormatter(BiFunction<String, Object[], String> formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * Установка других консьюмеров на вывод сообщения.
     * По умолчанию System.out
     *
     * @param output - консьюмер
     * @return - себя
     */
    public Logger2 withOutput(Consumer<String> output) {
        this.output = output;
        return this;
    }

    public void infof(String message, Object... args) {
        // Formatting uses the current formatter, String.format unless replaced.
        info(formatter.apply(message, args));
    }

    public void warnf(String message, Object... args) {
        warn(formatter.apply(message, args));
    }

    public void errorf(String message, Object... args) {
        error(formatter.apply(message, args));
    }

    public void info(String message) {
        write(infoPrefix, message);
    }

    public void warn(String message) {
        write(warningPrefix, message);
    }

    public void error(String message) {
        write(errorPrefix, message);
    }

    private void write(String prefix, String message) {
        output.accept(tag + prefix + message);
    }
}
