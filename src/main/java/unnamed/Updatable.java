package unnamed;

/**
 * Interface for an object that is updated repeatedly and can report
 * whether it has finished.
 */
public interface Updatable {
    /**
     * Updates the internal state of this object.
     *
     * @param deltaTime the elapsed time passed by the caller
     */
    public abstract void update(float deltaTime);

    /**
     * Checks whether this object has finished.
     *
     * @return true if the object has finished
     */
    public abstract boolean isFinished();
}
