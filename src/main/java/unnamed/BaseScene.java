package unnamed;

/**
 * Scene with no activity, for scenes built before the engine exists.
 */
public class BaseScene extends Scene {
    public BaseScene() {
        super(null);
    }
}
