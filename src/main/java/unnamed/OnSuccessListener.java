package unnamed;

// Success listener of a PendingTask: gets the task's result.
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
