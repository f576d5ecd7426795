/*
 * Pause scene: a column of buttons stacked from y 80 with 10 pixels between them, with staggered
 * transitions. The buttons are RESUME (id 1), RESTART (id 2), a sound toggle and MAIN MENU (id 3).
 * Entering the scene skips the base scene's enter logic, and activateParent forwards to the
 * engine's handleBack before returning true.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class PauseScreen
  extends Scene
{
  public ToggleNode soundToggle;
  
  public PauseScreen(GameActivity activity)
  {
	super(activity);
	BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    // Column x is half the screen minus half the green block's width, shifted 10 left.
    int i = GameEngine.halfWidth - TextureManager.findTexture("blockGreen.png").width / 2;
	i -= 10;
    LabelSprite localLabelSprite = new LabelSprite(TextureManager.findTexture("blockGreen.png"), " RESUME", localBitmapFont);
	localLabelSprite.onSpawn();
	localLabelSprite.setPosition(i, 80.0F);
	addActor(new Actor(1, localLabelSprite, true));
	int j = 80 + (localLabelSprite.getIntHeight() + 10);
	localLabelSprite = new LabelSprite(TextureManager.findTexture("blockRed.png"), " RESTART", localBitmapFont);
	localLabelSprite.onSpawn();
	localLabelSprite.setPosition(i, j);
    addActor(new Actor(2, localLabelSprite, true));
    j += localLabelSprite.getIntHeight() + 10;
    LabelSprite soundLabel = new LabelSprite(TextureManager.findTexture("blockPurple.png"), " SOUND: ON", localBitmapFont);
	soundLabel.onSpawn();
	soundLabel.setPosition(i, j);
	this.soundToggle = new PauseSoundToggleItem(soundLabel, soundLabel);
	addActor(this.soundToggle);
	// spacing after the sound item uses the height of the restart item
	j += localLabelSprite.getIntHeight() + 10;
	localLabelSprite = new LabelSprite(TextureManager.findTexture("blockBlue.png"), " MAIN MENU", localBitmapFont);
	localLabelSprite.onSpawn();
	localLabelSprite.setPosition(i, j);
	addActor(new Actor(3, localLabelSprite, true));
	this.enterTransition = new StaggeredMoveIn((byte)0);
	this.exitTransition = new StaggeredMoveOut((byte)0);
  }
  
  /**
   * super.onEnter is not called. Instead, the game's updatables and its score HUD are each
   * advanced by 0.3 once.
   */
  public final void onEnter()
  {
    Game.updateAll(0.3F);
    // The 0.3 reaches ScoreHudPanel.setAlpha and is below 1, so the HUD switches to the
    // getFontBig50 and getFontSmall50 fonts.
    Game.getInstance().getScoreHud().update(0.3F);
  }
  
  public final void pause()
  {
    super.pause();
  }
  
  public final boolean activateParent()
  {
	// The engine's back handling runs first, then true is returned, as in GameOverMenu.
	GameEngine.getInstance().handleBack();
    return true;
  }
}
