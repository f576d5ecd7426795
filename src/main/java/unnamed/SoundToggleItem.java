/*
 * Sound toggle for the main menu, built with toggle id 6. Changing its enabled state rewrites the
 * label text and sets the game's soundEnabled flag. Each update while it is enabled plays sound 0
 * after the base update.
 */
package unnamed;

import com.briveren.fireworks.Game;

 final class SoundToggleItem
  extends ToggleNode
{
  private final LabelSprite label;
  
  SoundToggleItem(Sprite sprite, LabelSprite label)
  {
    super(6, sprite);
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
