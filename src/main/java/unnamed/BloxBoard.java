/*
 * Runs a block-clearing puzzle on a 7 by 8 grid held row-major in blocks, driven by a small state
 * machine that setState enters and update advances each frame. startGame releases every block and
 * waits in the clearing state until all slots are null, then a 2000 ms READY countdown leads into
 * play (state 1), which resets the score and drops new blocks across the top row one column at a
 * time. During play, onTap clears same-coloured groups or fires special blocks, and awardPoints
 * feeds the shared static ScoreRecord and the HUD. A column that stays full of settled blocks for
 * 3000 ms ends the game.
 */
package unnamed;

import com.briveren.fireworks.Game;

import java.util.Random;

public final class BloxBoard
{
  /**
   * Phase of the board: 1 play, 2 CLEARING, 4 READY, 5 game over; setState does the entry work for
   * each.
   */
  private int state = 1;
  /**
   * Row-major grid: index = row * columns + column, with row 0 at the top; null means an empty
   * cell.
   */
  protected FallingBlock[] blocks;
  private int columns;
  private int rows;
  private int originX;
  private int originY;
  private int cellWidth;
  private int cellHeight;
  private int dropSpeed = 400;
  private static final int CLEARING = 2;
  /**
   * Static, so every board shares one score record, which getScoreData hands out.
   */
  private static final ScoreRecord scoreData = new ScoreRecord();
  private Tickable readyAction;
  private Tickable goAction;
  /**
   * Per-column countdown in ms before a full column ends the game; refilled to 3000 on every frame
   * the column is not full.
   */
  private long[] columnTimers = new long[8];
  private long[] cascadeTimers = new long[8];
  private int[] cascadeSteps = new int[8];
  private int cursorColumn;
  private final Random random = new Random();
  /**
   * spawnDelay and spawnTimer both count down in update, and a block is placed only once both are
   * negative.
   */
  private long spawnDelay = 0L;
  private long spawnTimer = 0L;

  private long readyTimer = 2000L;
  private int levelThreshold = 50;
  private int linesThisLevel;
  /**
   * Scratch copy of block colours for floodFill: -2 marks an empty cell and -1 a cell already
   * taken into the group.
   */
  private int[] groupMarks;
  private int groupSize;
  private static final int READY = 4;
  
  public BloxBoard()
  {
    this.cellWidth = 34;
    this.cellHeight = 34;
    this.columns = 7;
    this.rows = 8;

    // Centres the grid horizontally: the 7 * 34 = 238 px board is offset by half of the leftover
    // screen width.
    this.originX = (GameEngine.screenWidth - this.cellWidth * this.columns >> 1);
    this.originY = 46;

    this.blocks = new FallingBlock[this.columns * this.rows];
  }

  private void setState(int state)
  {
    this.state = state;
    switch (this.state)
    {
    case 1:
      reset();
      break;
    case CLEARING:
    	// Entering CLEARING releases every block; update then waits for all slots to be null
    	// before moving to READY.
    	releaseAll();
    	Game.releaseResources();
    	break;
    case READY:
    	this.readyTimer = 2000L;
    	ScoreHud hud = Game.getInstance().getScoreHud();
    	hud.panel.setScore(0);
    	hud.panel.setLevel(1);
    	Game.getInstance().getScoreHud().setVisible(true);
    	Game.getInstance().getScoreHud().update(1.0f);
    	// The callback is made once and reused on later restarts; the READY? message calls it, and
    	// it shows GO!.
    	if (this.readyAction == null)
        {
          this.readyAction = new GoCallback(this);
        }
    	Game.showMessage("READY?", this.readyAction);
      break;
    // Freezes every block before the message, whose callback saves the game.
    case 5:
      for (int i = 0; i < this.blocks.length; i++)
      {
        if (this.blocks[i] != null)
        {
          this.blocks[i].freeze();
        }
      }
      Game.showMessage("GAME OVER!", new GameOverCallback());
    }
  }

  public final void update(long elapsed)
  {
    switch (this.state)
    {
    case 1:
      scoreData.time += elapsed;
      this.spawnDelay -= elapsed;
      this.spawnTimer -= elapsed;
      if ((this.spawnDelay < 0L) && (this.spawnTimer < 0L))
      {
    	// The top-row index of a column equals the column number; a column whose top cell is still
    	// occupied is skipped.
    	if (this.blocks[this.cursorColumn] == null)
        {
          FallingBlock fb = FallingBlock.obtain(this);
          // 95 of the 100 outcomes give an ordinary colour 0..4; the rest pick a special value
          // 5..11.
          fb.setColor(this.random.nextInt(100) < 95 ? this.random.nextInt(5) : this.random.nextInt(7) + 5);
          fb.moveToColumn(this.cursorColumn);
          fb.setDropSpeed(this.dropSpeed);
          this.blocks[this.cursorColumn] = fb;
        }
        this.cursorColumn += 1;
        // After the last column the cursor wraps to 0 through the modulo below.
        if (this.cursorColumn == this.columns)
        {
          this.spawnDelay = 300L;
        }
        this.cursorColumn %= this.columns;
        this.spawnTimer = 300L;
      }
      for (int i = 0; i < this.blocks.length; i++)
      {
        if (this.blocks[i] != null)
        {
          this.blocks[i].update();
        }
      }
      // A column whose cells are all filled and settled starts a countdown; when it runs out the game is over.
      boolean gameOver = false;
      for (int i = 0; i < this.columns; i++)
      {
        boolean full = true;
        // Steps by columns to visit each row of column i; a block counts as settled only in state
        // 2.
        for (int j = i; j < this.blocks.length; j += this.columns)
        {
          if (this.blocks[j] == null)
          {
            full = false;
            break;
          }
          if (this.blocks[j].state != 2)
          {
            full = false;
            break;
          }
        }
        if (full)
        {
          this.cascadeTimers[i] -= elapsed;
          if (this.cascadeTimers[i] < 0L)
          {
            this.cascadeTimers[i] = 100L;
            // Calls flash bottom-up on a full column, one cell every 100 ms, wrapping after all
            // 8 rows.
            this.blocks[(i + (this.rows - this.cascadeSteps[i] - 1) * this.columns)].flash();
            this.cascadeSteps[i]++;
            this.cascadeSteps[i] %= this.rows;
          }
          this.columnTimers[i] -= elapsed;
          // While the timer still runs, continue skips the refill below, so the countdown carries
          // across frames.
          if (this.columnTimers[i] >= 0L) continue;
          gameOver = true;
          
          // The first expired column stops the scan, and setState(5) then runs once after the
          // loop.
          break;
        }
        // Only columns that are not full reach this line, so their countdown restarts at 3000 ms.
        this.columnTimers[i] = 3000L;
      }
      if (gameOver)
      {
        setState(5);
      }
      break;
    case CLEARING:
      // Looks for any occupied slot; READY is entered only once the whole grid is null.
      boolean empty = true;
      for (int i = 0; i < this.blocks.length; i++)
      {
        if (this.blocks[i] == null) continue;
        empty = false;
        break;
      }
      if (empty)
      {
    	setState(READY);
      }
      break;
    case READY:
    	// READY lasts 2000 ms from entry, after which play starts and reset runs.
    	this.readyTimer -= elapsed;
        if (this.readyTimer < 0L)
        {
          setState(1);
        }
    }
  }

  /**
   * Score, level, block total, time and the lines needed for the next level restart.
   */
  private void reset()
  {
    scoreData.score = 0;
    scoreData.level = 1;
    scoreData.blocks = 0;
    scoreData.time = 0L;
    this.linesThisLevel = 0;
    this.levelThreshold = 50;
    this.cursorColumn = 0;
    this.spawnDelay = 0L;
    this.spawnTimer = 0L;
  }

  static void startGoPhase(BloxBoard b)
  {
	  if(b.goAction == null)
	    	b.goAction = new EmptyCallback();
		  
    Game.showMessage("GO!", null);
  }

  /**
   * Returns the lowest empty index above the first occupied cell below row 0. Example for column
   * 3: with rows 5..7 filled, i goes 10, 17, 24, 31, 38, stops on the occupied 38 and returns 31
   * (row 4); for an empty column it runs past 56 and returns 52, the bottom row.
   */
  protected final int findStackTop(int column)
  {
    int i = column;
    do
    {
      i += this.columns;
      if (i >= this.blocks.length) break;
    } while (this.blocks[i] == null);
    return i - this.columns;
  }

  /**
   * Pixel x of the cell's left edge; index 9 is column 2, giving originX + 68.
   */
  protected final int cellX(int index)
  {
    return index % this.columns * this.cellWidth + this.originX;
  }

  /**
   * Pixel y of the cell's top edge; index 9 is row 1, giving 46 + 34 = 80.
   */
  protected final int cellY(int index)
  {
    return index / this.columns * this.cellHeight + this.originY;
  }

  public final void onTap(int x, int y)
  {
    switch (this.state)
    {
      case 1:
          int startIndex;
          // Maps the tap to a cell index, or -1 outside the grid; a tap at originX + 70, y = 86
          // falls in column 2 and row 1, which is index 9.
          startIndex = (x >= this.originX) && (x < this.originX + this.cellWidth * this.columns) && (y >= this.originY) && (y < this.originY + this.cellHeight * this.rows) ? (x - this.originX) / this.cellWidth + (y - this.originY) / this.cellHeight * this.columns : -1;

          if ((startIndex >= 0) && (this.blocks[startIndex] != null))
          {
            // Colours 0..4 are ordinary blocks cleared as connected groups; higher values are
            // handled as specials below.
            if (this.blocks[startIndex].color < 5)
            {
              // A fresh copy is made on each tap, because floodFill overwrites the matched entries
              // with -1.
              this.groupMarks = new int[this.columns * this.rows];
              for (int i = 0; i < this.blocks.length; i++)
              {
                if (this.blocks[i] != null)
                  this.groupMarks[i] = this.blocks[i].color; 
                else {
                  this.groupMarks[i] = -2;
                }
              }
              this.groupSize = 0;
              floodFill(startIndex, this.blocks[startIndex].color);
              // A group needs at least 3 blocks; a smaller one turns the tapped block into value
              // 12, which later taps only answer with MISS.
              if (this.groupSize > 2)
              {
                awardPoints(this.groupSize, startIndex);
                for (int i = 0; i < this.groupMarks.length; i++)
                {
                  if (this.groupMarks[i] == -1)
                  {
                    removeBlock(i);
                  }
                }
              } else {
                this.blocks[startIndex].setColor(12);
                Game.getInstance().drawText(this.blocks[startIndex].getIntX() + this.cellWidth / 2, this.blocks[startIndex].getIntY(), "MISS");
                Game.getInstance().playSound(1);
              }
              return;
            }
           
            int count; 
            final FallingBlock fb = this.blocks[startIndex];
            switch (fb.color)
            {
            case 10:
              count = 0;
              // fb.cell is a cell index, so this rounds it down to the first index of its row.
              int rowStart = fb.cell / this.columns * this.columns;
              for (int i = rowStart; i < rowStart + this.columns; i++)
              {
                // Only settled blocks (state 2) explode and count, so count can be 0, and
                // awardPoints still plays its sound.
                if ((this.blocks[i] != null) && (this.blocks[i].state == 2))
                {
                  count++;
                  this.blocks[i].explode();
                }
              }
              awardPoints(count, fb.cell);
              return;
            case 11:
                count = 0;
                // Starts at the column's top-row index and steps down one row at a time.
                for (int i = fb.cell % this.columns; i < this.blocks.length; i += this.columns)
                {
                  if ((this.blocks[i] != null) && (this.blocks[i].state == 2))
                  {
                    count++;
                    this.blocks[i].explode();
                  }
                }
                awardPoints(count, fb.cell);
              
              return;
            case 12:
                Game.getInstance().drawText(fb.getIntX() + this.cellWidth / 2, fb.getIntY(), "MISS");
                Game.getInstance().playSound(1);
              
              return;
            }
            // Values 5..9 clear every block holding value 0..4 respectively. The tapped block
            // itself does not match, so it explodes after the loop.
            int target = fb.color - 5;
            
            count = 1;
              for (int i = 0; i < this.blocks.length; i++)
              {
                if ((this.blocks[i] != null) && (this.blocks[i].color == target))
                {
                  removeBlock(i);
                  count++;
                }
              }
              // With 3 matches, count becomes 4 and the award is 4 lines, or 40 points.
              awardPoints(count, fb.cell);
              fb.explode();
          }
          break;
    }
  }

  /**
   * Gives 10 points per block and adds the count to the level progress. The threshold grows by 5
   * after each level, so the levels need 50, then 55, then 60 blocks. Both labels are centred over
   * the cell, with BLOX 16 px above PTS.
   */
  private int awardPoints(int lines, int cell)
  {
    Game.getInstance().playSound(0);

    int pts = lines * 10;

    scoreData.score += pts;
    scoreData.blocks += lines;
    this.linesThisLevel += lines;

    if (this.linesThisLevel >= this.levelThreshold)
    {
      scoreData.level += 1;
      // Progress restarts at 0, so blocks beyond the threshold do not carry into the next level.
      this.linesThisLevel = 0;
      this.levelThreshold += 5;

      Game.showMessage("LEVEL UP!", null);
    }
    Game.instance.getScoreHud().panel.setScore(scoreData.score);
    Game.instance.getScoreHud().panel.setLevel(scoreData.level);
    
    int cellx = cellX(cell);
    int celly = cellY(cell);

    Game.getInstance().drawText(cellx + this.cellWidth / 2, celly - 16, lines + " BLOX");

    Game.getInstance().drawText(cellx + this.cellWidth / 2, celly, pts + " PTS");

    return pts;
  }

  private void removeBlock(int index)
  {
    this.blocks[index].explode();
  }

  public final void spawnFirework(int i)
  {
	    // Centre of the cell, which is then shifted left by 8 (multiplied by 256) for the effect
	    // call.
	    int x = cellX(i) + (this.cellWidth >> 1);
	    int y = cellY(i) + (this.cellHeight >> 1);
	    EffectPool.spawnFx(41, 2, x << 8, y << 8);
  }

  // Marks every cell connected to startIndex (including diagonals of the rows above and below) that has
  // the same colour with -1, counting them in groupSize.
  private void floodFill(int startIndex, int color)
  {
    this.groupSize += 1;
    // Marking the cell -1 before recursing keeps it from being visited again, which bounds the
    // recursion to the 56 cells.
    this.groupMarks[startIndex] = -1;

    int ix = startIndex - this.columns;
    if (ix >= 0)
    {
      if (this.groupMarks[ix] == color)
      {
        floodFill(ix, color);
      }

      // These column checks keep a neighbour from wrapping onto the end of the next or previous
      // row.
      if ((ix % this.columns + 1 < this.columns) && (this.groupMarks[(ix + 1)] == color))
      {
        floodFill(ix + 1, color);
      }

      if ((ix % this.columns - 1 >= 0) && (this.groupMarks[(ix - 1)] == color))
      {
        floodFill(ix - 1, color);
      }

    }

    ix = startIndex + this.columns;
    if (ix < this.groupMarks.length)
    {
      if (this.groupMarks[ix] == color)
      {
        floodFill(ix, color);
      }

      if ((ix % this.columns + 1 < this.columns) && (this.groupMarks[(ix + 1)] == color))
      {
        floodFill(ix + 1, color);
      }

      if ((ix % this.columns - 1 >= 0) && (this.groupMarks[(ix - 1)] == color))
      {
        floodFill(ix - 1, color);
      }

    }

    if ((startIndex % this.columns - 1 >= 0) && (this.groupMarks[(startIndex - 1)] == color))
    {
      floodFill(startIndex - 1, color);
    }

    // Right neighbour: returns when startIndex is in the last column or the colour differs.
    if ((startIndex % this.columns + 1 >= this.columns) || 
      (this.groupMarks[(startIndex + 1)] != color)) return;

    floodFill(startIndex + 1, color);
  }

  public final void releaseAll()
  {
    for (int i = 0; i < this.blocks.length; i++)
    {
      if (this.blocks[i] != null)
      {
        this.blocks[i].release();
      }
    }
  }

  public static ScoreRecord getScoreData()
  {
    return scoreData;
  }

  /**
   * Goes straight to the READY countdown without clearing the board.
   */
  public final void startReady()
  {
	  setState(READY);
  }

  /**
   * Begins a new game by clearing the board first; READY follows once every slot is empty.
   */
  public final void startGame()
  {
	  setState(CLEARING);
  }
}
