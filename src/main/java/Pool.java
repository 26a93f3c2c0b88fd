import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * This is a pool table that can be put into a web page.
 *
 * Its state is managed by PoolTable.
 *
 *
 */

public class Pool extends Applet
{
    private PoolTable pt;
    private Panel controls;
    private Button[] buttons;
    private TableListener tableListener;

    /**
     * These are indexes into buttons. Their add order also sets the left-to-right placement in the
     * one-row grid.
     */
    private final static int SHOOT_BUTTON = 0;
    private final static int CLEAR_BUTTON = 1;
    private final static int NEW_GAME_BUTTON = 2;

/*-----------------------------------------------------------------------------
 * getParameterInfo
 *-----------------------------------------------------------------------------
 */
    public String[][] getParameterInfo()
    {
	  // Each row gives the parameter's name, type and description, as the applet convention
	  // expects.
	  String[][] info = { { 
	    "delay",
	    "integer, >= 0",
	    "number of milliseconds for redraws"
	    }};

	  return info;
    }

/*-----------------------------------------------------------------------------
 * getAppletInfo
 *-----------------------------------------------------------------------------
 */
    public String getAppletInfo()
    {
	String info;
	String vcInfo;

	vcInfo = "$Id: Pool.java,v 1.15 2001/11/26 22:37:01 asample Exp $";
	info = "Pool Table Applet.  Alex Sample, cs680, Fall 2001\n" 
	    + vcInfo;

	return info;
    }
 
/*-----------------------------------------------------------------------------
 * init()
 *-----------------------------------------------------------------------------
 */
    public void init()
    {
	// first, see if we have a delay in our parameters.  Try to
	// parse the string for an integer.
	int delay = -1;

	// delay stays -1 when the parameter is absent or is not an integer, and PoolTable receives it
	// either way.
	String param = getParameter("delay");
	if (param != null) 
	{
	    try
	    {
		delay = Integer.parseInt(param);
	    }

	    catch (NumberFormatException e)
	    {
		System.err.println
		    ("Malformed integer value for delay parameter: \""
		     + param + "\".  Discarded.");
	    }
	}

	// add the canvas for our table to the center of the applet
	setLayout(new BorderLayout());
	pt = new PoolTable(delay);
	tableListener = new TableListener(this);
	add(pt, "Center");

	// construct controls to go in the south part of the applet
	controls = new Panel();
	buttons = new Button[3];

	// layout some controls
	controls.setLayout(new GridLayout(1,3,0,0));
	buttons[SHOOT_BUTTON] = new Button("Shoot");
	buttons[SHOOT_BUTTON].addActionListener
	    (new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			handleShootBall();
		    }
		}
	    );
	controls.add(buttons[SHOOT_BUTTON]);

	buttons[CLEAR_BUTTON] = new Button("Clear Marks");
	buttons[CLEAR_BUTTON].addActionListener
	    (new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			handleClearMarks();
		    }
		}
	    );
	controls.add(buttons[CLEAR_BUTTON]);

	buttons[NEW_GAME_BUTTON] = new Button("New Game");
	buttons[NEW_GAME_BUTTON].addActionListener
	    (new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			resetGame();
		    }
		}
	    );
	controls.add(buttons[NEW_GAME_BUTTON]);
	add(controls, "South");


	// This runs last because it disables the shoot and clear buttons, which must already exist.
	resetGame();
    }

/*-----------------------------------------------------------------------------
 * resetGame()
 *-----------------------------------------------------------------------------
 */
    private void resetGame()
    {
	// we can't shoot until we've marked two points
	buttons[SHOOT_BUTTON].setEnabled(false);

	// we can't clear until we've marked a point
	buttons[CLEAR_BUTTON].setEnabled(false);

	// the listener stands once, however often the game is reset
	pt.removeMouseListener(tableListener);
	pt.addMouseListener(tableListener);

	pt.resetTable();
    }

/*-----------------------------------------------------------------------------
 * handleShootBall()
 *-----------------------------------------------------------------------------
 */
    private void handleShootBall()
    {
	// we're busy now
	buttons[SHOOT_BUTTON].setEnabled(false);
	buttons[CLEAR_BUTTON].setEnabled(false);
	// Clicks are detached while the shot runs, so no marks are placed mid-shot.
	pt.removeMouseListener(tableListener);

	pt.shootBall();

	// we're done shooting
	pt.addMouseListener(tableListener);
	// Marks are cleared after each shot, so shoot and clear stay disabled until new clicks enable
	// them again.
	pt.clearMarks();

	System.gc();
    }

/*-----------------------------------------------------------------------------
 * handleClearMarks()
 *-----------------------------------------------------------------------------
 */
    private void handleClearMarks()
    {
	// clean up marks on the face of the pool table

	buttons[CLEAR_BUTTON].setEnabled(false);
	buttons[SHOOT_BUTTON].setEnabled(false);

	pt.clearMarks();
    }



/*-----------------------------------------------------------------------------
 * nested class: mouse listener for our table
 *-----------------------------------------------------------------------------
 */
    protected static class TableListener extends MouseAdapter
    {
	/**
	 * As a static nested class, it holds the applet explicitly to reach pt and buttons.
	 */
	private final Pool pool;

	protected TableListener(Pool pool)
	{
	    this.pool = pool;
	}

	public void mouseClicked(MouseEvent e)
	{
	    Point where = e.getPoint();
	    int nmarks;

	    // The returned mark count drives the buttons: clear needs at least one mark, and shoot
	    // needs exactly two.
	    nmarks = pool.pt.setMark(where.x, where.y);

	    // allow clearing whenever there's at least one mark
	    if ( nmarks > 0) 
	    {
		pool.buttons[CLEAR_BUTTON].setEnabled(true);
	    }

	    // allow shooting whenever there are two marks.
	    if (nmarks == 2)
	    {
		pool.buttons[SHOOT_BUTTON].setEnabled(true);
	    }
	}
    }

}
