package unnamed;

import java.util.ArrayList;
import java.util.List;

// A task its owner completes: the result or the exception is set once, and a result goes to the success
// listeners.
public class ResultCompletionSource<T> implements PendingTask<T> {

    private final List<OnSuccessListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized void addOnSuccessListener(OnSuccessListener<T> listener) {
        if (!complete) listeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
    }

    public synchronized void setResult(T value) {
        complete();
        result = value;
        for (OnSuccessListener<T> listener : listeners) listener.onSuccess(value);
    }

    public synchronized void setException(Exception e) {
        complete();
        exception = e;
    }

    public synchronized Exception getException() {
        return exception;
    }

    private void complete() {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
    }
}
