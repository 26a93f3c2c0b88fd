import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * The state of a pool table: its pockets, the balls on it and the
 * player's marks.  It draws itself and plays a shot to its end.
 */

public class PoolTable extends Canvas
{
    private static final int FELT_WIDTH  = 400;  // inside the cushions
    private static final int FELT_HEIGHT = 200;
    private static final int RAIL        =  20;  // wood around the felt
    private static final int DEFAULT_DELAY = 30; // ms between frames

    private static final Color FELTCOLOR = new Color(0x00,0x66,0x33);
    private static final Color RAILCOLOR = new Color(0x66,0x33,0x00);
    private static final Color[] BALLCOLORS =
    {
	Color.yellow, Color.blue, Color.red, new Color(0x66,0x00,0x99),
	Color.orange, new Color(0x00,0x80,0x00), new Color(0x80,0x00,0x00),
	Color.black
    };

    // where the cue ball and the head of the rack stand
    private static final Point CUE_SPOT =
	new Point(RAIL + FELT_WIDTH/4, RAIL + FELT_HEIGHT/2);
    private static final Point RACK_SPOT =
	new Point(RAIL + 3*FELT_WIDTH/4, RAIL + FELT_HEIGHT/2);

    int delay;       // ms between two frames of a shot
    Vector pockets;  // Pockets
    Vector balls;    // Balls still on the table
    Vector marks;    // Points the player clicked, two at most
    Ball cueBall;

/*-----------------------------------------------------------------------------
 * constructor
 *-----------------------------------------------------------------------------
 */
    public PoolTable(int delay)
    {
	// Pool sets the table up through resetTable
	this.delay = (delay < 0) ? DEFAULT_DELAY : delay;
    }


/*-----------------------------------------------------------------------------
 * getPreferredSize
 *-----------------------------------------------------------------------------
 */
    public Dimension getPreferredSize()
    {
	return new Dimension(FELT_WIDTH + 2*RAIL, FELT_HEIGHT + 2*RAIL);
    }


/*-----------------------------------------------------------------------------
 * resetTable
 *-----------------------------------------------------------------------------
 */
    public void resetTable()
    {
	// pockets at the corners and the middles of the long sides
	pockets = new Vector();
	for (int i = 0; i <= 2; i++)
	{
	    pockets.addElement(new Pocket(RAIL + i*FELT_WIDTH/2, RAIL));
	    pockets.addElement
		(new Pocket(RAIL + i*FELT_WIDTH/2, RAIL + FELT_HEIGHT));
	}

	balls = new Vector();
	cueBall = addBall(Color.white, CUE_SPOT.x, CUE_SPOT.y);

	// rack 15 balls in a triangle, its head towards the cue ball
	int n = 0;
	for (int row = 0; row < 5; row++)
	{
	    for (int i = 0; i <= row; i++)
	    {
		addBall(BALLCOLORS[n++ % BALLCOLORS.length],
			RACK_SPOT.x + row * (2*Ball.getRadius() - 1),
			RACK_SPOT.y + (2*i - row) * Ball.getRadius());
	    }
	}

	marks = new Vector();
	repaint();
    }


/*-----------------------------------------------------------------------------
 * addBall
 *-----------------------------------------------------------------------------
 */
    private Ball addBall(Color c, int x, int y)
    {
	Ball b = new SolidBall(c, RAIL, RAIL, FELT_WIDTH, FELT_HEIGHT);

	b.setVertex(x, y);
	balls.addElement(b);
	return b;
    }


/*-----------------------------------------------------------------------------
 * setMark
 *-----------------------------------------------------------------------------
 */
    public int setMark(int x, int y)
    {
	if (marks.size() < 2)
	{
	    marks.addElement(new Point(x, y));
	    repaint();
	}

	return marks.size();
    }


/*-----------------------------------------------------------------------------
 * clearMarks
 *-----------------------------------------------------------------------------
 */
    public void clearMarks()
    {
	marks.removeAllElements();
	repaint();
    }


/*-----------------------------------------------------------------------------
 * paint
 *-----------------------------------------------------------------------------
 */
    public void paint(Graphics g)
    {
	Dimension d = getPreferredSize();

	g.setColor(RAILCOLOR);
	g.fillRect(0, 0, d.width, d.height);
	g.setColor(FELTCOLOR);
	g.fillRect(RAIL, RAIL, FELT_WIDTH, FELT_HEIGHT);

	for (int i = 0; i < pockets.size(); i++)
	{
	    ((Pocket)pockets.elementAt(i)).draw(g);
	}

	for (int i = 0; i < balls.size(); i++)
	{
	    ((Ball)balls.elementAt(i)).draw(g);
	}

	// each mark is a small cross
	g.setColor(Color.white);
	for (int i = 0; i < marks.size(); i++)
	{
	    Point p = (Point)marks.elementAt(i);
	    g.drawLine(p.x-3, p.y, p.x+3, p.y);
	    g.drawLine(p.x, p.y-3, p.x, p.y+3);
	}
    }


/*-----------------------------------------------------------------------------
 * shootBall
 *     strikes the cue ball from the first mark towards the second and
 *     plays the shot until everything is still
 *-----------------------------------------------------------------------------
 */
    public void shootBall()
    {
	Point from = (Point)marks.elementAt(0);
	Point to = (Point)marks.elementAt(1);

	cueBall.applyForce(MotionUtils.distance(from, to),
			   MotionUtils.direction(from, to));

	while (isBusy())
	{
	    step();

	    // the event thread is busy with this shot, so draw at once
	    Graphics g = getGraphics();
	    paint(g);
	    g.dispose();

	    try
	    {
		Thread.sleep(delay);
	    }

	    catch (InterruptedException e)
	    {
		// just draw the next frame sooner
	    }
	}

	// a pocketed cue ball comes back to its spot
	if (! balls.contains(cueBall))
	{
	    cueBall = addBall(Color.white, CUE_SPOT.x, CUE_SPOT.y);
	}

	repaint();
    }


/*-----------------------------------------------------------------------------
 * isBusy
 *-----------------------------------------------------------------------------
 */
    private boolean isBusy()
    {
	for (int i = 0; i < balls.size(); i++)
	{
	    if (((Ball)balls.elementAt(i)).isMoving()) return true;
	}

	for (int i = 0; i < pockets.size(); i++)
	{
	    if (((Pocket)pockets.elementAt(i)).isFlashing()) return true;
	}

	return false;
    }


/*-----------------------------------------------------------------------------
 * step
 *     moves every moving ball once, then takes pocketed balls off
 *-----------------------------------------------------------------------------
 */
    void step()
    {
	for (int i = 0; i < balls.size(); i++)
	{
	    Ball b = (Ball)balls.elementAt(i);

	    if (b.isMoving() && ! collide(b))
	    {
		b.move();
	    }
	}

	for (int i = balls.size() - 1; i >= 0; i--)
	{
	    Ball b = (Ball)balls.elementAt(i);

	    for (int j = 0; j < pockets.size(); j++)
	    {
		Pocket p = (Pocket)pockets.elementAt(j);

		if (p.isBallInPocket(b))
		{
		    p.pocketBall(b);
		    balls.removeElementAt(i);
		    break;
		}
	    }
	}
    }


/*-----------------------------------------------------------------------------
 * collide
 *     walks the ball's path for this step.  At the first point where it
 *     meets another ball it is heading towards, it stops there and passes
 *     its push along the line of centres on.
 *-----------------------------------------------------------------------------
 */
    private boolean collide(Ball b)
    {
	Enumeration path = b.getPathEnumerator();

	while (path.hasMoreElements())
	{
	    Point p = (Point)path.nextElement();

	    for (int i = 0; i < balls.size(); i++)
	    {
		Ball other = (Ball)balls.elementAt(i);

		if (other == b || ! other.isTouching(p, Ball.getRadius()))
		{
		    continue;
		}

		double dir = MotionUtils.direction(p, other.getVertex());
		double v = b.getVelocity() * Math.cos(dir - b.getDirection());

		if (v > 0)
		{
		    b.setVertex(p.x, p.y);
		    other.applyForce(v, dir);
		    b.applyForce(v, MotionUtils.oppositeDirection(dir));
		    return true;
		}
	    }
	}

	return false;
    }
}
