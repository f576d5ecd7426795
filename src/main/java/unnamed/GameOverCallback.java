/*
 * Tickable whose tick saves the game; it is passed with GAME OVER!.
 */
package unnamed;

import com.briveren.fireworks.Game;

final class GameOverCallback extends Tickable
{
  public final void tick()
  {
    Game.instance.saveGame();
  }
}
