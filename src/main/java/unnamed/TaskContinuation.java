package unnamed;

// Work that follows a completed task and makes a result from it.
interface TaskContinuation<TResult, TContinuationResult> {

    TContinuationResult then(PendingTask<TResult> task) throws Exception;
}
