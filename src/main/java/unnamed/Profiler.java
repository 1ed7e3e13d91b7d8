/*
 * Times nested named sections. startSection pushes a dotted path and a start time, endSection pops
 * them and adds the elapsed nanos to timings under that path, and getProfilingData reports the
 * direct children of a path as percentages before decaying every total. Nothing is recorded unless
 * enabled is true. When clientSide is false, the tick and chunk spans between fixed section names
 * are also measured.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler {
    public static Logger logger = LogManager.getLogger();
    /**
     * Kept in step with timestampStack: every push and every pop happens on both lists together.
     */
    public List pathStack = new ArrayList();
    public List timestampStack = new ArrayList();

    public boolean enabled;

    public String currentPath = "";

    /**
     * Maps a full dotted path to its accumulated nanoseconds.
     */
    public Map timings = new HashMap();
    public boolean defaultEnabled = true;
    /**
     * Copied from defaultEnabled by the constructor, by reset and by getProfilingData.
     */
    public boolean sectionsEnabled;

    /**
     * A value of zero in a start field means no span is in progress.
     */
    public long tickStartNanos;

    public long tickDurationNanos;

    public long chunkStartNanos;

    public long chunkDurationNanos;

    public boolean clientSide;

    public Profiler(boolean clientSide) {
        this.clientSide = clientSide;
        this.sectionsEnabled = this.defaultEnabled;
        this.tickStartNanos = 0L;
        this.tickDurationNanos = 0L;
        this.chunkStartNanos = 0L;
        this.chunkDurationNanos = 0L;
    }

    public void reset() {
        this.timings.clear();
        this.currentPath = "";
        this.pathStack.clear();
        this.sectionsEnabled = this.defaultEnabled;
    }

    public void startSection(String name) {
        if (!this.clientSide && this.enabled) {
            // The tick span runs from a "tick" section to the next "preRenderErrors" section; a
            // second "tick" while one is running doesn't restart the clock.
            if (this.tickStartNanos == 0L && name.equals("tick")) this.tickStartNanos = System.nanoTime();
            if (this.tickStartNanos != 0L && name.equals("preRenderErrors")) {
                this.tickDurationNanos = System.nanoTime() - this.tickStartNanos;
                this.tickStartNanos = 0L;
            }

            if (this.chunkStartNanos == 0L && name.equals("updatechunks"))
                this.chunkStartNanos = System.nanoTime();
            if (this.chunkStartNanos != 0L && name.equals("terrain")) {
                this.chunkDurationNanos = System.nanoTime() - this.chunkStartNanos;
                this.chunkStartNanos = 0L;
            }
        }

        if (this.sectionsEnabled && this.enabled && this.currentPath != null) {
            // The empty check keeps the first path free of a leading dot, so "root" followed by
            // "tick" gives "root.tick".
            if (!this.currentPath.isEmpty()) this.currentPath = this.currentPath + ".";
            this.currentPath = this.currentPath + name;
            this.pathStack.add(this.currentPath);
            this.timestampStack.add(Long.valueOf(System.nanoTime()));
        }
    }

    public void endSection() {
        if (this.sectionsEnabled && this.enabled) {
            long now = System.nanoTime();
            // Each call must pair with an earlier startSection; on an empty stack, remove(-1)
            // throws IndexOutOfBoundsException.
            long beginTime = ((Long) this.timestampStack.remove(this.timestampStack.size() - 1)).longValue();
            this.pathStack.remove(this.pathStack.size() - 1);
            long time = now - beginTime;

            // currentPath still holds the ended section's full path here, so repeated runs of a
            // section add up under one key.
            if (this.timings.containsKey(this.currentPath) && this.timings.get(this.currentPath) != null) {
                this.timings.put(this.currentPath, ((Long) this.timings.get(this.currentPath)).longValue() + time);
            } else {
                this.timings.put(this.currentPath, Long.valueOf(time));
            }

            // The limit is 100,000,000 ns, or 100 ms; a 150,000,000 ns section logs about 150.0
            // ms.
            if (time > 100000000L) {
                logger.warn(
                        "Something\'s taking too long! \'" + this.currentPath + "\' took aprox " + (double) time / 1000000.0D + " ms");
            }

            // Restores the parent's path, or an empty one once the outermost section has closed.
            this.currentPath = !this.pathStack.isEmpty() ? (String) this.pathStack.get(this.pathStack.size() - 1) : "";
        }
    }

    public List getProfilingData(String profilerName) {
        this.sectionsEnabled = this.defaultEnabled;
        // When sections are off, the result is a single "root" entry at zero. When the profiler is
        // disabled, the result is null.
        if(!this.sectionsEnabled)return new ArrayList(Collections.singletonList(new Profiler.ProfilerResult("root", 0.0D, 0.0D)));
        if (!this.enabled) return null;
        else {
            long rootTime = this.timings.containsKey("root") ? ((Long) this.timings.get("root")).longValue() : 0L;
            // A value of -1 marks a section with no recorded time, so it never raises totalTime
            // below.
            long sectionTime = this.timings.containsKey(profilerName) ? ((Long) this.timings.get(profilerName)).longValue()
                    : -1L;
            ArrayList data = new ArrayList();
            if (profilerName.length() > 0) {
                profilerName = profilerName + ".";
            }

            long totalTime = 0L;
            Iterator profilerTime = this.timings.keySet().iterator();

            while (profilerTime.hasNext()) {
                String profileResult = (String) profilerTime.next();
                // Only direct children count: with the prefix "root.", the key "root.tick" matches
                // but "root.tick.render" does not.
                if (profileResult.length() > profilerName.length() && profileResult.startsWith(profilerName)
                        && profileResult.indexOf(".", profilerName.length() + 1) < 0) {
                    totalTime += ((Long) this.timings.get(profileResult)).longValue();
                }
            }

            // For example, a section of 200 ns with children of 120 and 40 gives specifiedTime 160
            // and totalTime 200. The children get 60% and 20%, and "unspecified" gets 20%.
            float specifiedTime = (float) totalTime;
            if (totalTime < sectionTime) {
                totalTime = sectionTime;
            }

            // rootTime is raised to at least totalTime, so global percentages never divide by a
            // smaller root.
            if (rootTime < totalTime) {
                rootTime = totalTime;
            }

            profilerTime = this.timings.keySet().iterator();

            while (profilerTime.hasNext()) {
                String profileResult = (String) profilerTime.next();
                if (profileResult.length() > profilerName.length() && profileResult.startsWith(profilerName)
                        && profileResult.indexOf(".", profilerName.length() + 1) < 0) {
                    long time = ((Long) this.timings.get(profileResult)).longValue();
                    double percentage = (double) time * 100.0D / (double) totalTime;
                    double globalPercentage = (double) time * 100.0D / (double) rootTime;
                    String childName = profileResult.substring(profilerName.length());
                    data.add(new Profiler.ProfilerResult(childName, percentage, globalPercentage));
                }
            }

            // Let the accumulated timings slowly decay
            Iterator keys = this.timings.keySet().iterator();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Integer division shrinks each total by a thousandth, so 1000 becomes 999. This
                // runs after the percentages are computed, so the current result still uses the
                // undecayed values.
                this.timings.put(key, Long.valueOf(((Long) this.timings.get(key)).longValue() * 999L / 1000L));
            }

            if ((float) totalTime > specifiedTime) {
                data.add(new Profiler.ProfilerResult("unspecified",
                        (double) ((float) totalTime - specifiedTime) * 100.0D / (double) totalTime,
                        (double) ((float) totalTime - specifiedTime) * 100.0D / (double) rootTime));
            }

            // Sorting is by percentage, highest first; ties go in reverse lexical order of name.
            Collections.sort(data);
            // The header is inserted after sorting so that it stays first. Its name is the prefix
            // with the trailing dot, and it counts as 100%.
            data.add(0, new Profiler.ProfilerResult(profilerName, 100.0D, (double) totalTime * 100.0D / (double) rootTime));
            return data;
        }
    }

    public void endStartSection(String name) {
        // Closes the current section and opens a sibling with the given name, but only while
        // sections are enabled.
        if (this.sectionsEnabled) {
            this.endSection();
            this.startSection(name);
        }
    }

    public String getCurrentSection() {
        return this.pathStack.size() == 0 ? "[UNKNOWN]" : (String) this.pathStack.get(this.pathStack.size() - 1);
    }

    public static class ProfilerResult implements Comparable {
        public double percentage;
        public double globalPercentage;
        public String name;

        public ProfilerResult(String name, double percentage, double globalPercentage) {
            this.name = name;
            this.percentage = percentage;
            this.globalPercentage = globalPercentage;
        }

        public int compareResults(Profiler.ProfilerResult otherResult) {
            return otherResult.percentage < this.percentage ? -1
                    : (otherResult.percentage > this.percentage ? 1 : otherResult.name.compareTo(this.name));
        }

        public int getColor() {
            // The color comes from the name's hash, so the same name gets the same color on every
            // call.
            return (this.name.hashCode() & 11184810) + 4473924;
        }

        public int compareTo(Object otherResult) {
            return this.compareResults((Profiler.ProfilerResult) otherResult);
        }
    }
}
