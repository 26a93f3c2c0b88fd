import java.awt.Color;
import java.awt.Graphics;

/**
 *
 * A ball of one solid color: the white cue ball and the colored
 * object balls alike.
 */

public class SolidBall extends Ball
{
/*-----------------------------------------------------------------------------
 * constructor
 *-----------------------------------------------------------------------------
 */
    public SolidBall(Color c, int xlow, int ylow, int width, int height)
    {
	super(c, xlow, ylow, width, height);
    }


/*-----------------------------------------------------------------------------
 * draw
 *-----------------------------------------------------------------------------
 */
    public void draw(Graphics g)
    {
	int r = getRadius();

	g.setColor(color);
	g.fillOval(x-r, y-r, 2*r, 2*r);
    }
}
