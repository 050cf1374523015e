/*
 * A completion listener that does no work in onComplete itself: it wraps itself and the finished
 * task in a ContinuationRunnable and submits that to the stored executor, so the executor decides
 * which thread runs the continuation.
 */
package unnamed;

import java.util.concurrent.Executor;

// Hands the completed task to the continuation on the given executor.
final class ExecutorCompletionListener<TResult, TContinuationResult> implements TaskCompleteListener<TResult> {

    /**
     * Package-private so the runnable, which is given this listener, can read it and
     * completionSource.
     */
    final TaskContinuation<TResult, TContinuationResult> continuation;

    final ResultCompletionSource<TContinuationResult> completionSource;

    private final Executor executor;

    public ExecutorCompletionListener(Executor executor, TaskContinuation<TResult, TContinuationResult> continuation, ResultCompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(PendingTask<TResult> task) {
        executor.execute(new ContinuationRunnable(this, task));
    }
}
