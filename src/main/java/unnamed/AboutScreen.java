/*
 * Builds a static about page: a column of centered text lines stacked down the screen, each
 * wrapped in a non-interactive actor, with staggered move-in and move-out transitions for entering
 * and leaving. All layout happens once in the constructor, and nothing is repositioned later.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class AboutScreen
  extends Scene
{
  public AboutScreen(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    TextSprite localTextSprite = new TextSprite("ABOUT", localBitmapFont);
    // Every line is centered with x = (screenWidth - width) / 2, so a 100-pixel line on a
    // 240-pixel screen starts at 70.
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, 40.0F);
    addActor(new Actor(-1, localTextSprite, false));
    localTextSprite = new TextSprite("STAR BLOX", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, 120.0F);
    addActor(new Actor(-1, localTextSprite, false));
    // From here each line starts where the previous one ends, truncated to int. If each big-font
    // line were 16 pixels high, the next three lines would sit at 136, 152 and 168.
    int i = (int)(120.0F + localTextSprite.getHeight());
    localTextSprite = new TextSprite("BY", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    i = (int)(i + localTextSprite.getHeight());
    localTextSprite = new TextSprite("BLOCKWORKS", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    i = (int)(i + localTextSprite.getHeight());
    localTextSprite = new TextSprite("VERSION 1.0.0", Game.getInstance().getFontSmall());
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    i = (int)(i + (localTextSprite.getHeight() + 8.0F));
    localTextSprite = new TextSprite("SUPPORT: HELP@STUDIO.EXAMPLE", Game.getInstance().getFontSmall());
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    this.enterTransition = new StaggeredMoveIn((byte)0);
    this.exitTransition = new StaggeredMoveOut((byte)0);
  }
}
