package unnamed;

/**
 * Adapts DatabaseOpenHelper to DatabaseStore.Producer.
 */
final class DatabaseSupplier implements DatabaseStore.Producer {
    private final DatabaseOpenHelper openHelper;

    private DatabaseSupplier(DatabaseOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public static DatabaseStore.Producer create(DatabaseOpenHelper openHelper) {
        return new DatabaseSupplier(openHelper);
    }

    @Override
    public Object get() {
        // The helper is asked for a writable database on every get call, not when the supplier is
        // created.
        return this.openHelper.getWritableDatabase();
    }
}
