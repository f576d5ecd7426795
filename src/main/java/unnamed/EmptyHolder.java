/*
 * Stateless class; both constructors, the byte one included, do nothing.
 */
package unnamed;

public final class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(byte flag) {
    }
}
