package unnamed;

// A task whose result arrives later.
public interface PendingTask<T> {

    // The listener runs once the task succeeds, at once if it already has.
    void addOnSuccessListener(OnSuccessListener<T> listener);
}
