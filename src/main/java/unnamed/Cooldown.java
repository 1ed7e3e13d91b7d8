/*
 * Holds one cooldown entry (an index, an item stack and an active flag) and computes how long
 * remains until the daily or weekly reset, measured on Moscow wall-clock time.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;

public class Cooldown {
    private int index;
    private ItemStack owner;
    private boolean active;

    public Cooldown(int index, ItemStack owner, boolean active) {
        this.index = index;
        this.owner = owner;
        this.active = active;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ItemStack getOwner() {
        return owner;
    }

    public void setOwner(ItemStack owner) {
        this.owner = owner;
    }

    /**
     * Both instants are converted with the same zero offset, so the difference is just the
     * wall-clock gap. For example, at 22:00 on a Friday both the daily and the weekly result are
     * 7,200,000 ms.
     */
    public long getMillisUntilReset(boolean weekly) {
        LocalTime time = LocalTime.MIDNIGHT;
        LocalDateTime local = LocalDateTime.now(ZoneId.of("Europe/Moscow"));
        // TemporalAdjusters.next skips the current day, so on a Saturday the weekly reset is the
        // following Saturday's midnight, six to seven days away.
        if (weekly) {
            return LocalDateTime.of(local.toLocalDate()
                                         .with(TemporalAdjusters.next(
                                                 DayOfWeek.SATURDAY)),
                                    time)
                                .toInstant(ZoneOffset.ofTotalSeconds(0))
                                .toEpochMilli()
                    - local.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
        } else {
            return LocalDateTime.of(local.toLocalDate(), time).plusDays(1).toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli()
                    - local.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
