/*
 * Tracks the read position over a slice of a byte array and enforces a nested byte limit on it.
 * pushLimit turns a byte count into an absolute limit measured from bufferStart and refuses any
 * limit past the current one. recomputeLimit then clips totalLimit, the effective end, to that
 * limit and keeps the clipped bytes in bufferSizeAfterLimit.
 */
package unnamed;

final class CodedInputReader extends ByteReader {
    private int position;
    private int bufferSizeAfterLimit;
    private int bufferStart;
    private int currentLimit = Integer.MAX_VALUE;
    private int totalLimit;

    CodedInputReader(byte[] buffer, int offset, int length, boolean flag) {
        super();
        this.totalLimit = length + offset;
        this.position = offset;
        this.bufferStart = this.position;
    }

    private final void recomputeLimit() {
        // Hidden bytes are added back first so clipping starts from the true end; with bufferStart
        // 0, end 100 and limit 30, bufferSizeAfterLimit becomes 70 and totalLimit 30.
        this.totalLimit += this.bufferSizeAfterLimit;
        int total = this.totalLimit;
        int span = total - this.bufferStart;
        int limit = this.currentLimit;
        if (span > limit) {
            this.bufferSizeAfterLimit = span - limit;
            this.totalLimit = total - this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    public final int getTotalBytesRead() {
        return this.position - this.bufferStart;
    }

    public final int pushLimit(int byteLimit) throws ProtocolException {
        if (byteLimit >= 0) {
            int newLimit = byteLimit + getTotalBytesRead();
            int oldLimit = this.currentLimit;
            // A limit may only narrow the current one; after 10 bytes read with a limit of 30,
            // pushLimit(25) gives 35 and throws.
            if (newLimit <= oldLimit) {
                this.currentLimit = newLimit;
                recomputeLimit();
                return oldLimit;
            }
            throw ProtocolException.limitExceeded();
        }
        throw ProtocolException.negativeSize();
    }
}
