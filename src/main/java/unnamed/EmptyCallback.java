/*
 * Tickable whose tick does nothing; BloxBoard stores one as goAction.
 */
package unnamed;

final class EmptyCallback extends Tickable
{
  public final void tick()
  {
  }
}
