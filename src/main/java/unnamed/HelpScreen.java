/*
 * Builds a static help page in the constructor: a centered HELP title, a multi-line rules text,
 * then the same credits block as the about page. Each piece is a non-interactive actor, stacked
 * top to bottom. Each line's y comes from the previous line's y plus its height, so changing a
 * font or a text shifts everything below it.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class HelpScreen
  extends Scene
{
  public HelpScreen(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontSmall();
    TextSprite localTextSprite = new TextSprite("HELP", Game.getInstance().getFontBig());
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, 24.0F);
    addActor(new Actor(-1, localTextSprite, false));
    int i = (int)(24.0F + localTextSprite.getHeight());
    // The rules text is a single sprite: embedded newlines break the lines and leading spaces
    // indent the paragraph starts. The whole block is centered as one unit using its getWidth.
    localTextSprite = new TextSprite("  BLOCKS FALL FROM THE TOP AND\nLAND ON THE BOTTOM WHERE THEY\nWILL START TO PILE UP.\n\n  TO REMOVE BLOCKS FROM THE\nPLAYFIELD, TAP THREE OR MORE\nMATCHING BLOCKS OR USE SPECIAL\nITEMS. BLOCKS CAN MATCH IN ANY\nDIRECTION.\n\n  THE GAME IS OVER WHEN ANY\nBLOCKS REACHES THE TOP AND\nBLOCKS ANY NEW BLOCKS FROM\nFALLING.", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    // The ABOUT title is pulled 28 pixels up into the rules block's height. With the rules
    // starting at 40 and 200 pixels tall, ABOUT lands at 212.
    i = (int)(i + (localTextSprite.getHeight() - 28.0F));
    localTextSprite = new TextSprite("ABOUT", Game.getInstance().getFontBig());
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    i = (int)(i + localTextSprite.getHeight());
    localTextSprite = new TextSprite("STAR BLOX", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
    i = (int)(i + localTextSprite.getHeight());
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
    // An extra 8 pixels separates the support line from the line above it.
    i = (int)(i + (localTextSprite.getHeight() + 8.0F));
    localTextSprite = new TextSprite("SUPPORT: HELP@STUDIO.EXAMPLE", Game.getInstance().getFontSmall());
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, i);
    addActor(new Actor(-1, localTextSprite, false));
  }
}
