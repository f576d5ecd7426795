package unnamed;

/**
 * Key event passed with a key code to Activity.onKeyEvent; it carries nothing more.
 */
public final class Message {
}
