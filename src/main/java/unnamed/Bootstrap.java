package unnamed;

public final class Bootstrap {
    /**
     * Creates af so that its static initializer runs.
     */
    public Bootstrap() {
        new af();
    }
}
