/*
 * Tickable holding a board; its tick logs a line and shows GO! for that board.
 */
package unnamed;

final class GoCallback extends Tickable
{
  private BloxBoard board;

  GoCallback(BloxBoard b)
  {
    this.board = b;
  }

  public final void tick()
  {
    System.out.println("showGo();");
    BloxBoard.startGoPhase(this.board);
  }
}
