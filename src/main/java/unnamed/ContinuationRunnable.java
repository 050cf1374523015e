package unnamed;

// Runs the listener's continuation on the completed task, then completes the listener's source with the
// continuation's result or exception.
final class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {

    private final ExecutorCompletionListener<TResult, TContinuationResult> listener;
    private final PendingTask<TResult> task;

    ContinuationRunnable(ExecutorCompletionListener<TResult, TContinuationResult> listener, PendingTask<TResult> task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        TContinuationResult result;
        try {
            result = listener.continuation.then(task);
        } catch (Exception e) {
            listener.completionSource.setException(e);
            return;
        }
        listener.completionSource.setResult(result);
    }
}
