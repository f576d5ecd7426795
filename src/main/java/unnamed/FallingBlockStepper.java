/*
 * Tween listener that forwards each tick to FallingBlock.step for its block.
 */
package unnamed;

final class FallingBlockStepper extends Tickable
{
    private FallingBlock block;
    
    FallingBlockStepper(final FallingBlock block) {
        this.block = block;
    }
    
    public final void tick() {
        FallingBlock.step(this.block);
    }
}
