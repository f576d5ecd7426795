/*
 * A touch region whose bounds come from its target's position and layout size.
 */
package unnamed;

public final class Hotspot {

    Movable target;

    public Hotspot(Movable target) {
        this.target = target;
    }
}
