/*
 * Each get call asks the held helper for its writable database; nothing is cached here, so whether
 * the same object comes back depends on the helper.
 */
package unnamed;

/**
 * Adapts DatabaseOpenHelper to ValueProvider.
 */
final class DatabaseSupplier implements ValueProvider<Object> {
    private final DatabaseOpenHelper openHelper;

    private DatabaseSupplier(DatabaseOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static ValueProvider<Object> create(DatabaseOpenHelper openHelper) {
        return new DatabaseSupplier(openHelper);
    }

    @Override
    public Object get() {
        return this.openHelper.getWritableDatabase();
    }
}
