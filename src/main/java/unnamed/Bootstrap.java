package unnamed;

public final class Bootstrap {
    /**
     * Creates BootstrapTarget so that its static initializer runs.
     */
    public Bootstrap() {
        new BootstrapTarget();
    }
}
