/*
 * Copies a Cursor's rows into a list of string arrays, one array per row sized to the column
 * count.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

final class CursorMapping {
    interface CursorConverter {
        Object apply(Object cursor);
    }

    /** Reads the cursor's remaining rows, each as its columns' values as strings. */
    static List<String[]> mapCursor(Cursor cursor) {
        List<String[]> rows = new ArrayList<>();
        // An exhausted or empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            rows.add(row);
        }
        return rows;
    }
}
