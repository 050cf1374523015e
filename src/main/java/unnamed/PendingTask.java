package unnamed;

// A task whose result arrives later.
public interface PendingTask<T> {

    // The listener runs once the task succeeds, at once if it already has.
    void a(sy0<T> listener);
}
