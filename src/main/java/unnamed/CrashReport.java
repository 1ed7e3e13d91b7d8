/*
 * Collects a crash description, the throwable behind it and an ordered list of detail categories,
 * and renders them together as one text report. Callers add categories through makeCategory and
 * fill the returned category. getCompleteReport then writes the description, a blank line, the
 * cause's stack trace and each category in the order it was made.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * What went wrong, when and where: a description, the throwable, and named categories of detail.
 */
public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    /**
     * Takes the throwable first, unlike the constructor, and passes both on unchanged.
     */
    public static CrashReport create(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    public String getDescription() {
        return this.description;
    }

    public Throwable getThrowable() {
        return this.cause;
    }

    public CrashReportCategory makeCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        // The category is kept by reference, so sections added to it after this call still show in
        // the report.
        this.categories.add(category);
        return category;
    }

    /** The description, the stack trace and every category, as text. */
    public String getCompleteReport() {
        StringWriter trace = new StringWriter();
        // Needs a non-null cause, since its stack trace is printed into the string writer here.
        this.cause.printStackTrace(new PrintWriter(trace));
        StringBuilder builder = new StringBuilder("Description: ").append(this.description).append("\n\n").append(trace);
        for (CrashReportCategory category : this.categories) {
            builder.append('\n');
            category.appendTo(builder);
        }
        return builder.toString();
    }
}
