/*
 * Base for drawable movables that adds scale, dead and hidden flags and up to three Tween
 * modifiers. Sprite layers call update each frame, which runs Movable.update and then every
 * modifier in slot order. The engine drops a sprite from its layer once kill sets dead. show
 * clears dead again, and setScene calls show before adding a sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite extends Movable {
	protected boolean dead;
	protected boolean hidden;


	protected float scale;

	public static void prepare() {
	}

	public static float getCenterX() {
		return 0;
	}

	public static float getCenterY() {
		return 0;
	}

	public Sprite(float x, float y, float w, float h) {
		super(x, y, w, h);
		scale = 1;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public final float getScale() {
		return scale;
	}

	public final boolean isDead()
	{
		return dead;

	}

	public final void kill()
	{
		dead = true;
	}

	protected final static int modifierLimit = 3;
	protected final Tween[] modifiers = new Tween[modifierLimit];

	public abstract void render(Graphics g);


	/**
	 * Restores the start position and initial size, resets scale to 1, deactivates modifiers
	 * without removing them, and hides the sprite.
	 */
	public void recycle() {
		x = startX;
		y = startY;
		width = initialWidth;
		height = initialHeight;
		super.visible = false;
		this.scale = 1;
		resetModifiers();
		reset();
		hide();


	}

	public void update(long deltaTime)
	{

		super.update(deltaTime);


		updateIndex = 0;
		while (updateIndex < modifierLimit)
		{
			if(modifiers[updateIndex] != null)
			{
				modifiers[updateIndex].update(this, deltaTime);
			}
			updateIndex++;
		}

	}

	private int scanIndex;
	private int freeSlot;
	private int modifierIndex;
	public void onSpawn() {}
	private int updateIndex;
	/**
	 * Stores the modifier in the last empty slot. A modifier of the same exact class already
	 * present blocks it with a logged stack trace, and three distinct modifiers fill the sprite.
	 * Example: slots [A, null, null] take a B into slot 2.
	 */
	public final void addModifier(Tween modifier) {
		freeSlot = -1;
		scanIndex = 0;
		while (scanIndex < modifierLimit) {
			if (modifiers[scanIndex] == null) {
				freeSlot = scanIndex;
			}
			else if (modifiers[scanIndex].getClass() == modifier.getClass()) {
				freeSlot = -2;
				break;
			}

			scanIndex++;
		}
		if (freeSlot == -1) {
			Log.print("TOO MANY TEXT MODIFIERS");
		}
		else if (freeSlot == -2)
		{

			Log.print("Duplicate modifier: " + modifier.getClass());
			try {
				throw new Exception("Ex:");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
 		else
		{
			modifiers[freeSlot] = modifier;

		}

	}

	public final void resetModifiers()
	{

		modifierIndex = 0;
		while (modifierIndex < modifierLimit)
		{
			if(modifiers[modifierIndex] != null)
			{
				modifiers[modifierIndex].active = false;
			}
			modifierIndex++;
		}
	}

	public final void show()
	{
		visible = true;
		dead=false;
		hidden = false;
	}

	/**
	 * Only sets hidden; visible keeps its value, while show sets both.
	 */
	public final void hide()
	{
		if (hidden)
		{
			return;
		}
		hidden=true;
	}
	public void startGlow(int duration){}

}
