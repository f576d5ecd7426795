/*
 * High-score scene: a title over a best-result panel and a totals panel, all non-interactive, with
 * staggered transitions. Each time the scene is entered, the panels' public value sprites are
 * refreshed from the game's best and total statistics, so values stored since construction appear.
 */
package unnamed;

import com.briveren.engine.GameActivity;
import com.briveren.fireworks.Game;

public final class HiScoresScreen
  extends Scene
{
  private BestResultPanel bestResult;
  private TotalPanel totals;
  
  public HiScoresScreen(GameActivity activity)
  {
    super(activity);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    TextSprite localTextSprite = new TextSprite("HI SCORES", localBitmapFont);
    localTextSprite.setPosition((GameEngine.screenWidth - localTextSprite.getWidth()) / 2.0F, 40.0F);
    addActor(new Actor(-1, localTextSprite, false));
    this.bestResult = new BestResultPanel();
    addActor(new Actor(-1, this.bestResult, false));
    this.totals = new TotalPanel();
    addActor(new Actor(-1, this.totals, false));
    this.enterTransition = new StaggeredMoveIn((byte)0);
    this.exitTransition = new StaggeredMoveOut((byte)0);
  }
  
  public final void onEnter()
  {
    super.onEnter();
    this.bestResult.values[0].setText(String.valueOf(Game.bestScore));
    this.bestResult.values[1].setText(String.valueOf(Game.bestLevel));
    // Stored times are in milliseconds and are split into hours, minutes within the hour and
    // seconds. For example, 7,654,000 ms gives 7654 s, 127 minutes, 34 s and 2 hours, so the text
    // is "2:7:34".
    long totalSeconds = Game.bestTime / 1000L;
    long totalMinutes = totalSeconds / 60L;
    long seconds = totalSeconds % 60L;
    long hours = totalMinutes / 60L;
    // hours:minutes:seconds
    this.bestResult.values[2].setText(hours + ":" + totalMinutes % 60L + ":" + seconds);
    this.bestResult.values[3].setText(String.valueOf(Game.bestBlocks));
    this.totals.values[0].setText(String.valueOf(Game.totalScore));
    // The same split applies to the total playing time, which goes into the second totals row.
    totalSeconds = Game.totalTime / 1000L;
    totalMinutes = totalSeconds / 60L;
    seconds = totalSeconds % 60L;
    hours = totalMinutes / 60L;
    this.totals.values[1].setText(hours + ":" + totalMinutes % 60L + ":" + seconds);
    this.totals.values[2].setText(String.valueOf(Game.totalBlocks));
  }
}
