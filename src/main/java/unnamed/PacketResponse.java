package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * The reply to a request sent on a {@link PacketChannel}; completes with null when no reply came
 * within the channel's timeout. Actions run on the channel's pool thread.
 */
public class PacketResponse<T> extends CompletableFuture<T> {

    public static <T> PacketResponse<T> of(CompletableFuture<T> future) {
        PacketResponse<T> response = new PacketResponse<>();
        // Copies the outcome, failure included, into a PacketResponse so callers get the action
        // methods.
        future.whenComplete((value, error) -> {
            if (error != null) {
                response.completeExceptionally(error);
            } else {
                response.complete(value);
            }
        });
        return response;
    }

    public void onResponse(Consumer<? super T> action) {
        // Runs only on normal completion, null included; after a failure the action is skipped.
        this.thenAccept(action);
    }

    public void onComplete(Consumer<? super T> action) {
        this.thenAccept(action);
    }

    public void onResult(Consumer<? super T> action) {
        this.thenAccept(action);
    }
}
