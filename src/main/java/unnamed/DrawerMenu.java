/*
 * Each Item pairs a numeric id with display text and an icon value; all fields stay public and
 * mutable.
 */
package unnamed;

/** The drawer menu's entries. */
public class DrawerMenu {
    public static class Item {
        public int id;
        public String text;
        public int icon;

        public Item(int id, String text, int icon) {
            this.id = id;
            this.text = text;
            this.icon = icon;
        }
    }
}
