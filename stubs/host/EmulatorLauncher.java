package host;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Main;
import org.microemu.device.ui.CommandUI;

/**
 * Stand-in for a touch phone's Back key. MicroEmulator gives a full-screen canvas no command
 * buttons, so this starts its Swing launcher with the game on a 240x320 screen and turns the
 * Escape key into the current screen's BACK command, as the phone's Back key would send it.
 */
public final class EmulatorLauncher {

    public static void main(String[] args) {
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                KeyEvent key = (KeyEvent) event;
                if (key.getID() == KeyEvent.KEY_PRESSED && key.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pressBack();
                }
            }
        }, AWTEvent.KEY_EVENT_MASK);
        Main.main(new String[] {"--resizableDevice", "240", "320", "--logCallLocation", "false",
                "com.briveren.fireworks.Game"});
    }

    public static void pressBack() {
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        if (midlet == null || midlet.getDisplayAccess() == null) {
            return;
        }
        DisplayAccess display = midlet.getDisplayAccess();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getCommandType() == Command.BACK) {
                display.commandAction(command, display.getCurrent());
                return;
            }
        }
    }
}
