package unnamed;

/** The usernames the drawer opens; the support item is off until a name is set and enabled. */
public class AppConfig {
    public static String primaryUsername = "";
    public static String supportUsername = "";
    public static boolean supportEnabled = false;
}
