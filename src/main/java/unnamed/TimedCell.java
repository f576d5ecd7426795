package unnamed;

/**
 * Plain record of a column, row, count and time stamp; it has no behaviour.
 */
public final class TimedCell
{
    public int column;
    public int row;
    public int count;
    public long timeStamp;
}
