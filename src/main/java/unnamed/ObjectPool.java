/*
 * Vector with stack-style push and indexed pop; the sprite classes pop the last index to reuse
 * their most recently pooled object.
 */
package unnamed;

import java.util.Vector;

public final class ObjectPool extends Vector
{
    public final void push(final Object o) {
        super.addElement(o);
    }
    
    public final boolean remove(final Object o) {
        return super.removeElement(o);
    }
    
    // Removes and returns the element at the given index.
    public final Object pop(final int n) {
        final Object elementAt = super.elementAt(n);
        // Removal is by value, so the first element equal to this one is the one removed.
        super.removeElement(elementAt);
        return elementAt;
    }
    
    public final Object get(final int n) {
        return super.elementAt(n);
    }
    
    public final void clear() {
        super.removeAllElements();
    }
}
