package com.nokia.mid.ui;

/**
 * Stand-in for Nokia's VirtualKeyboard device API, which no package registry serves. Only the two
 * members that Activity.startApp calls; a host without Nokia's on-screen keypad has nothing to
 * hide or suppress, so both do nothing.
 */
public class VirtualKeyboard {
    public static void hideOpenKeypadCommand(boolean hide) {
    }

    public static void suppressSizeChanged(boolean suppress) {
    }
}
