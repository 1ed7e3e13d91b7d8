/*
 * Adds a creation time, a source, an expiry and a reason to a profile entry. It is built from
 * values or from a JSON object, and written back to JSON with dates in one shared format.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An entry with when it was made, by whom, until when it holds and why (source and reason may be
 * null). With no expiry date it holds forever; a date that does not parse reads as none.
 */
public class DatedProfileEntry extends ProfileEntry {
    /**
     * SimpleDateFormat is not thread-safe, so every parse and format here locks on this shared
     * instance.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

    public final Date created;
    public final String source;
    public final Date expires;
    public final String reason;

    public DatedProfileEntry(Object value, Date created, String source, Date expires, String reason) {
        super(value);
        // A null creation date becomes the current time, so created is never null.
        this.created = created == null ? new Date() : created;
        this.source = source;
        this.expires = expires;
        this.reason = reason;
    }

    public DatedProfileEntry(Object value, JsonObject json) {
        super(value, json);
        Date createdDate = parseDate(json, "created");
        this.created = createdDate == null ? new Date() : createdDate;
        this.source = json.has("source") ? json.get("source").getAsString() : null;
        this.expires = parseDate(json, "expires");
        this.reason = json.has("reason") ? json.get("reason").getAsString() : null;
    }

    private static Date parseDate(JsonObject json, String key) {
        if (!json.has(key)) {
            return null;
        }
        try {
            synchronized (DATE_FORMAT) {
                return DATE_FORMAT.parse(json.get(key).getAsString());
            }
        } catch (ParseException e) {
            // A value that does not parse, such as the "forever" that writeJson writes for no
            // expiry, gives null, which reads as never expiring.
            return null;
        }
    }

    @Override
    boolean isExpired() {
        // Expired only once the expiry moment has passed; a null expiry never expires.
        return this.expires != null && this.expires.before(new Date());
    }

    @Override
    public void writeJson(JsonObject json) {
        synchronized (DATE_FORMAT) {
            json.addProperty("created", DATE_FORMAT.format(this.created));
            if (this.source != null) {
                json.addProperty("source", this.source);
            }
            // Expiry is always written, as "forever" when null, while source and reason are left
            // out when null.
            json.addProperty("expires", this.expires == null ? "forever" : DATE_FORMAT.format(this.expires));
        }
        // Kept outside the lock because it does not use the date format.
        if (this.reason != null) {
            json.addProperty("reason", this.reason);
        }
    }
}
