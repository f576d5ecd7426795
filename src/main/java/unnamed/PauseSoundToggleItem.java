package unnamed;

import com.briveren.fireworks.Game;

 final class PauseSoundToggleItem
  extends ToggleNode
{
  private final LabelSprite label;
  
  PauseSoundToggleItem(Sprite paramSprite, LabelSprite paramLabelSprite)
  {
    // Passes 4 where SoundToggleItem passes 6; otherwise both behave alike.
    super(4, paramSprite);
    this.label = paramLabelSprite;
  }
  
  public final void onEnabledChanged(boolean paramBoolean)
  {
    if (paramBoolean)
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
    // Plays sound 0 on every update while enabled.
    if (this.enabled)
    {
      Game.getInstance().playSound(0);
    }
  }
}
