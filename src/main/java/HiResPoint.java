/*
 * Holds an x, y position as doubles so fractional offsets survive arithmetic, and rounds back to
 * an integer Point when pixel coordinates are needed.
 */
import java.awt.Point;

/**
 *
 * This class provides a point class that uses floating point values.
 */

public class HiResPoint
{
    public double x;
    public double y;

    public HiResPoint()
    {
	x = 0d;
	y = 0d; 
    }

    public HiResPoint(double x, double y)
    {
	this.x = x;
	this.y = y;
    }

    public HiResPoint(HiResPoint p)
    {
	this.x = p.x;
	this.y = p.y;
    }

    public HiResPoint(Point p)
    {
	this.x = p.x;
	this.y = p.y;
    }

    public String toString()
    {
	return "HiResPoint: [" + this.x + ", " + this.y + "]";
    }

    public boolean equals(HiResPoint p)
    {
	if (x == p.x && y == p.y)
	{
	    return true;
	}

	return false;
    }

    public Point pointValue()
    {
	// Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
	return new Point ((int)Math.round(x), (int)Math.round(y));
    }
}
