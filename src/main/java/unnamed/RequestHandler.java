package unnamed;

/**
 * Handles a pending request within its session.
 */
abstract class RequestHandler {
    abstract void handle(PendingRequest request, RequestSession session, RequestOptions options);
}
