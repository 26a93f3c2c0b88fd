import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 *
 * Defines the services provided by a Ball.  It is used as the 
 * base class for more refined types of balls.
 */

public abstract class Ball
{
    /**
     * The radius sets the margin kept from every limit and the step of the path enumerator. Two
     * radii make the touching distance.
     */
    protected static final int RADIUS            =  5;   // 5 pixels
    protected static final int TERMINAL_VELOCITY = 50;   // max velocity
    /**
     * This is taken off the velocity on every move, and on every setVertex while the ball is
     * moving.
     */
    protected static final double FRICTION        = 0.2;  // units lost / move
    /**
     * This is taken off once more for each wall hit in move. It can leave velocity below zero,
     * which isMoving reads as stopped.
     */
    protected static final double BOUNCE_FRICTION = 3;

    protected int x = 0;     // x coordinate of mid-point
    protected int y = 0;     // y coordinate of mid-point
    protected Color color = Color.white;
    private double velocity = 0;   // current velocity 
    private double direction = 0;  // current direction

    /**
     * These limits form the outer box. On each axis the center stays within low+RADIUS to
     * high-RADIUS-1.
     */
    private int xlow, ylow, xhigh, yhigh;   // x, y limits on this ball
    private int moveCounter;                // tracks the number of moves

/*-----------------------------------------------------------------------------
 * constructor
 *-----------------------------------------------------------------------------
 */
    public Ball(Color c, int xlow, int ylow, int width, int height)
    {
	color = c;

	// calculate limits
	this.xlow = xlow;
	this.ylow = ylow;
	// The high limits are exclusive: with xlow 0 and width 100 the center ranges over 5..94.
	this.xhigh = xlow + width;
	this.yhigh = ylow + height;

	moveCounter = 0;
    }


/*-----------------------------------------------------------------------------
 * getRadius
 *-----------------------------------------------------------------------------
 */
    public static final int getRadius()
    {
	return RADIUS;
    }


/*-----------------------------------------------------------------------------
 * getFriction
 *-----------------------------------------------------------------------------
 */
    public static double getFriction()
    {
	return Ball.FRICTION;
    }

/*-----------------------------------------------------------------------------
 * getVertex
 *-----------------------------------------------------------------------------
 */
    public final Point getVertex()
    {
	return new Point(x,y);
    }    


/*-----------------------------------------------------------------------------
 * getColor
 *-----------------------------------------------------------------------------
 */
    public final Color getColor()
    {
	return color;
    }


/*-----------------------------------------------------------------------------
 * setVertex
 *-----------------------------------------------------------------------------
 */
    public final void setVertex (final int x, final int y)
    {
	// Clamps the center into the box, then charges one unit of friction if the ball is moving, so
	// calling this also slows the ball.
	int tmp;

	// handle x =-----------------------------------------
	tmp = x;
	if (tmp < xlow + RADIUS)
	{
	    // we're off the left edge.  Clamp to it.

	    tmp = xlow + RADIUS;
	}

	else if (tmp >= xhigh - RADIUS)
	{
	    // we're off the right side.  Clamp to it.

	    tmp = xhigh - RADIUS - 1;
	}

	this.x = tmp;

	// handle y ------------------------------------------
	tmp = y;
	if (tmp < ylow + RADIUS)
	{
	    // we're above the top.  Clamp to it.

	    tmp = ylow + RADIUS;
	}

	else if (tmp >= yhigh - RADIUS)
	{
	    // we're below the bottom.  Clamp to it.

	    tmp = yhigh - RADIUS - 1;
	}

	this.y = tmp;

	
	/*
	 * every repositioning slows a moving ball
	 */
	if (velocity > 0) { velocity -= FRICTION; }
    }
    
/*-----------------------------------------------------------------------------
 * setVertex
 *-----------------------------------------------------------------------------
 */
    public final void setVertex (final double x, final double y)
    {
	// Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
	setVertex( (int)Math.round(x), (int)Math.round(y));
    }


/*-----------------------------------------------------------------------------
 * getDirection
 *-----------------------------------------------------------------------------
 */
    public final double getDirection()
    {
	// -1 marks a stopped ball, so callers must check isMoving or this value before using the
	// angle.
	if (! isMoving())
	{
	    return -1d;
	}

	return direction;
    }

/*-----------------------------------------------------------------------------
 * getVelocity
 *-----------------------------------------------------------------------------
 */
    public final double getVelocity()
    {
	return velocity;
    }
    
/*-----------------------------------------------------------------------------
 * isMoving
 *-----------------------------------------------------------------------------
 */
    public final boolean isMoving()
    {
	if (velocity > 0)
	{
	    return true;
	}

	return false;
    }

    
/*-----------------------------------------------------------------------------
 * isTouching
 *-----------------------------------------------------------------------------
 */
    public final boolean isTouching(Ball other)
    {
	Point ourVertex, theirVertex;
	double distance;

	ourVertex = this.getVertex();
	theirVertex = other.getVertex();
	distance = MotionUtils.distance(ourVertex, theirVertex);

	// Two balls touch when their centers are at most 10 pixels apart.
	if (distance <= getRadius() * 2)
	{
	    // our extents are within the other ball's.
	    return true;
	}

	return false;
    }


/*-----------------------------------------------------------------------------
 * isTouching
 *-----------------------------------------------------------------------------
 */    
    public final boolean isTouching (Point p, double distance)
    {
	Point ourVertex;
	double betweenPoints;

	ourVertex = getVertex();
	betweenPoints = MotionUtils.distance(ourVertex, p);
    
	// The distance argument widens the test. With 0, the point must lie within 5 pixels of the
	// center.
	if (betweenPoints <= (getRadius() + distance))
	{
	    // the point is on or within the radius of the ball
	    return true;
	}

	return false;
    }

/*-----------------------------------------------------------------------------
 * isTouching
 *-----------------------------------------------------------------------------
 */    
    public final boolean isTouching (Point p)
    {
	return isTouching(p,0);
    }


/*-----------------------------------------------------------------------------
 * toString
 *-----------------------------------------------------------------------------
 */
    public String toString()
    {
	return "Ball: color=" + color + ", " +
	    "position=(" + this.x + "," + this.y + "), " +
	    "velocity=" + velocity + ", " + 
	    "direction=" + MotionUtils.radiansToDegrees(direction);
    }


/*-----------------------------------------------------------------------------
 * move
 *     Slows down the ball, sets a new position, and sets a new velocity and
 *     direction
 *-----------------------------------------------------------------------------
 */
    public boolean move()
    {
	if (! this.isMoving())
	{
	    return false;
	}

	// nextLoc is the step for this move in screen pixels, before rounding.
	HiResPoint nextLoc = MotionUtils.move(velocity,direction);

	//----------------------------------------------------------------------
	// account for fractional values of X, Y
	// this section increments moveCounter, which is in turn used to
	// spot-adjust the ball to account for fractional values of
	// HiResPoint x, y.
	//----------------------------------------------------------------------
	moveCounter++;
	if (nextLoc.x > -.5 && nextLoc.x < .5 && nextLoc.x != 0)
	{
	    // we're moving less than a pixel horizontally per move.

	    // every (1/nextloc.x)'th move, move the ball an extra pixel
	    // to try to narrow the gap

	    // With a step under 0.5 the reciprocal exceeds 2 in size, so movesPerPixel is never 0.
	    // A step of 0.3 gives 3, so every third count adds a whole pixel. A negative step gives
	    // a negative divisor, and % still reaches zero on multiples.
	    int movesPerPixel = (int)(1/nextLoc.x);
	    if (moveCounter % movesPerPixel == 0)
	    {
		nextLoc.x = (nextLoc.x > 0) ? nextLoc.x+1 : nextLoc.x-1;
	    }
	}

	if (nextLoc.y > -.5 && nextLoc.y < .5 && nextLoc.y != 0)
	{
	    // we're moving less than a pixel vertically per move.

	    // every (1/nextloc.y)'th move, move the ball an extra pixel
	    // to try to narrow the gap

	    // This is the same counter as on the x axis; it advances once per move.
	    int movesPerPixel = (int)(1/nextLoc.y);
	    if (moveCounter % movesPerPixel == 0)
	    {
		nextLoc.y = (nextLoc.y > 0) ? nextLoc.y+1 : nextLoc.y-1;
	    }
	}


	// round to the nearest pixel
	x = (int)(x + (Math.round(nextLoc.x)));
	// Steps below 0.5 round to 0, which is why the adjustments above exist.
	y = (int)(y + (Math.round(nextLoc.y)));

	velocity -= FRICTION;
	// A ball slower than one unit of friction stops outright, and the fractional counter restarts.
	if (velocity < FRICTION) { 
	    moveCounter = 0;
	    velocity = 0;
	}  


	// check for edges

	int r = getRadius();

	// The bounce checks use the unclamped position. The new direction mirrors the horizontal part
	// of the step and keeps the vertical part.
	if (x < (xlow + r))
	{
	    // we're off the left edge.  Bounce off it.

	    velocity -= BOUNCE_FRICTION;
	    direction = MotionUtils.direction(x,y,
				   x-nextLoc.x,
				   y+nextLoc.y);
	    x = xlow+r;
	}

	else if (x >= (xhigh-r))
	{
	    // we're off the right side.  Bounce off it.

	    velocity -= BOUNCE_FRICTION;
	    direction = MotionUtils.direction(x,y,
					 x-nextLoc.x,
					 y+nextLoc.y);
	    x = xhigh-r-1;
	}

	// Vertical limits mirror the vertical part instead. A hit on both axes in one move runs both
	// blocks, and the second direction replaces the first.
	if (y < (ylow + r))
	{
	    // we're above the top.  Bounce off it.

	    velocity -= BOUNCE_FRICTION;
	    direction = MotionUtils.direction(x,y,
					x+nextLoc.x,
					y-nextLoc.y);

	    y = ylow+r;
	}

	else if (y >= (yhigh-r))
	{

	    // we're below the bottom.  Bounce off it.
	    velocity -= BOUNCE_FRICTION;
	    direction = MotionUtils.direction(x,y,
					      x+nextLoc.x,
					      y-nextLoc.y);

	    y = yhigh-r-1;
	}


	// Returns true whenever the ball was moving at the start, even if it stopped during this move.
	return true;
    }


/*-----------------------------------------------------------------------------
 * applyForce
 *-----------------------------------------------------------------------------
 */
    public void applyForce
    		(final double magnitude, final double direction)
    {
	VectorQuantity vq;

	// if the ball is not yet moving, just get going...
	if (!isMoving())
	{
	    // A stopped ball takes the force's direction as given, with the speed capped at 50.
	    this.direction = direction;
	    velocity =
		(magnitude > TERMINAL_VELOCITY) ? 
		TERMINAL_VELOCITY : magnitude;
	    return;
	}

	// ... otherwise, combine the force with the current motion
	// This is only reached while moving, so getDirection gives a real angle here, not -1.
	vq = MotionUtils.resultant
	    (getVelocity(),getDirection(),
	     magnitude, direction);

	velocity = (vq.magnitude > TERMINAL_VELOCITY) ?
	    TERMINAL_VELOCITY : vq.magnitude;
	this.direction = vq.direction;
    }



/*-----------------------------------------------------------------------------
 * getPathEnumerator
 *-----------------------------------------------------------------------------
 */
    public final Enumeration getPathEnumerator()
    {
	// The path is a snapshot of the current position, velocity and direction, and it does not
	// follow later moves.
	return new Ball.BallPathEnumerator(this);
    }


/*-----------------------------------------------------------------------------
 * class BallPathEnumerator
 *     returns the path of a ball as it rolls
 *-----------------------------------------------------------------------------
 */
 
    private class BallPathEnumerator implements Enumeration
    {
	/**
	 * The path length equals the velocity, so a stopped ball gives an empty enumeration.
	 */
	private double distance;  // how far the ball goes before it stops
	private double direction; // initial direction of travel
	private double increment; // distance to advance on each step
	private double current;   // current distance along the path

	Point base; // where did we start from?

/*--------------------------------------------------------------------------
 * BallPathEnumerator
 *--------------------------------------------------------------------------
 */
	protected BallPathEnumerator(Ball b)
	{
	    // we'll move by the radius
	    distance = b.getVelocity();
	    // Points are spaced one radius apart.
	    increment = Ball.getRadius();
	    direction = b.getDirection();
	    current = 0;

	    base = b.getVertex();
	} 

/*--------------------------------------------------------------------------
 * hasMoreElements
 *--------------------------------------------------------------------------
 */
	public boolean hasMoreElements()
	{
	    if (current < distance) return true;

	    return false;
	}

/*--------------------------------------------------------------------------
 * nextElement
 *--------------------------------------------------------------------------
 */	
	public Object nextElement()
	{
	    if (current >= distance) 
	    {
		throw new NoSuchElementException("No more points in path");
	    }

	    // With velocity 12, the points lie 5, 10 and 12 units from base, and then the enumeration
	    // ends.
	    current += increment;

	    if (current > distance)
	    {
		// we'll go to distance exactly once
		current = distance;
	    }

	    // Each point is measured from base rather than from the previous point, so rounding does
	    // not build up.
	    Point delta = MotionUtils.move(current,direction).pointValue();
	    Point nextPoint = new Point(base.x + delta.x, base.y + delta.y);

	    return nextPoint;
	}
    }


    /*
     * draw
     */
    public abstract void draw(Graphics g);

} // class Ball
