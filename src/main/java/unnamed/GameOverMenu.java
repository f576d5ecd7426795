/*
 * Game-over scene: a full-screen results panel behind two buttons, RESTART with id 3 and MAIN MENU
 * with id 1, stacked in one column with staggered transitions. The panel is kept in a public field
 * so its results can be filled in from outside.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class GameOverMenu
  extends Scene
{
  public GameOverPanel gameOverPanel;
  
  public GameOverMenu(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    int i = GameEngine.halfWidth - TextureManager.findTexture("blockGreen.png").width / 2;
    i -= 10;
    this.gameOverPanel = new GameOverPanel();
    addActor(new Actor(-1, this.gameOverPanel, false));
    LabelSprite localLabelSprite = new LabelSprite(TextureManager.findTexture("blockGreen.png"), " RESTART", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, 170.0F);
    addActor(new Actor(3, localLabelSprite, true));
    // Both buttons share the x centered on the green block texture, shifted 10 left. MAIN MENU
    // goes one button height plus 10 pixels below RESTART.
    int j = 170 + (localLabelSprite.getIntHeight() + 10);
    localLabelSprite = new LabelSprite(TextureManager.findTexture("blockRed.png"), " MAIN MENU", localBitmapFont);
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(i, j);
    addActor(new Actor(1, localLabelSprite, true));
    this.enterTransition = new StaggeredMoveIn((byte)0);
    this.exitTransition = new StaggeredMoveOut((byte)0);
  }
  
  public final boolean activateParent()
  {
    return true;
  }
}
