package unnamed;

// Told when a task has completed, successfully or not.
interface TaskCompleteListener<TResult> {

    void onComplete(PendingTask<TResult> task);
}
