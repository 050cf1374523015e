package unnamed;

/**
 * Holds four references and hands the last three to the owner's handle only when run is called.
 */
final class ForwardingRunnable implements Runnable {
    private final RequestHandler owner;
    private final PendingRequest request;
    private final RequestSession session;
    private final RequestOptions options;

    private ForwardingRunnable(RequestHandler owner, PendingRequest request, RequestSession session, RequestOptions options) {
        this.owner = owner;
        this.request = request;
        this.session = session;
        this.options = options;
    }

    public static Runnable create(RequestHandler owner, PendingRequest request, RequestSession session, RequestOptions options) {
        return new ForwardingRunnable(owner, request, session, options);
    }

    @Override
    public void run() {
        // The call happens on whatever thread runs this task, not on the thread that created it.
        this.owner.handle(this.request, this.session, this.options);
    }
}
