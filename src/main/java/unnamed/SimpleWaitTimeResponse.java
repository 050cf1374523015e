/*
 * Holds one fixed wait in milliseconds and returns it from getNextRequestWaitMillis.
 */
package unnamed;

final class SimpleWaitTimeResponse extends WaitTimeResponse {
    private final long nextRequestWaitMillis;

    SimpleWaitTimeResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }
}
