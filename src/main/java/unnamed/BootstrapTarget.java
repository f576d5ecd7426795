package unnamed;

/**
 * Bootstrap creates this class so that its static initializer runs.
 */
public class BootstrapTarget {

    static {
        BootstrapTarget.class.getName();
    }
}
