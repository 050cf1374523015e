package unnamed;

/** Handed in by the caller of RequestHandler. */
interface RequestSession {
}
