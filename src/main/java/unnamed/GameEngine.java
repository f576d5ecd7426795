/*
 * Runs one game engine instance that paint drives in two phases: first a loading intro, then
 * updating and drawing each frame. create sets a fixed 240x320 screen and the singleton.
 * initialize must follow; it pauses the clock, which stays frozen until the intro ends and
 * resumeClock runs. Scenes put actor sprites on the top of twelve sprite layers and actor
 * followers in a 25-slot hotspot table, which onTouch hit-tests. Each frame, renderFrame advances
 * the pause-adjusted clock, applies a pending scene exit or switch, updates layers, and draws the
 * overlay and then layers 0 to 11, so layer 11 ends up on top.
 */
package unnamed;

import com.briveren.engine.GameActivity;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameEngine {

	private final static int hotspotCount = 25;
	/**
	 * Fixed table of touch regions where a null slot is free; when the table is full, new
	 * followers are dropped.
	 */
	private final Hotspot[] hotspots = new Hotspot[hotspotCount];
	/**
	 * Loop counters kept as fields: onTouch uses hitIndex, while clearScene and setScene use the
	 * copies on the scene's engine.
	 */
	private int hitIndex;
	private int freeSlot;
	private int scanIndex;
	private int clearIndex;

	private static GameEngine instance;
	private Overlay overlay;
	private SpriteLayer[] spriteLayers;
	private GameActivity activity;
	private Callback listener;

	/**
	 * Game time in milliseconds, computed as wall time minus pausedTotal; renderFrame advances it
	 * only while not paused.
	 */
	private static long clock = 0;

	private boolean active = false;
	private boolean paused = false;
	/**
	 * pausedTotal is subtracted from wall time, and pauseStart holds the clock value when the
	 * pause began.
	 */
	private long pausedTotal = 0;
	private long pauseStart;

	private long elapsed;
	private float shakeTime;
	private float[] shakeOffset = {0.0F, 0.0F};
	private float[][] shakeTable = {{0.0F, 3.0F, 5.0F, 2.0F, -4.0F, 0.0F, 3.0F, 0.0F, -3.0F, -5.0F, -2.0F, 0.0F},
			{3.0F, 2.0F, -2.0F, -3.0F, 0.0F, 3.0F, 5.0F, 0.0F, -2.0F, 4.0F, 0.0F, -3.0F}};

	private int touchX;
	private int touchY;


	private Scene currentScene = null;

	public static float aspectRatio;

	public static int screenWidth;

	public static int screenHeight;

	public static int halfWidth;

	private static int loadedCount;

	private static int totalCount;

	/**
	 * Fraction of resources loaded; it is 0 when nothing has been counted.
	 */
	public static float loadProgress;

	/**
	 * Milliseconds between the two latest frames, passed to every layer and transition update; it
	 * stays 0 on the first frame.
	 */
	private static long frameDelta;
	private long lastFrameTime;

	private int introFrames;
	/**
	 * introState is 0 before the first paint, 1 while EngineStarter loads resources, 2 while
	 * atlases load and 4 when done; introFrames counts the atlases loaded.
	 */
	private int introState;

	private Image background;

	static
	{
		GameEngine.class.getName();
	}

	public static float getDefaultScale() {
		return 0;
	}

	/**
	 * Undoes setScene for the current scene: each actor's sprite is killed and swept from layer
	 * 11, and every hotspot slot holding its follower is emptied. Hotspot does not override
	 * equals, so slots match by identity. The scene gets no callback; currentScene just becomes
	 * null.
	 */
	private void clearScene()
	{
		if (currentScene != null)
		{

			for (int i = 0; i < currentScene.actors.size(); i++) {

				Actor actor = (Actor) currentScene.actors.get(i);
				GameEngine engine = currentScene.engine;
				actor.scene = currentScene;

				if (actor.sprite != null)
				{
					engine.removeSprite(actor.sprite, 11);
				}
				// remove the follower from the hotspots if present
				if (actor.follower != null)
				{
					Hotspot hotspot = actor.follower ;
					engine.clearIndex = 0;

					while (engine.clearIndex < hotspotCount) {
						if ((engine.hotspots[engine.clearIndex] != null ) && engine.hotspots[engine.clearIndex].equals(hotspot) ) {
							engine.hotspots[engine.clearIndex] = null;
						}
						engine.clearIndex++;
					}
				}

			}

		}
		currentScene = null;

	}

	/**
	 * Scene flags are reset first so the next frame does not switch away at once. Sprites go to
	 * layer 11 and followers into free hotspot slots. enterTransition.trigger and onEnter run last.
	 */
	public final void setScene(Scene scene)
	{
		currentScene = scene;

		scene.paused = false;
		scene.parentActive = false;
		scene.hasChild = false;

		// add scene sprites to engine
		for (int i = 0; i < scene.actors.size(); i++) {

			Actor actor = (Actor) scene.actors.get(i);
			// The engine is read from the scene, so the scene's engine field must be set before
			// setScene.
			GameEngine engine = scene.engine;
			actor.scene = scene;

			if (actor.sprite != null) {
				actor.sprite.show();

				engine.addSprite(actor.sprite, 11);

			}

			// add follower to hotspots if present
			if (actor.follower != null) {
				Hotspot hotspot = actor.follower ;
				// The scan keeps the last null slot it finds, so followers fill from index 24
				// downward; with slots 0 to 2 taken, a new follower lands in 24.
				engine.freeSlot = -1;
				engine.scanIndex = 0;
				while (engine.scanIndex < hotspotCount) {
					if (engine.hotspots[engine.scanIndex] == null) {
						engine.freeSlot = engine.scanIndex;
					}

					engine.scanIndex++;
				}
				// With all 25 slots taken the follower is not registered, so onTouch can never
				// reach its actor.
				if (engine.freeSlot == -1) {
					Log.print("TOO MANY HOTSPOTS");

				}
				else {
					engine.hotspots[engine.freeSlot] = hotspot;

				}
			}
		}


		if (scene.enterTransition != null)
		{
			scene.enterTransition.trigger(scene);
		}
		scene.onEnter();

	}

	public final Scene getScene()
	{
		return currentScene;
	}


	/**
	 * With an exitTransition, that transition decides. Otherwise the scene is marked paused, and
	 * the next frame clears it and runs its exitTask.
	 */
	public final void handleBack()
	{

		if (currentScene != null)
		{
			if (currentScene.exitTransition != null)
			{

				currentScene.exitTransition.trigger(currentScene);
			}
			else
			{

				currentScene.paused = true;

			}

		}
	}

	/**
	 * Records the clock value where the pause began and stops renderFrame from advancing the
	 * clock. A second call while paused only prints a message and keeps the first pauseStart.
	 */
	private void pauseClock() {

		if (paused) {
			// can only pause if not already paused
			System.out.println("new IllegalStateException(Called onPause() in paused state).printStackTrace();");
		}
		else {
			pauseStart = clock;
		}

		paused = true;

	}

	/**
	 * Sets pausedTotal to the wall time since pauseStart, so the clock picks up where it stopped.
	 * Example: paused at clock 10000 with pausedTotal 0 and resumed at wall time 13000 gives
	 * pausedTotal 3000, so the clock reads 10000 again at that moment.
	 */
	private void resumeClock() {

		if (paused) {
			pausedTotal = System.currentTimeMillis() - pauseStart;
		}

		paused = false;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setListener(Callback listener) {
		this.listener = listener;
	}

	public static GameEngine getInstance() {
		return instance;
	}

	/**
	 * Fixes the screen at 240 by 320, so halfWidth is 120. It replaces any earlier instance and
	 * sets active, so the next paint starts the intro.
	 */
	public static GameEngine create(GameActivity activity) {
		screenWidth = 240;
		screenHeight = 320;
		halfWidth = screenWidth >> 1;

		Log.print("Engine created");

		instance = new GameEngine(activity);
		instance.active = true;
		return instance;
	}

	/**
	 * All twelve layers are built up front because addSprite, removeSprite and renderFrame index
	 * them directly; the clock starts at wall time.
	 */
	private GameEngine(GameActivity activity) {
		this.activity = activity;
		spriteLayers = new SpriteLayer[12];

		for (int i = 0; i < 12; i++) {
			spriteLayers[i] = new SpriteLayer();
		}

		TextureManager.init();

		clock = System.currentTimeMillis();

	}

	/**
	 * Uses the same clock formula as renderFrame, but applies it even while paused.
	 */
	public final void syncClock() {
		clock = System.currentTimeMillis() - pausedTotal;
	}

	/**
	 * DeviceQuirks.devicePatched must be set first, or this throws. With both counters zeroed, the
	 * guard makes loadProgress 0 instead of dividing by zero, and aspectRatio becomes 240/320 =
	 * 0.75. The clock is left paused until the intro ends.
	 */
	public final void initialize() {
		if (!DeviceQuirks.devicePatched) {
			throw new IllegalStateException("DeviceProperty not initialized");
		}
		else {
			loadedCount = 0;
			totalCount = 0;

			loadProgress = totalCount == 0 ? 0f : (float)loadedCount / (float)totalCount;
			aspectRatio = (float)screenWidth / (float)screenHeight;

			Runtime.getRuntime().gc();
			pauseClock();
		}
	}

	public final GameActivity getActivity() {
		return activity;
	}

	public static void onReady() {
	}

	/**
	 * paint calls this once the intro is over; any exception is printed and only ends the current
	 * frame.
	 */
	private void renderFrame(Graphics graphics) {

		try {
			if (!paused) {
				clock = System.currentTimeMillis() - pausedTotal;

			}

			// On the first frame only the start time is recorded, and frameDelta keeps its earlier
			// value, which starts at 0.
			if (lastFrameTime == 0)
			{
				lastFrameTime = clock;
			}
			else
			{
				frameDelta = clock - lastFrameTime;
				lastFrameTime = clock;
			}


			elapsed = 0-getCurrentTime();
			
			if(elapsed>0){
				shakeTime=elapsed/1001f;	
				shakeOffset[0]=(float)Math.sin(shakeTime*Math.PI)*0f*shakeTable[0][(int)Math.floor(shakeTime*shakeTable[0].length)];	
				shakeOffset[1]=(float)Math.sin(shakeTime*Math.PI)*0f*shakeTable[1][(int)Math.floor(shakeTime*shakeTable[1].length)];	
			}
			else{
				shakeOffset[0]=0;
				shakeOffset[1]=0;
			} 
			 

			int k;
			SpriteLayer spriteLayer;

			GameActivity.instance.onUpdate();

			// Layer 0 updates every frame; while a scene is set, only layer 11 also updates, so
			// layers 1 to 10 stand still.
			spriteLayers[0].updateSprites(frameDelta);

			if (currentScene==null) {


				for (k = 1; k < 12; k++) {

					spriteLayer = spriteLayers[k];
					spriteLayer.updateSprites(frameDelta);

				}

				GameActivity.instance.update(frameDelta);

			}
			else {

				// update the top layer
				spriteLayers[11].updateSprites(frameDelta);

				Scene scene = currentScene;

				// Pending changes are checked in this order: exit, then child, then parent, and at
				// most one applies per frame. Actors and transitions update only when none is
				// pending.
				if(scene.paused)
				{
					scene.engine.clearScene();
					// exitTask is nulled after it runs, so it fires only once.
					if (scene.exitTask != null)
					{
						scene.exitTask.execute();
						scene.exitTask = null;
					}

				}
				else if (scene.hasChild && scene.child != null)
				{
					scene.engine.clearScene();
					scene.engine.setScene(scene.child);
				}
				// if this is a child and there is a pending parent
				else if (scene.parentActive && scene.parent != null)
				{
					scene.engine.clearScene();
					scene.engine.setScene(scene.parent);
				}
				else {

					// Example: an actor last touched at clock 5000 stays active through 5100 and
					// is released on the first frame after that; repeated touches keep moving
					// lastTime forward.
					for (int i = 0 ; i < scene.actors.size(); i++)
					{
						Actor actor = (Actor) scene.actors.get(i);
						// release actors that were not touched for 100 ms
						if (actor.active && clock>(actor.lastTime+100)) {
							actor.active=false;
							actor.onUpdate();
							actor.scene.activity.onItemSelected(actor.scene, actor);

						}
					}

					if (scene.enterTransition != null)
					{

						scene.enterTransition.update(frameDelta);
					}
					if (scene.exitTransition != null)
					{
						scene.exitTransition.update(frameDelta);
					}

				}
			}
			// The overlay is drawn before the layers, so every sprite appears above it.
			if (overlay != null) {
				overlay.render(graphics);
			}

			// Layers draw from 0 to 11, so higher layers cover lower ones; dead sprites are
			// dropped here instead of drawn, which frees their slots.
			for (int i = 0; i < 12; i++) {
				SpriteLayer layer = spriteLayers[i];

				layer.drawIndex = 0;

				while (layer.drawIndex < SpriteLayer.spriteLimit) {

					if (layer.sprites[layer.drawIndex] != null) {
						if (layer.sprites[layer.drawIndex].isDead()) {

							layer.sprites[layer.drawIndex] = null;
						}
						else {
							layer.sprites[layer.drawIndex].render(graphics);
						}
					}

					layer.drawIndex++;
				}
			}



		} catch (Exception ex) {

			ex.printStackTrace();

		}

	}

	/**
	 * While active, paint runs the intro. The first call sets state 1 and starts EngineStarter. In
	 * state 2, each call loads one atlas. After the last atlas the engine deactivates and resumes
	 * the clock, and later calls render frames.
	 */
	public final void paint(Graphics graphics) {

		if (instance.active) {

			if (introState > 0)
			{
				// The background is loaded on the first intro call that reaches here and released
				// when the intro ends.
				if (background == null)
				{
					try {
						background = Image.createImage("/background1.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				graphics.drawImage(background ,0,0,0);


				if (introState == 2)
				{


					// One atlas loads per call: with 3 atlases, the state-2 calls load 0, 1 and 2.
					// The fourth call ends the intro, deactivates the engine and resumes the
					// clock, and the paint after that renders frames.
					if (introFrames < TextureManager.getAtlasCount())
					{
						TextureManager.loadAtlas(introFrames++);
					}
					else
					{
						introState = 4;
						GameEngine.getInstance().active = false;
						GameEngine.getInstance().activity.onStop();
						GameEngine.getInstance().resumeClock();
						background = null;


					}
				}

				return;
			}
			else
			{
				// State 1 keeps a second loader thread from starting; EngineStarter later resets
				// introFrames and sets state 2.
				introState = 1;
				new Thread(new EngineStarter(this)).start();
				return;
			}

		}

		GameEngine.getInstance().renderFrame(graphics);

	}

	/**
	 * First clears the slots of dead sprites across the whole layer, then stores the sprite in the
	 * last free slot. A null sprite is ignored, and with all 100 slots full the sprite is logged
	 * and dropped. Adding the same sprite twice fills two slots.
	 */
	public final void addSprite(Sprite sprite, int layer) {
		Sprite.prepare();
		SpriteLayer spriteLayer = spriteLayers[layer];
		if (sprite != null) {


			// scan to clean slots freed up by dead sprites
			spriteLayer.scanIndex = 0;
			while (spriteLayer.scanIndex < SpriteLayer.spriteLimit) {
				if (spriteLayer.sprites[spriteLayer.scanIndex] != null) {
					if (spriteLayer.sprites[spriteLayer.scanIndex].isDead()) {
						spriteLayer.sprites[spriteLayer.scanIndex] = null;
					}
				}
				spriteLayer.scanIndex++;
			}

			spriteLayer.freeSlot = -1;
			spriteLayer.searchIndex = 0;
			while (spriteLayer.searchIndex < SpriteLayer.spriteLimit) {
				if (spriteLayer.sprites[spriteLayer.searchIndex] == null) {

					spriteLayer.freeSlot = spriteLayer.searchIndex;
				}

				spriteLayer.searchIndex++;
			}

			if (spriteLayer.freeSlot == -1) {
				Log.print("TOO MANY SPRITES to add ");

			}
			else {
				spriteLayer.sprites[spriteLayer.freeSlot] = sprite;
			}
		}
	}

	/**
	 * Removal works through the dead flag, not identity: the sprite is killed, then every dead
	 * sprite in this layer is cleared. If the sprite sits in another layer, it stays there until
	 * that layer's next sweep or draw. The sprite must not be null.
	 */
	public final void removeSprite(Sprite sprite, int layer) {
		Sprite.prepare();
		SpriteLayer spriteLayer = spriteLayers[layer];

		sprite.kill();

		// scan to clean slots freed up by dead sprites
		spriteLayer.removeIndex = 0;
		while (spriteLayer.removeIndex < SpriteLayer.spriteLimit) {
			if (spriteLayer.sprites[spriteLayer.removeIndex] != null) {
				if (spriteLayer.sprites[spriteLayer.removeIndex].isDead()) {
					spriteLayer.sprites[spriteLayer.removeIndex] = null;
				}
			}
			spriteLayer.removeIndex++;
		}
	}

	/**
	 * Passing null turns the overlay off, since renderFrame skips a null overlay.
	 */
	public final void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * Both branches return clock, so the result is the pause-adjusted game time in milliseconds.
	 */
	public static long getCurrentTime() {
		if (clock == 0) {
			return 0;
		}
		else
		{
			return clock;
		}
	}

	public final void onPause() {
		pauseClock();
	}

	public final void onResume() {
		resumeClock();
	}

	private boolean touchHandled;
	/**
	 * Hit tests include all edges: a target at x 10 with layout width 50 accepts touch x 10
	 * through 60. With a scene set, the first matching hotspot is handled against its actor, and
	 * the method returns without calling the listener. Without a scene, the first match goes to
	 * onHit, and onPointer runs afterwards whether or not anything matched, so a listener must
	 * already be set.
	 */
	public final void onTouch(final PointerEvent event) {
		touchHandled = false;
		touchX = event.x;
		touchY = event.y;

		if (currentScene != null)
		{

			hitIndex = 0;
			while (hitIndex < hotspotCount) {

				if ((hotspots[hitIndex] != null) && (hotspots[hitIndex].target != null)) {
						if (touchX >= hotspots[hitIndex].target.getX()  && touchX <= (hotspots[hitIndex].target.getX() + hotspots[hitIndex].target.getLayoutWidth())
								&& touchY >= hotspots[hitIndex].target.getY() && touchY <= (hotspots[hitIndex].target.getY() + hotspots[hitIndex].target.getLayoutHeight())) {
							System.out.println("BINGOOOO!!!!! ");

							Scene menu = currentScene;


							System.out.println("menu onHotspot");
								// Actors of a paused scene ignore touches, but the touch still
								// counts as handled.
								if (!menu.paused) {

									for (int i = 0 ; i < menu.actors.size(); i++)
									{
										Actor actor = (Actor) menu.actors.get(i);



										if ((actor.follower != null) && actor.follower.equals(hotspots[hitIndex]))
										{

											actor.lastTime=clock;
											// Only the first touch of an inactive actor quits its
											// scene and makes its sprite glow. Later touches
											// just refresh lastTime.
											if (!actor.active) {
												actor.scene.quit();
												actor.active=true;
												actor.sprite.startGlow(100);
											}

											// onReset runs on every touch of the matched actor,
											// whether it was active or not.
											actor.scene.activity.onReset();
											break;
										}
									}
								}
								touchHandled = true;
								return;


					}
				}
				hitIndex++;
			}
		} else {
			System.out.println("processEvent 5555");
			hitIndex = 0;
			while (hitIndex < hotspotCount) {

				if (hotspots[hitIndex] != null) {

					if (hotspots[hitIndex].target != null) {
						if (touchX >= hotspots[hitIndex].target.getX() && touchX <= (hotspots[hitIndex].target.getX() + hotspots[hitIndex].target.getLayoutWidth())
								&& touchY >= hotspots[hitIndex].target.getY() && touchY <= (hotspots[hitIndex].target.getY() + hotspots[hitIndex].target.getLayoutHeight())) {
							listener.onHit(hotspots[hitIndex], 0);
							touchHandled = true;
							break;
						}
					} else if (touchX >= 0 && touchX <= 0
							&& touchY >= 0 && touchY <= 0) {
						// a hotspot without a target only reacts at the origin
						listener.onHit(hotspots[hitIndex], 0);
						touchHandled = true;
						break;
					}
				}

				hitIndex++;

			}
			listener.onPointer(touchX, touchY, 0);
		}
	}


	/**
	 * resetIntro must run before setIntroReady so that atlas loading in paint starts from index 0.
	 */
	static void resetIntro(GameEngine engine)
	{
		engine.introFrames=0;
	}
	static void setIntroReady(GameEngine engine)
	{
		engine.introState = 2;
	}


}
