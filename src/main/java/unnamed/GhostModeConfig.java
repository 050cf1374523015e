package unnamed;

/** Whether this build offers ghost mode. */
public class GhostModeConfig {
    public static boolean available = true;
}
