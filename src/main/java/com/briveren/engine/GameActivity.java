/*
 * Base activity that holds the GameEngine and forwards lifecycle calls to it: onInit resumes the
 * engine and onPause pauses it once a subclass has assigned it. loadResources installs the event
 * handler as the engine listener, runs the subclass's onStart and then syncs the engine clock.
 * onKeyEvent filters keys before handing them to handleKey.
 */
package com.briveren.engine;

import android.app.Activity;

import unnamed.ResourceReleaser;
import unnamed.ByteUtils;
import unnamed.Callback;
import unnamed.GameEngine;
import unnamed.GameEventHandler;
import unnamed.Hotspot;
import unnamed.Message;
import unnamed.SceneTypeA;
import unnamed.SceneTypeB;
import unnamed.Actor;
import unnamed.Scene;

public class GameActivity extends Activity {

	public static GameActivity instance;	
	
	static {
		GameActivity.class.getName();
	}
	
    public void onStart() {
	}
    
    public void onStop(){}

	public void onUpdate() {}
	
	public void update(long elapsedTime) {}
	
	public void onPointerPressed(int x, int y) {}
	
	public final void onInit() {
		super.onInit();
		if (engine != null)
		{
			engine.onResume();
		}
	}
	
	public static void onEnter() {}
	public static void onExit() {}
	public static void onReset() {}
	
	public void onPause() {
		super.onPause();
		if(engine != null) {
			engine.onPause();
		}		
	}	

	public void onCreate(ByteUtils icicle) {
		super.onCreate(icicle);
		instance = this;
	}

	public final void loadResources() {
		System.out.println("doLoading"); 

		engine.setListener(eventHandler);		
		onStart();
		engine.syncClock();
	
		System.gc();
	}	

	public boolean shouldShowMenu() {
		return false;
	}	

	public void onItemSelected(Scene screen, Actor item) {}
	
	public boolean loaded;
	public GameEngine engine;
	
	/**
	 * Two entries, reachable from outside only through the static getKeyStates.
	 */
	private boolean[] keyStates;

	public static boolean[] getKeyStates(GameActivity activity) {
		return activity.keyStates;
	}
	
	/**
	 * Returns true without handling the key while no engine instance exists or while the engine is
	 * active. With a scene shown and key 2, activateParent is tried first. If it returns false,
	 * shouldShowMenu decides, and a false result falls back to the parent's false. shouldShowMenu
	 * is evaluated only in that case, so its side effects happen only then.
	 */
	public final boolean onKeyEvent(int keyCode, Message msg) {				
		if (GameEngine.getInstance() == null || GameEngine.getInstance().isActive()) {						
			return true;									
		}
		
		if (engine.getScene() == null || keyCode != 2 || engine.getScene().activateParent() || shouldShowMenu()) {
			return handleKey(keyCode, msg);
		}				
		
		return super.onKeyEvent(keyCode, msg);
	}
	
    public boolean handleKey(int keyCode, Message msg) {						
		return false;
	}
    
	public static void onDestroyResources() {}
	

	public Hotspot touchedHotspot;	
	/////////////////////LOADING RES
	private Callback eventHandler;

	public GameActivity() {		
		new ByteUtils();
		keyStates = new boolean[2];
		new ResourceReleaser(this);
		eventHandler = new GameEventHandler(this);
		new SceneTypeA();
		new SceneTypeB();
	}	
}
