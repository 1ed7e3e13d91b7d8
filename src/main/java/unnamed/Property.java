/*
 * A named, persisted entry with a string value, an enabled flag and start and end times, all
 * stored as given without checks.
 */
package unnamed;

public class Property
{
    @Saved
    public String name;
    @Saved
    public String value;
    @Saved
    private boolean enabled;
    @Saved
    private long startTime;
    @Saved
    private long endTime;

    public Property(String name)
    {
        this.name = name;
    }

    public void setEnabled(boolean e)
    {
        enabled = e;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long l)
    {
        startTime = l;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setEndTime(long e)
    {
        endTime = e;
    }

    /**
     * A null value is replaced with an empty string and stored, so this never returns null.
     */
    public String getValue() {
        if(value == null) value = "";
        return value;
    }

    public long getEndTime()
    {
        return endTime;
    }
}
