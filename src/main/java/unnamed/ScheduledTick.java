package unnamed;

/**
 * A pending block update, ordered by time, then priority, then creation order.
 */
public class ScheduledTick implements Comparable
{
    /**
     * A global, unsynchronised counter that gives each tick a distinct sequence value.
     */
    public static long nextSequence = 0L;
    public Block2 block;
    public int x;
    public int y;
    public int z;
    public long scheduledTime;
    public int priority;
    public long sequence;

    public ScheduledTick(int var1, int var2, int var3, Block2 var4)
    {
        this.sequence = nextSequence++;
        this.x = var1;
        this.y = var2;
        this.z = var3;
        this.block = var4;
    }

    /**
     * Equality ignores time, priority and sequence, so two ticks for the same block and position
     * are duplicates.
     */
    @Override
    public boolean equals(Object var1)
    {
        if (!(var1 instanceof ScheduledTick))
        {
            return false;
        }
        else
        {
            ScheduledTick var2 = (ScheduledTick)var1;
            return this.x == var2.x && this.y == var2.y && this.z == var2.z && Block2.isEqualTo(this.block, var2.block);
        }
    }

    @Override
    public int hashCode()
    {
        // Built from the position only; coordinates of large size overflow and collide, which only
        // slows lookups.
        return (this.x * 1024 * 1024 + this.z * 1024 + this.y) * 256;
    }

    public ScheduledTick setScheduledTime(long var1)
    {
        this.scheduledTime = var1;
        return this;
    }

    public void setPriority(int var1)
    {
        this.priority = var1;
    }

    public int compareByTime(ScheduledTick var1)
    {
        // Priority is compared by subtraction, which overflows only for extreme values; sequence
        // breaks every remaining tie.
        return this.scheduledTime < var1.scheduledTime ? -1 : (this.scheduledTime > var1.scheduledTime ? 1 : (this.priority != var1.priority ? this.priority - var1.priority : Long.compare(this.sequence, var1.sequence)));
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

    /**
     * Throws ClassCastException for any object other than a ScheduledTick.
     */
    @Override
    public int compareTo(Object o) {
        return this.compareByTime((ScheduledTick) o);
    }
}
