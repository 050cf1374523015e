/*
 * Single-assignment future: one set call stores the value and opens a one-count latch that both
 * get methods wait on.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ValueFuture<T> implements Future<T> {
    private T value;

    private CountDownLatch latch;
    
    public ValueFuture() {
        latch = new CountDownLatch(1);
    }

    /**
     * A second set throws IllegalStateException. Being synchronized keeps the done check and the
     * countdown together.
     */
    public synchronized void set(T value) throws IllegalStateException {
        if (isDone()) {
            throw new IllegalStateException();
        }
        this.value = value;
        latch.countDown();
    }

    /**
     * Cancellation is not supported.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        latch.await();
        return value;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException if the latch is still closed after the wait; otherwise returns
        // the stored value, which may be null.
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return value;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return latch.getCount() == 0;
    }
}
