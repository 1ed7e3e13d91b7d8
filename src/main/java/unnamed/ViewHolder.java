/*
 * Keeps one immutable view in an AtomicReference and lets subclasses change it by copy-on-write.
 * Readers take the reference without locking. setValue and update both synchronize on this, so
 * writes are applied one at a time and each one publishes a whole new view.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class ViewHolder<ImmutableView, MutableView>
{
    private final AtomicReference<ImmutableView> value;

    public ViewHolder(@NotNull ImmutableView value)
    {
        // A null initial view is rejected, so getValue never returns null.
        this.value = new AtomicReference<>(Objects.requireNonNull(value));
    }

    @NotNull
    public final ImmutableView getValue()
    {
        return value.get();
    }

    public final void setValue(@NotNull ImmutableView value)
    {
        Objects.requireNonNull(value);
        synchronized (this)
        {
            this.value.set(value);
        }
    }

    // Applies the function to a mutable copy of the current view and publishes the copy as the new view.
    public final <R> R update(@NotNull Function<MutableView, R> function)
    {
        while (true)
        {
            ImmutableView current;
            MutableView mutable;
            R result;
            ImmutableView newValue;
            synchronized (this)
            {
                current = value.get();
                mutable = Objects.requireNonNull(toMutable(current));
                // The function runs under the lock on a private copy. If it throws, nothing is
                // published and the exception reaches the caller.
                result = function.apply(mutable);
                newValue = Objects.requireNonNull(toImmutable(mutable));
                if (!value.compareAndSet(current, newValue))
                {
                    continue;
                }
            }
            return result;
        }
    }

    @NotNull
    protected abstract MutableView toMutable(@NotNull ImmutableView value);

    @NotNull
    protected abstract ImmutableView toImmutable(@NotNull MutableView value);
}
