import java.awt.Point;

/**
 * Contains various utilities that are useful when dealing with
 * pool.
 */

public class MotionUtils
{
    static public double distance 
	(double x1, double y1, double x2, double y2)
    {
	return Math.sqrt( ((y2-y1)*(y2-y1)) + ((x2-x1)*(x2-x1)));
    }


    static public double distance (Point a, Point b)
    {
	return distance(a.x, a.y, b.x, b.y);
    }

    static public double distance (HiResPoint a, HiResPoint b)
    {
	return distance(a.x, a.y, b.x, b.y);
    }

    
    static public double direction (Point a, Point b)
    {
	return direction(a.x, a.y, b.x, b.y);
    }

    static public double direction (HiResPoint a, HiResPoint b)
    {
	return direction(a.x, a.y, b.x, b.y);
    }

    /**
     * Returns the angle from the first point to the second in radians from +x, with screen-up
     * positive, in [0, 2π). Coincident points divide zero by zero and yield NaN.
     */
    static public double direction 
	(double x1, double y1, double x2, double y2)
    {
	double deltay = Math.abs(y1 - y2);
	double dist = distance(x1, y1, x2, y2);
	double sinTheta = deltay/dist;
	// asin only gives 0..π/2. The branches below place the angle by quadrant, where y1 >= y2 means
	// the second point is higher on screen.
	double angle = Math.asin(sinTheta);

	if (x1 <= x2 && y1 >= y2) 
	{
	    return angle;
	}

	else if (x1 > x2 && y1 >= y2)
	{
	    return Math.PI - angle;  // up/left
	}

	else if (x1 >= x2 && y1 < y2)
	{
	    return Math.PI + angle;
	}

	else if (x1 < x2 && y1 < y2)
	{
	    return Math.PI * 2 - angle;
	}

	return 0;
    }

    /**
     * this doesn't actually move anything, but it returns a HiResPoint
     * that shows where we'd be moving
     */


    static public HiResPoint move (double magnitude, double direction)
    {
	double deltax = magnitude * Math.cos(direction);
	double deltay = magnitude * Math.sin(direction);

	// Every branch negates y because screen y grows downward. At exactly 0 or π the sine is zero
	// or nearly so, and no branch flips it.
	if (direction > 0d && direction <= Math.PI / 2d)
	{
	    // first quadrant (+x, -y)
	    deltay = -deltay;
	}
	
	else if (direction > Math.PI / 2d && direction < Math.PI)
	{
	    // second quadrant (-x, -y)
	    deltay = -deltay;
	}
	
	else if (direction > Math.PI  && direction < 4.71238898038469)
	{
	    // third quadrant (-x, +y)
	    deltay = -deltay;
	}

	else if (direction >= 4.71238898038469)
	{
	    // fourth quadrant (+x, +y)
	    deltay = -deltay;
	}

	return new HiResPoint(deltax, deltay);
    }


    static public double oppositeDirection (double direction)
    {
	// Expects an angle in [0, 2π) and keeps the result in that range.
	if (direction < Math.PI)
	{
	    return direction + Math.PI;
	}

	return direction - Math.PI;
    }


    static public double radiansToDegrees (double rad)
    {
	return (rad / Math.PI) * 180d;
    }


    static public VectorQuantity resultant 
    	(double mag1, double d1, double mag2, double d2)
    {
	VectorQuantity result = new VectorQuantity();

	// Start sits mag1+mag2+2 along both axes. The tip moves at most mag1+mag2 per axis, so its
	// coordinates stay at least 2. Magnitudes 10 and 5 give start (17, 17).
	HiResPoint
	    start = new HiResPoint(mag1 + mag2+2, mag1 + mag2+2),
	    tip   = new HiResPoint(start);
	

	// plot our vectors as lines, placing them head to tail.
	HiResPoint step = move(mag1, d1);
	tip.x += step.x;
	tip.y += step.y;

	step = move(mag2, d2);
	tip.x += step.x;
	tip.y += step.y;

	// if our origin and tip are the same - there's no direction or
	// magnitude.  Return zeroes.
	if (tip.x == start.x && tip.y == start.y)
	{
	    // This is checked before direction() because coincident points would make it NaN.
	    return result;
	}

	result.magnitude = distance(start, tip);
	result.direction = direction(start, tip);
	return result;
    }

} // class MotionUtils
