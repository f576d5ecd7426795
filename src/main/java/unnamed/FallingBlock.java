package unnamed;

import com.briveren.fireworks.Game;

/**
 * Pooled block sprite whose state number drives both update() and the tween callback step();
 * obtain() and recycle() must pair up to keep liveCount balanced.
 */
public final class FallingBlock extends FrameSprite implements Updatable
{
    public int state = 1;
    
    private BloxBoard grid;
    public int cell;
    public int color;
    
    private MoveTween fallTimer;
    private ShowTween landTimer;
    private int dropSpeed;
    private int targetY;
    private static ObjectPool pool = new ObjectPool();
    private static ObjectPool activeBlocks = new ObjectPool();
    private static int liveCount = 0;
    private static FallingBlock lastCreated;
    
    /**
     * Reuses the most recently pooled block, or builds one, puts it on engine layer 3 and the
     * updatable list, and records it in activeBlocks. The grid is set on every call, so a pooled
     * block can move to another board.
     */
    public static FallingBlock obtain(BloxBoard grid) {
        ++liveCount;
        int size = pool.size();
        FallingBlock fallingBlock;
        if (size != 0) {
            fallingBlock = (FallingBlock)pool.pop(size - 1);
        } else {
            final FallingBlock newBlock = new FallingBlock(Game.instance.textures[0]);
            GameEngine.getInstance().addSprite(newBlock, 3);
            Game.addUpdatable(newBlock);
            FallingBlock.lastCreated = newBlock;
            FallingBlock.activeBlocks.push(FallingBlock.lastCreated);
            fallingBlock = FallingBlock.lastCreated;
        }
        fallingBlock.grid = grid;
        return fallingBlock;
    }
    
    private FallingBlock(final Texture texture) {
        super(texture, (byte)0);
        final FallingBlockStepper listener = new FallingBlockStepper(this);
        this.fallTimer = new MoveTween(listener);
        this.addModifier(this.fallTimer);
        this.landTimer = new ShowTween(listener);
        this.addModifier(this.landTimer);
    }
    
    /**
     * States 3 and 8 reset the sprite; state 1 shows it at scale 1 and restarts the fall timer.
     */
    private void setState(final int n) {
        this.state = n;
        switch (this.state) {
            case 3:
            case 8:
                this.reset();
                break;
            case 1: {
                this.show();
                this.setScale(1.0f);
                this.refreshSize();
                this.fallTimer.start();
                break;
            }
        }
    }
    
    public final void freeze() {
        this.setState(8);
    }
    
    /**
     * State 2 rechecks the stack top and falls again if the landing row moved; states 4 and 5 wait
     * until the target row is reached.
     */
    public final void update() {
        switch (this.state) {
            case 2: {
                final int findStackTop = this.grid.findStackTop(this.cell);
                this.targetY = this.grid.cellY(findStackTop);
                if (this.y != this.targetY) {
                    // The old slot is cleared before the new one is written, so the block is never
                    // in two slots; if findStackTop equals cell, the write puts it back.
                    this.grid.blocks[this.cell] = null;
                    this.grid.blocks[this.cell = findStackTop] = this;
                    this.velocityY = this.dropSpeed;
                    this.setState(5);
                    break;
                }
                break;
            }
            case 4:
            case 5: {
                // Uses >= rather than == so a frame that overshoots still lands; y is then snapped
                // to targetY.
                if (this.y >= this.targetY) {
                    this.reset();
                    this.y = this.targetY;
                    this.setState(2);
                    return;
                }
                break;
            }
            case 8: {
                return;
            }
        }
    }
    
    /**
     * Only a resting block (state 2) sets off a firework and is pooled; other states are ignored.
     */
    public final void explode() {
        if (this.state == 2) {
            this.grid.spawnFirework(this.cell);
            this.release();
        }
    }
    
    /**
     * Clears the grid slot before pooling, so the board no longer refers to a pooled block.
     */
    public final void release() {
        this.setState(3);
        this.grid.blocks[this.cell] = null;
        this.recycle();
    }
    
    public final void moveToColumn(final int n) {
        // Starts above the visible area, at y -33, in the given column.
        this.setPosition(this.grid.cellX(this.cell = n), -33.0f);
        this.setState(1);
    }
    
    public final void setColor(final int n) {
        this.setFrame(Game.instance.textures[n]);
        // The texture index is kept in color so update(float) can restore it.
        this.color = n;
    }
    
    public final void setDropSpeed(final int dropSpeed) {
        this.dropSpeed = dropSpeed;
    }
    
    public final void flash() {
        this.startGlow(500);
    }
    
    public final void update(final float n) {
        // Below 1 the block shows the blockBlue30 frame; at 1 or above it shows its colour
        // texture.
        if (n >= 1.0f) {
            this.setFrame(Game.instance.textures[this.color]);
            return;
        }
        this.setFrame(TextureManager.findTexture("blockBlue30.png"));
    }
    
    public final void recycle() {
        super.recycle();
        this.hide();
        FallingBlock.pool.push(this);
        --FallingBlock.liveCount;
    }
    
    // Called by the tweens' listener when a tween step completes.
    static void step(final FallingBlock fallingBlock) {
        switch (fallingBlock.state) {
            case 3: {
                fallingBlock.grid.blocks[fallingBlock.cell] = null;
                fallingBlock.recycle();
                fallingBlock.setState(7);
                break;
            }
            case 1: {
                final int findStackTop = fallingBlock.grid.findStackTop(fallingBlock.cell);
                fallingBlock.targetY = fallingBlock.grid.cellY(findStackTop);
                if (fallingBlock.y != fallingBlock.targetY) {
                    fallingBlock.grid.blocks[fallingBlock.cell] = null;
                    fallingBlock.grid.blocks[fallingBlock.cell = findStackTop] = fallingBlock;
                    fallingBlock.accelLimits(fallingBlock.dropSpeed, fallingBlock.dropSpeed);
                }
                fallingBlock.setState(5);
                break;
            }
        }
    }
}
