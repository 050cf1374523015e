/*
 * Stateless singleton adapter that casts its argument to an Android Cursor and delegates
 * conversion to CursorMapping.mapCursor.
 */
package unnamed;

import android.database.Cursor;

final class CursorMapper implements CursorMapping.CursorConverter {
    private static final CursorMapper INSTANCE = new CursorMapper();

    private CursorMapper() {
    }

    public static CursorMapping.CursorConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object cursor) {
        // A non-Cursor argument throws ClassCastException.
        return CursorMapping.mapCursor((Cursor) cursor);
    }
}
