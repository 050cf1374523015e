package unnamed;

/**
 * Adapts DatabaseOpenHelper to ValueProvider2.
 */
final class DatabaseSupplier implements ValueProvider2<Object> {
    private final DatabaseOpenHelper openHelper;

    private DatabaseSupplier(DatabaseOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static ValueProvider2<Object> create(DatabaseOpenHelper openHelper) {
        return new DatabaseSupplier(openHelper);
    }

    @Override
    public Object get() {
        // The helper is asked for a writable database on every get call, not when the supplier is
        // created.
        return this.openHelper.getWritableDatabase();
    }
}
