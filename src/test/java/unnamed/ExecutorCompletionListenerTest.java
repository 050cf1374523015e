/*
 * ExecutorCompletionListener hands its continuation to the given executor, writes the
 * continuation's value into the output source, and records a thrown exception as that source's
 * failure.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ExecutorCompletionListenerTest {

    @Test
    public void continuationRunsOnExecutorAndCompletesSource() {
        ResultCompletionSource<String> done = new ResultCompletionSource<>();
        done.setResult("x");
        List<Runnable> executor = new ArrayList<>();
        List<Integer> results = new ArrayList<>();
        ResultCompletionSource<Integer> out = new ResultCompletionSource<>();
        out.addOnSuccessListener(results::add);
        // executor::add only queues the task, so nothing completes until the test runs it;
        // afterwards the output is complete and rejects a second result.
        new ExecutorCompletionListener<String, Integer>(executor::add, t -> t == done ? 7 : 0, out).onComplete(done);
        assertTrue(results.isEmpty());
        executor.get(0).run();
        assertEquals(Collections.singletonList(7), results);
        assertThrows(IllegalStateException.class, () -> out.setResult(8));

        IOException boom = new IOException("boom");
        ResultCompletionSource<Integer> failed = new ResultCompletionSource<>();
        // Runnable::run executes inline; the thrown IOException becomes the output's failure, and
        // a success listener added later never fires.
        new ExecutorCompletionListener<String, Integer>(Runnable::run, t -> { throw boom; }, failed).onComplete(done);
        assertSame(boom, failed.getException());
        failed.addOnSuccessListener(results::add);
        assertEquals(1, results.size());
    }
}
