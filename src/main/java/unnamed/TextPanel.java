package unnamed;

/**
 * Panel that Game keeps for points and bonus texts; it has no members of its own.
 */
public final class TextPanel {
}
