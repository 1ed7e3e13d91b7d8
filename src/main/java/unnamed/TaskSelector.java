/*
 * Keeps every goal entry and the subset now running; updateTasks runs once per tick. On a full
 * pass it walks the entries in insertion order, stopping goals that are blocked or done and
 * starting usable ones; on other ticks it only drops running goals that can't continue. Running
 * goals then tick inside a profiler section.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a mob's goals by priority (a lower number comes first). Every third tick it looks for goals
 * to start or stop; the running goals tick every tick.
 */
public class TaskSelector {
    public final List<Entry> entries = new ArrayList<>();
    public final List<Entry> running = new ArrayList<>();
    public final Profiler profiler;
    public int tickCount;
    public int tickRate = 3;

    public TaskSelector(Profiler profiler) {
        this.profiler = profiler;
    }

    public void addGoal(int priority, Goal goal) {
        this.entries.add(new Entry(priority, goal));
    }

    public void addTask(int priority, Goal goal) {
        this.addGoal(priority, goal);
    }

    public void removeGoal(Goal goal) {
        Iterator<Entry> it = this.entries.iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            // Entries match by identity; every one holding this goal is removed, and stop runs
            // only for those that were running.
            if (entry.goal == goal) {
                if (this.running.remove(entry)) {
                    goal.stop();
                }
                it.remove();
            }
        }
    }

    public void updateTasks() {
        // The count increments after the test, so with tickRate 3, calls 0, 3, 6 and so on do the
        // full pass.
        if (this.tickCount++ % this.tickRate == 0) {
            for (Entry entry : this.entries) {
                boolean isRunning = this.running.contains(entry);
                if (isRunning) {
                    // A goal stopped here falls through to the start check and may restart in the
                    // same pass.
                    if (this.canUse(entry) && entry.goal.canContinueToUse()) {
                        continue;
                    }
                    entry.goal.stop();
                    this.running.remove(entry);
                }
                if (this.canUse(entry) && entry.goal.canUse()) {
                    entry.goal.start();
                    this.running.add(entry);
                }
            }
        } else {
            Iterator<Entry> it = this.running.iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (!entry.goal.canContinueToUse()) {
                    entry.goal.stop();
                    it.remove();
                }
            }
        }
        this.startSection("goalTick");
        // A copy is iterated so a goal's tick can change the running list without breaking this
        // loop.
        for (Entry entry : new ArrayList<>(this.running)) {
            entry.goal.tick();
        }
        this.endSection();
    }

    /** A goal may run unless a running goal of higher or equal priority shares a flag with it and cannot be interrupted. */
    private boolean canUse(Entry entry) {
        for (Entry other : this.running) {
            if (other == entry) {
                continue;
            }
            // Example: an entry at priority 2 is blocked by a running goal at 1 or 2 only if their
            // flags overlap, and by one at 3 whenever that goal is not interruptible.
            if (entry.priority >= other.priority) {
                if ((entry.goal.getFlags() & other.goal.getFlags()) != 0) {
                    return false;
                }
            } else if (!other.goal.isInterruptible()) {
                return false;
            }
        }
        return true;
    }

    private void startSection(String name) {
        if (this.profiler != null) {
            this.profiler.startSection(name);
        }
    }

    private void endSection() {
        if (this.profiler != null) {
            this.profiler.endSection();
        }
    }

    public static class Entry {
        public final int priority;
        public final Goal goal;

        public Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
