/*
 * Wraps a StorageEntry for sorting, and its getters forward to it under different names. For
 * example, getCount returns the kind's id, getSizeKey the modified time and getTimeKey the size.
 */
package unnamed;

public class SortableEntry implements Comparable
{
	public StorageEntry info;

	public SortableEntry(StorageEntry entry)
	{
		this.info = entry;
	}

	public int getCount()
	{
		return this.info.getKind().getId();
	}

	public String getName()
	{
		return this.info.getKey();
	}

	public boolean isActive()
	{
		return this.info.isDirectory();
	}

	public boolean isLocked()
	{
		return this.info.isReadOnly();
	}

	public boolean isPrivate()
	{
		return this.info.isHidden();
	}

	public String getDescription()
	{
		return this.info.getTitle();
	}

	public long getSizeKey()
	{
		return this.info.getModifiedTime();
	}

	public int compareEntry(StorageEntry other)
	{
		return this.info.compareByTime(other);
	}

	public long getTimeKey()
	{
		return this.info.getSize();
	}

	/**
	 * Orders by descending modified time, then by name
	 */
	public int compareSortable(SortableEntry other)
	{
		// Example: modified times 200 and 100 give -1, so the newer entry sorts first. Equal times
		// fall back to key order, so "a" comes before "b".
		return this.info.getModifiedTime() < other.getSizeKey() ? 1 : (this.info.getModifiedTime() > other.getSizeKey() ? -1 : this.info.getKey().compareTo(other.getName()));
	}

	@Override
	public int compareTo(Object other)
	{
		// The cast is unchecked, so comparing against any other type throws ClassCastException.
		return this.compareSortable((SortableEntry)other);
	}
}
