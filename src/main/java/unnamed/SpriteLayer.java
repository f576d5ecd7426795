/*
 * A fixed array of 100 sprite slots where null means free. GameEngine fills, sweeps and draws it
 * through the index fields, and updateSprites updates every occupied slot, dead or not.
 */
package unnamed;

public final class SpriteLayer {
	
	final Sprite[] sprites = new Sprite[spriteLimit];
	public static final int spriteLimit = 100;

	// fields for sprite searchs
	int scanIndex;
	int removeIndex;
	int freeSlot;
	int searchIndex;
	int drawIndex;

	private int updateIndex;

	public final void updateSprites(long frameDelta) {
		updateIndex = 0;
		while (updateIndex < spriteLimit) {
			if (this.sprites[updateIndex] != null) {
				sprites[updateIndex].update(frameDelta);
			}
			updateIndex++;
		}
	}


}
