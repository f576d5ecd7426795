/*
 * Adapts the MIDlet lifecycle to Android-style hooks. The first startApp builds a full-screen
 * GameCanvas, makes it current, calls onCreate with null and only then starts the canvas, so a
 * subclass is set up before the canvas runs. destroyApp stops the canvas. onInit, onPause,
 * onCreate and onKeyEvent are empty defaults for subclasses to override.
 */
package android.app;

import com.nokia.mid.ui.VirtualKeyboard;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ByteUtils;
import unnamed.GameCanvas;
import unnamed.Message;

public class Activity extends MIDlet {     
	private Display display;
	private GameCanvas canvas;

    protected void startApp() {
        if (display == null) {        	
        	display = Display.getDisplay(this);
        	canvas = new GameCanvas();        	
        	canvas.setFullScreenMode(true);        	
        	display.setCurrent(canvas);        	        	
        	onCreate(null);
        	canvas.start();
        }
        
        // This runs on every startApp, including a resume after pause, so the keypad settings are
        // applied again each time the MIDlet becomes active.
        String kbtype = System.getProperty("com.nokia.keyboard.type");
        boolean oneKeyBack = false;

        if (kbtype != null) {
            oneKeyBack = kbtype.equalsIgnoreCase("OnekeyBack");
        }

        if (oneKeyBack) {
            VirtualKeyboard.hideOpenKeypadCommand(true);
            VirtualKeyboard.suppressSizeChanged(true);
        }
        
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    	System.out.println("destroyApp");
        canvas.stop();
    }
    
    public void onInit() {
		
	}

	public void onPause() {
		
	}

	public void onCreate(ByteUtils icicle) {
		
	}
	
    public boolean onKeyEvent(int keyCode, Message msg) {    	    	
    	return false;
    }
}
