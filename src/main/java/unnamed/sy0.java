package unnamed;

// Success listener of a PendingTask: gets the task's result.
public interface sy0<T> {

    void onSuccess(T result);
}
