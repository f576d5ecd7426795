/*
 * Builds the main menu: a centered logo and a column of block-labelled buttons with staggered
 * transitions. The buttons are PLAY (id 1), a sound toggle, HI SCORES (id 3), HELP/ABOUT (id 2)
 * and EXIT (id 5). They share one x and are stacked downward from 86, each one a button height
 * plus 6 below the last. The sound toggle is a separate node kept in a public field so its state
 * can be reached from outside the constructor.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class MainMenuScreen
  extends Scene
{
  public ToggleNode soundToggle;
  
  public MainMenuScreen(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    FrameSprite localFrameSprite = new FrameSprite(TextureManager.findTexture("logo.png"), (byte)0);
    localFrameSprite.onSpawn();
    localFrameSprite.setPosition((GameEngine.screenWidth - localFrameSprite.getLayoutWidth()) / 2.0F, 30.0F);
    addActor(new Actor(0, localFrameSprite, false));
    // Column x is half the screen minus half the green block texture's width, shifted 18 left. For
    // a 240-pixel screen and a 100-pixel texture this is 52.
    int i = GameEngine.halfWidth - TextureManager.findTexture("blockGreen.png").width / 2;
    i -= 18;
    // Trailing spaces are part of the label text, so they count in its size.
    LabelSprite localLabelSprite = new LabelSprite(TextureManager.findTexture("blockGreen.png"), " PLAY         ", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, 86.0F);
    addActor(new Actor(1, localLabelSprite, true));
    int j = 86 + (localLabelSprite.getIntHeight() + 6);
    LabelSprite soundLabel = new LabelSprite(TextureManager.findTexture("blockRed.png"), " SOUND: ON", localBitmapFont);
    soundLabel.onSpawn();
    soundLabel.setPosition(i, j);
    this.soundToggle = new SoundToggleItem(soundLabel, soundLabel);
    addActor(this.soundToggle);
    // spacing after the sound item uses the height of the play item
    j += localLabelSprite.getIntHeight() + 6;
    localLabelSprite = new LabelSprite(TextureManager.findTexture("blockPurple.png"), " HI SCORES", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, j);
    addActor(new Actor(3, localLabelSprite, true));
    j += localLabelSprite.getIntHeight() + 6;
    localLabelSprite = new LabelSprite(TextureManager.findTexture("blockBlue.png"), " HELP/ABOUT", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, j);
    addActor(new Actor(2, localLabelSprite, true));
    j += localLabelSprite.getIntHeight() + 6;
    localLabelSprite = new LabelSprite(TextureManager.findTexture("blockYellow.png"), " EXIT  ", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, j);
    addActor(new Actor(5, localLabelSprite, true));
    this.enterTransition = new StaggeredMoveIn((byte)0);
    this.exitTransition = new StaggeredMoveOut((byte)0);
  }
}
