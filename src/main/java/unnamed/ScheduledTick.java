/*
 * A pending block tick at a position, ordered by scheduled time, then priority, then creation
 * sequence. Equality and hashing use only position and block, so two ticks for the same block and
 * spot are equal whatever their times.
 */
package unnamed;

public class ScheduledTick implements Comparable
{
    public static long nextSequence = 0L;
    public Block2 block;
    public int x;
    public int y;
    public int z;
    public long scheduledTime;
    public int priority;
    public long sequence;

    public ScheduledTick(int x, int y, int z, Block2 block)
    {
        // A static counter shared by all ticks gives each a rising number, breaking ties in
        // creation order.
        this.sequence = nextSequence++;
        this.x = x;
        this.y = y;
        this.z = z;
        this.block = block;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof ScheduledTick))
        {
            return false;
        }
        else
        {
            ScheduledTick tick = (ScheduledTick)other;
            return this.x == tick.x && this.y == tick.y && this.z == tick.z && Block2.isEqualTo(this.block, tick.block);
        }
    }

    @Override
    public int hashCode()
    {
        return (this.x * 1024 * 1024 + this.z * 1024 + this.y) * 256;
    }

    public ScheduledTick setScheduledTime(long time)
    {
        this.scheduledTime = time;
        return this;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public int compareByTime(ScheduledTick other)
    {
        // Lower priority values come first; two ticks at time 100 with priority 0 run in the order
        // they were created.
        return this.scheduledTime < other.scheduledTime ? -1 : (this.scheduledTime > other.scheduledTime ? 1 : (this.priority != other.priority ? this.priority - other.priority : Long.compare(this.sequence, other.sequence)));
    }

    @Override
    public String toString()
    {
        return Block2.getIdFromBlock(this.block) + ": (" + this.x + ", " + this.y + ", " + this.z + "), " + this.scheduledTime + ", " + this.priority + ", " + this.sequence;
    }

    public Block2 getBlock()
    {
        return this.block;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareByTime((ScheduledTick) o);
    }
}
