/*
 * A named group of crash details, written as a header line and then one tab-indented key and value
 * line per section.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named group of details in a crash report.
 */
public class CrashReportCategory {
    private final String name;
    /**
     * Insertion-ordered, so sections print in the order first added; a repeated key replaces the
     * value but keeps its first place.
     */
    private final Map<String, String> sections = new LinkedHashMap<>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    public void addCrashSection(String key, Object value) {
        // String.valueOf turns a null value into the text null.
        this.sections.put(key, String.valueOf(value));
    }

    public void appendTo(StringBuilder builder) {
        builder.append("-- ").append(this.name).append(" --\n");
        for (Map.Entry<String, String> section : this.sections.entrySet()) {
            builder.append("\t").append(section.getKey()).append(": ").append(section.getValue()).append('\n');
        }
    }
}
