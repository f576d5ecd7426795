/*
 * Sound toggle for the pause scene, built with toggle id 4. Changing its enabled state rewrites
 * the label text and sets the game's soundEnabled flag. Each update while it is enabled plays
 * sound 0 after the base update.
 */
package unnamed;

import com.briveren.fireworks.Game;

 final class PauseSoundToggleItem
  extends ToggleNode
{
  private final LabelSprite label;
  
  PauseSoundToggleItem(Sprite sprite, LabelSprite label)
  {
    super(4, sprite);
    this.label = label;
  }
  
  public final void onEnabledChanged(boolean enabled)
  {
    if (enabled)
    {
      this.label.setText(" SOUND: ON");
      Game.soundEnabled = true;
      return;
    }
    this.label.setText(" SOUND: OFF");
    Game.soundEnabled = false;
  }
  
  public final void onUpdate()
  {
    super.onUpdate();
    if (this.enabled)
    {
      Game.getInstance().playSound(0);
    }
  }
}
