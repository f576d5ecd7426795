/*
 * Builds an exit confirmation: a centered question line and two selectable block-labelled buttons,
 * both at y 140. YES has id 0 and sits at the left margin; NO has id 1 and is aligned to the right
 * margin.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class ExitConfirmScreen
  extends Scene
{
  public ExitConfirmScreen(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontSmall();
    TextSprite localTextSprite = new TextSprite("DO YOU REALLY WANT TO EXIT?", localBitmapFont, (byte)0);
    localTextSprite.onSpawn();
    TextSprite.init();
    TextSprite.flush();
    localTextSprite.refreshSize();
    // getWidth is read only after the spawn, init, flush and refreshSize calls, so the centering
    // uses the size those calls leave.
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, 100.0F);
    addActor(new Actor(-1, localTextSprite, false));
    int i = GameEngine.halfWidth;
    LabelSprite localLabelSprite = new LabelSprite(TextureManager.findTexture("blockRed.png"), " YES", Game.getInstance().getFontBig());
    localLabelSprite.onSpawn();
    localLabelSprite.setPosition(30.0F, 140.0F);
    addActor(new Actor(0, localLabelSprite, true));
    localLabelSprite = new LabelSprite(TextureManager.findTexture("blockGreen.png"), " NO", Game.getInstance().getFontBig());
    localLabelSprite.onSpawn();
    // The formula x = screenWidth - layoutWidth - 30 mirrors the 30-pixel left margin of YES.
    localLabelSprite.setPosition(GameEngine.screenWidth - localLabelSprite.getLayoutWidth() - 30.0F, 140.0F);
    addActor(new Actor(1, localLabelSprite, true));
  }
}
