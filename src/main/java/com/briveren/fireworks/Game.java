/*
 * Runs the block game on top of GameActivity. onCreate creates the engine, onStart loads saved
 * settings and statistics and registers fonts and textures, and onStop builds the board, HUD and
 * background and enters the main menu. An integer state set by setState decides which scene is
 * shown and whether update, taps, keys and pause reach the BloxBoard. Menu picks arrive through
 * onItemSelected. The sound flag and score statistics persist in two records of one record store.
 */
package com.briveren.fireworks;

import com.briveren.engine.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import unnamed.ByteUtils;
import unnamed.Texture;
import unnamed.TextureAtlas;
import unnamed.TextureManager;
import unnamed.EmptyHolder;
import unnamed.Log;
import unnamed.DeviceQuirks;
import unnamed.BloxBoard;
import unnamed.Updatable;
import unnamed.Message;
import unnamed.Tickable;
import unnamed.PlayTask;
import unnamed.ResumeTask;
import unnamed.RestartTask;
import unnamed.ShowMainMenuTask;
import unnamed.ScoreHud;
import unnamed.AboutScreen;
import unnamed.ExitConfirmScreen;
import unnamed.GameOverMenu;
import unnamed.HelpScreen;
import unnamed.HiScoresScreen;
import unnamed.MainMenuScreen;
import unnamed.PauseScreen;
import unnamed.EffectPool;
import unnamed.TextPanel;
import unnamed.ScoreRecord;
import unnamed.ReadyBanner;
import unnamed.SoundBank;
import unnamed.ScrollingText;
import unnamed.ObjectPool;
import unnamed.GameEngine;
import unnamed.BitmapFont;
import unnamed.TextSprite;
import unnamed.ImageOverlay;
import unnamed.Scene;
import unnamed.Actor;

public class Game extends GameActivity {		
	/**
	 * State codes: 1 main menu, 2 active play, 3 start ready, 4 pause menu, 5 game over, 6 exit, 7
	 * start new, 8 ready. The game starts at the main menu.
	 */
	private int state = 1;	
	
	private BitmapFont fontBig;
	private BitmapFont fontBig50;
	private BitmapFont fontSmall;
	private BitmapFont fontSmall50;
	
	// context data
	public static Game instance;
	
	public static Game getInstance() {
		return instance;
	}
	
	public final BitmapFont getFontSmall() {
		return fontSmall;
	}

	public final BitmapFont getFontSmall50() {
		return fontSmall50;
	}

	public final BitmapFont getFontBig50() {
		return fontBig50;
	}

	public final BitmapFont getFontBig() {
		return fontBig;
	}

	private ExitConfirmScreen exitScreen;
	private GameOverMenu gameOverMenu;
	
	private BloxBoard gameplay;
	
	private ScoreHud scoreHud;	
	
	private TextPanel pointsPanel;

	private TextPanel bonusPanel;

	private SoundBank sound;
	
	/**
	 * Filled by onStop: 0-4 hold plain blue, green, purple, red and yellow. 5-9 hold the bomb
	 * block of the same colour at index plus five. 10 is clear-row, 11 clear-column and 12 rock.
	 */
	public Texture[] textures = new Texture[13];
	
	//info
	private int fps = 0;	
	
	private TextSprite fpsText;
	
	private int frameSum;	

	// scenes
	private MainMenuScreen menuScreen;
	private PauseScreen pauseScreen;	
	private HelpScreen helpScreen;
	private HiScoresScreen hiScoresScreen;
	private AboutScreen aboutScreen;	

	/**
	 * Sets both static instance references, then creates and initializes the engine.
	 * Activity.startApp starts the canvas only after this returns.
	 */
	public final void onCreate(ByteUtils icicle) {
		super.onCreate(icicle);		
		instance = this;
						
		DeviceQuirks.applyWorkaround();
		
		//initialize game engine
		engine = GameEngine.create(this);
		loaded = true;
		
		//scene initialization
		GameEngine.onReady();
		engine.initialize();
		
		if (!loaded) {			
			loadResources();
		}
	}

	/**
	 * Reads record 1 (the sound flag) and record 2 (statistics), opening the store separately for
	 * each. It then builds the sound bank, four bitmap fonts and the texture atlas, and registers
	 * the atlas so onStop can look textures up by file name.
	 */
	public final void onStart() {			
		RecordStore store;
		byte[] buffer;
		ByteArrayInputStream bais;
		DataInputStream dis;

		if ((store = openStore()) != null)
		{
			// A record still holding openStore's zero-length placeholder makes getRecord return
			// null, so the defaults stay in place.
			buffer = null;
			
			try {
				buffer = store.getRecord(1);
				store.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
							
			if (buffer != null) {
				bais = new ByteArrayInputStream(buffer);
				dis = new DataInputStream(bais);
				try {
					Game.soundEnabled = dis.readBoolean();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		if ((store = openStore()) != null)
		{
			buffer = null;
			
			try {
				buffer = store.getRecord(2);
				store.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
							
			if (buffer != null) {
				bais = new ByteArrayInputStream(buffer);
				dis = new DataInputStream(bais);
				// The field order must match the write order in saveGame: int score, int level,
				// long time, int blocks, then the three running totals.
				try {
					Game.bestScore = dis.readInt();
					Game.bestLevel = dis.readInt();
					Game.bestTime = dis.readLong();
					Game.bestBlocks = dis.readInt();
					Game.totalScore = dis.readInt();
					Game.totalTime = dis.readLong();
					Game.totalBlocks = dis.readInt();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		//common sounds
		sound = new SoundBank();				
		
		new EmptyHolder((byte)0);
		
		// onStop looks up textures by these exact file names, so a rename has to be made in both
		// places.
		TextureAtlas atlas = new TextureAtlas();
		
		fontBig = new BitmapFont("fontBig.fnt");
		fontBig50 = new BitmapFont("fontBig50.fnt");
		fontSmall = new BitmapFont("fontSmall.fnt");
		fontSmall50 = new BitmapFont("fontSmall50.fnt");
		
		atlas.addTexture(fontBig);
		atlas.addTexture(fontBig50);
		atlas.addTexture(fontSmall);
		atlas.addTexture(fontSmall50);
		
		atlas.addTexture(new Texture("blockBlue.png"));
		atlas.addTexture(new Texture("blockBlue30.png"));
		atlas.addTexture(new Texture("blockGreen.png"));
		atlas.addTexture(new Texture("blockPurple.png"));
		atlas.addTexture(new Texture("blockRed.png"));
		atlas.addTexture(new Texture("blockYellow.png"));		
		atlas.addTexture(new Texture("blockBlueBomb.png"));
		atlas.addTexture(new Texture("blockGreenBomb.png"));
		atlas.addTexture(new Texture("blockPurpleBomb.png"));
		atlas.addTexture(new Texture("blockRedBomb.png"));
		atlas.addTexture(new Texture("blockYellowBomb.png"));
		atlas.addTexture(new Texture("blockClearRow.png"));
		atlas.addTexture(new Texture("blockClearCol.png"));
		atlas.addTexture(new Texture("blockRock.png"));
		atlas.addTexture(new Texture("logo.png"));
		atlas.addTexture(new Texture("background1.png"));
		atlas.addTexture(new Texture("pauseButton.png"));
		atlas.addTexture(new Texture("pauseButton50.png"));
		atlas.addTexture(new Texture("glow.png"));
		
		
		TextureManager.register(atlas);
	}	
	
	/**
	 * Builds the play objects from the registered textures and ends in the main menu. scoreHud
	 * must exist before setState(1), which hides it.
	 */
	public final void onStop() {	
		gameplay = new BloxBoard();	
		
		textures[0] = TextureManager.findTexture("blockBlue.png");
		textures[1] = TextureManager.findTexture("blockGreen.png");
		textures[2] = TextureManager.findTexture("blockPurple.png");
		textures[3] = TextureManager.findTexture("blockRed.png");
		textures[4] = TextureManager.findTexture("blockYellow.png");
		textures[5] = TextureManager.findTexture("blockBlueBomb.png");
		textures[6] = TextureManager.findTexture("blockGreenBomb.png");
		textures[7] = TextureManager.findTexture("blockPurpleBomb.png");
		textures[8] = TextureManager.findTexture("blockRedBomb.png");
		textures[9] = TextureManager.findTexture("blockYellowBomb.png");
		textures[10] = TextureManager.findTexture("blockClearRow.png");
		textures[11] = TextureManager.findTexture("blockClearCol.png");
		textures[12] = TextureManager.findTexture("blockRock.png");
		
		GameEngine.getInstance().setOverlay(new ImageOverlay(TextureManager.findTexture("background1.png")));						
		
		// Frame-rate label at half the screen width and y 40, in the big font. onUpdate rewrites
		// its text.
		fpsText = new TextSprite("00", this.fontBig, GameEngine.halfWidth, 40, (byte) 2);
		fpsText.setVisible(true);				
		fpsText.onSpawn();
		
		//state displayer
		scoreHud = new ScoreHud();		
		scoreHud.setVisible(false);
        
        pointsPanel = new TextPanel();
        bonusPanel = new TextPanel();

        // Fixed 240x320 size, so the margins come out as 120 and 160.
        EffectPool.screenWidth = 240;
        EffectPool.screenHeight = 320;
        
        EffectPool.marginX = EffectPool.screenWidth / 2;
        EffectPool.marginY = EffectPool.screenHeight / 2;
		
		setState(1);
	}	

	public final void playSound(int index) {
		if (soundEnabled)
			sound.play(index);
	}

	/**
	 * Shows a pooled scrolling label and clamps x to the range halfWidth to screenWidth minus
	 * halfWidth. Example: a width of 61 gives 61.5/2 truncated to 30. With a screenWidth of 240, x
	 * 10 becomes 30 and x 230 becomes 210.
	 */
	public final void drawText(int x, int y, String text) {
		ScrollingText label = ScrollingText.obtain();
		label.show();
		label.refreshSize();
		label.setText(text);
		int halfWidth = (int) ((label.getWidth() + 0.5F) / 2.0F);
		// keep the text horizontally inside the screen
		int left = Math.min(GameEngine.screenWidth - halfWidth, Math.max(x, halfWidth));
		label.trigger();
		label.resetModifiers();
		label.setPosition(left, y);
		label.refreshSize();
		label.update();
	}
	
	/**
	 * Called on game over and when leaving play from the pause menu.
	 */
	public static void releaseResources() {
		ScrollingText.releaseAll();
		ScrollingText.releaseAll();
		ReadyBanner.releaseAll();
	}
	
	/**
	 * Shows a pooled banner at y 160, half of the 320 height set in onStop, and hands listener to
	 * it through setOnFinished.
	 */
	public static void showMessage(String text, Tickable listener) {
		ReadyBanner label = ReadyBanner.obtain();
        label.show();        
        label.setText(text);        
        label.setY(160.0F);
        label.setOnFinished(listener);
        
        label.trigger();
	}

	public static void setState(Game game, int newState) {
		game.setState(newState);
	}

	/**
	 * Transient states 3, 7 and 8 do their work and then recurse into state 2, so state is never
	 * 3, 7 or 8 after the call returns. Example: setState(8) starts the board's ready phase, shows
	 * the HUD, then sets 2. Menu states create their screen on first use and reuse it afterwards.
	 */
	private void setState(int newState) {
		int oldState = state;
		
		state = newState;						
		
		switch (state) {
		case 1: //MAIN MENU
			if (menuScreen == null) {
				menuScreen = new MainMenuScreen(this);
			}

            menuScreen.soundToggle.setEnabled(Game.soundEnabled);
			
			scoreHud.setVisible(false);
			GameEngine.getInstance().setScene(menuScreen);
			break;
			
		// Nothing to set up here: play is driven by update and onPointerPressed while state is 2.
		case 2: //ACTIVE PLAY			
			break;
			
		case 3: //START READY		
			scoreHud.update(1f);
			Game.updateAll(1f);
			
			setState(2);
			break;
			
		case 4: //PAUSE MENU SCREEN
			if (pauseScreen == null) {
				pauseScreen = new PauseScreen(this);
			}
            pauseScreen.soundToggle.setEnabled(Game.soundEnabled);

			GameEngine.getInstance().setScene(pauseScreen);
			break;
			
		// The board and the pooled labels are released before the results panel is filled from
		// BloxBoard's score record.
		case 5: //GAME OVER
			scoreHud.setVisible(false);			
			gameplay.releaseAll();
			
			Game.releaseResources();
			if (this.gameOverMenu == null) {
				this.gameOverMenu = new GameOverMenu(this);
			}
			
			ScoreRecord r = BloxBoard.getScoreData();
			this.gameOverMenu.gameOverPanel.setResults(r.score, r.level, r.blocks);
			
			// set it to the game engine
			GameEngine.getInstance().setScene(this.gameOverMenu);
			
			break;
		// Returns without touching scenes. State stays 6, where update, taps and handleKey do
		// nothing.
		case 6: //EXIT
			return;
		case 7: //START NEW
			gameplay.startGame();
			
			setState(2);
			break;
		case 8: //READY			
			gameplay.startReady();
			
			scoreHud.setVisible(true);
			
			setState(2);
			break;
		}
	}
	
	/**
	 * Dispatches by comparing the screen reference against the cached screen fields. Main menu and
	 * pause items use ids from 1, while the exit and help screens use 0 and 1. Choices that leave
	 * a screen set its exitTask and call handleBack. Other choices attach a child screen or set
	 * parentActive.
	 */
	public final void onItemSelected(Scene screen, Actor item)
	{
		super.onItemSelected(screen, item);		
		
		//main menu
		if (screen == menuScreen) {			
			switch (item.id) {
			case 1: //play
				screen.exitTask = new PlayTask(this);
				GameEngine.getInstance().handleBack();
				break;
			case 2: //help				
				if (helpScreen == null) {					
					helpScreen = new HelpScreen(this);
				}
				
				// Help, scores, about and exit screens are created lazily and attached as children
				// of the main menu, not set as the scene.
				screen.attachChild(helpScreen);
				break;
			case 3: //score
				if (hiScoresScreen == null) {					
					hiScoresScreen = new HiScoresScreen(this);
				}
				
				screen.attachChild(hiScoresScreen);
				break;
			case 4: //about
				if (aboutScreen == null) {
					aboutScreen = new AboutScreen(this);
				}
				
				screen.attachChild(aboutScreen);
				break;
			case 5: //exit
				if (exitScreen == null) {
					exitScreen = new ExitConfirmScreen(this);
				}
				screen.attachChild(exitScreen);
				break;
					
			}
		} else if (screen == pauseScreen) {
			switch (item.id) {
			case 1: //resume
				screen.exitTask = new ResumeTask(this);
				GameEngine.getInstance().handleBack();				
				break;
			case 2: //retry				
				screen.exitTask = new RestartTask(this);
				GameEngine.getInstance().handleBack();				
				break;
			case 3: //exit to main menu				
				// Same cleanup as game over: board, HUD and pooled labels are released before
				// returning to the main menu.
				gameplay.releaseAll();
				
				scoreHud.setVisible(false);
				Game.releaseResources();				
				
				screen.exitTask = new ShowMainMenuTask(this);
				GameEngine.getInstance().handleBack();				
				break;
					
			}
		} else if (screen == exitScreen) {
			switch (item.id) {
			case 0: //yes				
				try {
					// destroyApp stops the canvas and saves the sound flag before notifyDestroyed
					// ends the MIDlet.
					this.destroyApp(true);
				} catch (MIDletStateChangeException e) {
					e.printStackTrace();
				}
				this.notifyDestroyed();
				break;
			case 1: //no
				screen.parentActive = true;
				break;
					
			}
		} else if (screen == helpScreen) {
			switch (item.id) {
			case 0: //next
				return;
			case 1: //previous
				screen.parentActive = true;
				break;
					
			}
		} else if (screen == gameOverMenu) {
			switch (item.id) {
			case 1:
				GameEngine.getInstance().handleBack();
				screen.exitTask = new ShowMainMenuTask(this);
				break;
			case 2:
				setState(6);
				break;
			case 3:
				screen.exitTask = new RestartTask(this);
				GameEngine.getInstance().handleBack();				
				break;			
				
			}

		}
		
	}		
	
	/**
	 * fps is 1000 divided by the summed averages. Example: averages of 20 and 13 give 33, and 1000
	 * / 33 = 30. The positive check avoids dividing by zero.
	 */
	public final void onUpdate() {
		frameSum = Log.getAverage(0) + Log.getAverage(1);
		
		if (frameSum > 0) {
			fps = 1000 / (Log.getAverage(0) + Log.getAverage(1));
			fpsText.setText(String.valueOf(fps));
		}
	}
	
	/**
	 * Only active play advances the board; every other state ignores elapsedTime, and taps in
	 * onPointerPressed follow the same rule.
	 */
	public final void update(final long elapsedTime) {	
		switch (state) {
		case 1: //MAIN MENU
			break;
		case 2: //ACTIVE PLAY		
			gameplay.update(elapsedTime);			
			break;
		case 3: 
			break;
		case 4: //PAUSE MENU SCREEN	
			break;
		case 5:
			break;
		case 6: //EXIT
			break;
		}
	}
	
	public final ScoreHud getScoreHud() {
		return this.scoreHud;		
	}

	public final void onPointerPressed(int x, int y) {
		switch (state) {
		case 1: //MAIN MENU
			break;
		case 2: //ACTIVE PLAY
			gameplay.onTap(x, y);
			break;
		case 3: 
			break;
		case 4: //PAUSE MENU SCREEN	
			break;
		case 5:
			break;
		case 6: //EXIT
			break;
		}
		
	}
	
	/**
	 * Reached from GameActivity.onKeyEvent. Keys 1 and 2 act only in states 2 and 4; everything
	 * else returns false.
	 */
	public final boolean handleKey(int keyCode, Message msg) {
        super.handleKey(keyCode, msg);

        switch (keyCode) {
        case 1:
        case 2:
            switch (state) {
			case 1: //MAIN MENU
				return false;
            case 2: //ACTIVE PLAY
                // With no scene shown during play, the key opens the pause menu. With a scene
                // shown, control continues into the state 4 branch, which goes to state 3 and then
                // back to 2.
                if (GameEngine.getInstance().getScene() == null) {
                    setState(4);                    
                    return true;
                }
            case 4: //PAUSE MENU SCREEN
                if (GameEngine.getInstance().getScene() != null) {
                    setState(3);
                    return true;
                }
                break;
			case 5: //GAME OVER
				break;
			case 6: //EXIT
				break;
			}
            break;
        }

        return false;
    }
	
	/**
	 * After the parent stops the canvas, writes the sound flag to record 1. DataOutputStream
	 * writes straight through to baos, so saveRecord gets every byte before close. Failures are
	 * only printed.
	 */
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		super.destroyApp(unconditional);
        
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos); 
            dos.writeBoolean(Game.soundEnabled);
            saveRecord(1, baos);            
            dos.close();
            baos.close();
            
        } catch (Exception e) {
        	e.printStackTrace();
        }        
	}
	
	/**
	 * onKeyEvent calls this only for key 2 when the scene's activateParent returns false. It
	 * attaches the exit confirmation to the current scene and returns true, so handleKey still
	 * runs.
	 */
	public final boolean shouldShowMenu() {
		//exit game
		if (exitScreen == null) {
			exitScreen = new ExitConfirmScreen(this);
		}
		GameEngine.getInstance().getScene().attachChild(exitScreen);
		
		return true;
	}

	/**
	 * Only active play reacts, by switching to the pause menu. Every other state is left as it is.
	 */
	public final void onPause() {
		super.onPause();
		
		switch (state) {
			case 1: //MAIN MENU
				break;
            case 2: //ACTIVE PLAY
            	setState(4);
				break;
            case 4: //PAUSE MENU SCREEN
            	break;
			case 5: //GAME OVER
				break;
			case 6: //EXIT
				break;
			}
	}	
	
	/**
	 * Best-run and running-total statistics, loaded from record 2 in onStart and updated by
	 * saveGame.
	 */
	public static int bestScore = 0;
	public static int bestLevel = 0;
	public static long bestTime = 0;
	public static int bestBlocks = 0;

	public static int totalScore = 0;
	public static long totalTime = 0;
	public static int totalBlocks = 0;
	
	/**
	 * Persisted in record 1. It is read by playSound and by the menu and pause toggles.
	 */
	public static boolean soundEnabled = true;
	
	/**
	 * Folds the finished run into the statistics, writes record 2 and enters game over. The four
	 * best values are replaced together only when the score beats bestScore, so a tie keeps the
	 * older run. Example: with bestScore at 500, a run of 620 at level 4 replaces all four best
	 * values, and totalScore grows by 620.
	 */
	public final void saveGame() {
        ScrollingText.releaseAll();
        ScrollingText.releaseAll();

        ScoreRecord r = BloxBoard.getScoreData();
        
        if (BloxBoard.getScoreData().score > bestScore) {        	
        	bestScore = r.score;
        	bestLevel = r.level;
        	bestTime = r.time;
        	bestBlocks = r.blocks;
        }
               		
        totalScore += r.score;
        totalTime += r.time;
        totalBlocks += r.blocks;
        
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);        
	        dos.writeInt(bestScore);
	        dos.writeInt(bestLevel);
	        dos.writeLong(bestTime);        
	        dos.writeInt(bestBlocks);
	        dos.writeInt(totalScore);
	        dos.writeLong(totalTime);
	        dos.writeInt(totalBlocks);
	        saveRecord(2, baos);            
	        dos.close();
	        baos.close();
            
        } catch (Exception e) {
        	e.printStackTrace();
        }        
               
        setState(5);		
	}
    
	//UPDATABLES MAAGEMENT
	private static final ObjectPool updatables = new ObjectPool();
	
	/**
	 * The pool is static and private, so an entry stays until removeUpdatable is called.
	 */
	public static void addUpdatable(Updatable value) {
		updatables.push(value);
	}
	
	public static void removeUpdatable(Updatable value) {
		updatables.remove(value);
	}

	/**
	 * Called from setState's state 3 step with dt 1.
	 */
	public static void updateAll(float dt) {
		Updatable item = null;
				
		for (int i=0; i<updatables.size(); i++) {
			item = (Updatable)updatables.get(i);
			if (!item.isFinished())
				continue;
			item.update(dt);
		}				
		
	}
	
	/**
	 * Overwrites the record at index (1 or 2 here) with the stream's bytes, sleeping 10 ms before
	 * and after the write. Returns true only if the write and both sleeps complete.
	 */
	private static boolean saveRecord(int index, ByteArrayOutputStream baos) {
		boolean ret = false;
		RecordStore s = null;
        try {
        	Thread.sleep(10);
        	byte[] buffer = baos.toByteArray(); 
        	s = openStore();            
            s.setRecord(index, buffer, 0, buffer.length);            
            Thread.sleep(10);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } 
                
        try {
        	s.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Opens or creates the STARBLOX store and returns it open, or null if opening fails, and the
	 * caller must close it. A store with no records gets two empty ones. MIDP numbers them 1 and 2
	 * in a new store, so getRecord and setRecord on those ids find a record.
	 */
	private static RecordStore openStore() {
		RecordStore s = null;
        byte[] buffer = null;
		try {
			s = RecordStore.openRecordStore("STARBLOX", true);
			
			if (s.getNumRecords() <= 0) {
				try {
					buffer = new byte[0];
	                for (int i = 0; i < 2; i++) {
	                    s.addRecord(buffer, 0, 0);
	                }
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}							
		} catch (RecordStoreFullException e) {			
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {			
			e.printStackTrace();
		} catch (RecordStoreException e) {			
			e.printStackTrace();
		}
		return s;
	}
}
