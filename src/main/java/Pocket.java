import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * 
 * this class models a pool table pocket.
 */

public class Pocket
{
  private int x;  // x coordinate of center
  private int y;  // y coordinate of center

  private static final int POCKETRADIUS = 9;
  private static Color POCKETCOLOR =  new Color(0x33,0x00,0x33);

  private Color flashColor;
  private int flashCounter;

  /**
   * Flashing lasts 16 draws. After each decrement, the odd values 15, 13, ..., 1 show the ball's
   * color, giving 8 colored frames that alternate with the pocket color.
   */
  private static int INIT_FLASHCOUNT = 16;

/*-----------------------------------------------------------------------------
 * Pocket
 *-----------------------------------------------------------------------------
 */
  public Pocket(int x, int y)
  {
      this.x = x;
      this.y = y;
      this.flashColor = null;
      this.flashCounter = 0;
  }

/*-----------------------------------------------------------------------------
 * draw
 *-----------------------------------------------------------------------------
 */
  public void draw(Graphics g)
  {
      int r = getRadius();
      Color drawColor = POCKETCOLOR;

      // The counter runs down once per draw call rather than per unit of time, so the flash length
      // follows the redraw rate.
      if (flashCounter > 0)
      {
	  // a ball has been pocketed 

	  // decrement the flash counter
	  flashCounter--;

	  // on odd counter values, draw the flash color
	  if (flashCounter %2 != 0)
	  {
	      drawColor = flashColor;
	  }

      }

      g.setColor(drawColor);
      g.fillOval(x-r, y-r, 2*r, 2*r);
      
  }

/*-----------------------------------------------------------------------------
 * getRadius
 *-----------------------------------------------------------------------------
 */
  static int getRadius()
  {
      return POCKETRADIUS;
  }

/*-----------------------------------------------------------------------------
 * getVertex
 *-----------------------------------------------------------------------------
 */
  public Point getVertex()
  {
      return new Point(x,y);
  }
  


/*-----------------------------------------------------------------------------
 * isBallInPocket
 *-----------------------------------------------------------------------------
 */
  public boolean isBallInPocket(Ball b)
  {
      Point pocketLoc;
      Point ballLoc;
      double distance;

      pocketLoc = getVertex();
      ballLoc = b.getVertex();
      // Only the ball's center counts. A ball is in when its center lies within 9 pixels of the
      // pocket center, whatever the ball's radius.
      distance = MotionUtils.distance(pocketLoc, ballLoc);

      // if the center of the ball is within the radius of the pocket,
      // the ball has been pocketed.
      if (distance <= getRadius())
      {
	  return true;
      }

      return false;
  }

/*-----------------------------------------------------------------------------
 * pocketBall
 *-----------------------------------------------------------------------------
 */
  public void pocketBall(Ball b)
  {
      // Pocketing again during a flash restarts it with the newer ball's color.
      flashColor = b.getColor();
      flashCounter = INIT_FLASHCOUNT;
  }

/*-----------------------------------------------------------------------------
 * isFlashing
 *-----------------------------------------------------------------------------
 */
    public boolean isFlashing()   
    {
	if (flashCounter >  0)
	{
	    return true;
	}

	return false;
    }


}
