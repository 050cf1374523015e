package unnamed;

/**
 * Handles a pending request within its session.
 */
abstract class RequestHandler {
    abstract void handle(PendingRequest request, RequestSession session, RequestOptions options);

    static void access$8300(RequestHandler owner, PendingRequest request, RequestSession session, RequestOptions options) {
        owner.handle(request, session, options);
    }
}
