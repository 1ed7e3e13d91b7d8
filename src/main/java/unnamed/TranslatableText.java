/*
 * Builds chat text by filling the key's translated pattern with its arguments, and uses the key
 * itself as the pattern when no translation exists.
 */
package unnamed;

/**
 * Chat text given by a translation key and the arguments the translated pattern fills in.
 */
public class TranslatableText extends ChatComponent {
    public final String key;
    public final Object[] args;

    public TranslatableText(String key, Object... args) {
        super(key);
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public String getComponentText() {
        Object[] values = new Object[this.args.length];
        for (int i = 0; i < values.length; ++i) {
            // Nested components are flattened to their unformatted text before formatting.
            values[i] = this.args[i] instanceof ChatComponent ? ((ChatComponent) this.args[i]).getUnformattedText() : this.args[i];
        }
        String pattern = Translations.hasTranslation(this.key) ? Translations.translate(this.key) : this.key;
        try {
            return String.format(pattern, values);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }
}
