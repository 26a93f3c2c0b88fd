/*
 * Builds the whole game through PoolViewer.start on the AWT event thread and plays it by sending
 * clicks and button actions straight to the components. Each helper waits with invokeAndWait, so
 * assertions see the state after the event is handled, even after a whole shot, because shootBall
 * runs its loop on that thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Test;

/**
 * The player's jobs, through Pool as PoolViewer starts it, on the event thread.
 */
public class PoolTest
{
    private Frame frame;
    private PoolTable table;
    private Button shoot, clear, newGame;

    private void start(String arg) throws Exception
    {
	EventQueue.invokeAndWait(() -> frame = PoolViewer.start(new String[] { arg }));
	// These casts take the window's first component as the applet, with the table first and a
	// panel second whose first three buttons are shoot, clear and new game.
	Container pool = (Container)frame.getComponent(0);
	table = (PoolTable)pool.getComponent(0);
	Container controls = (Container)pool.getComponent(1);
	shoot = (Button)controls.getComponent(0);
	clear = (Button)controls.getComponent(1);
	newGame = (Button)controls.getComponent(2);
    }

    private void click(int x, int y) throws Exception
    {
	// dispatchEvent handles the click at once rather than queuing it, so the mark exists when
	// invokeAndWait returns.
	EventQueue.invokeAndWait(() -> table.dispatchEvent
	    (new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
    }

    private void press(Button b) throws Exception
    {
	EventQueue.invokeAndWait(() -> b.dispatchEvent
	    (new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    @After
    public void close()
    {
	// dispose does not raise windowClosing, so the viewer's handler that calls System.exit does
	// not run.
	frame.dispose();
    }

    @Test
    public void startsWithTheRackedTableAndThreeButtons() throws Exception
    {
	start("delay=0");
	assertEquals(0, table.delay);
	// One cue ball plus fifteen racked balls, and three pockets along each long side.
	assertEquals(16, table.balls.size());
	assertEquals(6, table.pockets.size());
	assertFalse(shoot.isEnabled());
	assertFalse(clear.isEnabled());
	assertTrue(newGame.isEnabled());
    }

    @Test
    public void malformedDelayIsReportedAndTheGameStillStarts() throws Exception
    {
	PrintStream err = System.err;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	System.setErr(new PrintStream(out, true));
	try
	{
	    start("delay=abc");
	}
	finally
	{
	    // Restored in finally so that a failing start does not leave later tests writing to the
	    // buffer.
	    System.setErr(err);
	}
	assertTrue(out.toString().contains
		   ("Malformed integer value for delay parameter: \"abc\""));
	assertTrue(table.delay > 0);
	assertEquals(16, table.balls.size());
    }

    @Test
    public void marksEnableClearThenShootAndClearMarksRemovesThem() throws Exception
    {
	start("delay=0");
	click(100, 120);
	assertTrue(clear.isEnabled());
	assertFalse(shoot.isEnabled());
	click(150, 120);
	assertTrue(shoot.isEnabled());
	// A third click is ignored because setMark keeps at most two marks.
	click(200, 120);
	assertEquals(2, table.marks.size());

	press(clear);
	assertEquals(0, table.marks.size());
	assertFalse(clear.isEnabled());
	assertFalse(shoot.isEnabled());
    }

    @Test
    public void shootSendsTheCueBallIntoTheRack() throws Exception
    {
	start("delay=0");
	// Index 1 is the first racked ball, at the head of the rack.
	Ball head = (Ball)table.balls.elementAt(1);
	Point rackHead = head.getVertex();
	click(100, 120);
	// The cue spot is (120, 120), so marks from x=100 to x=150 push the cue ball 50 along y=120
	// towards the rack head at (320, 120).
	click(150, 120);
	press(shoot);

	assertTrue(! table.balls.contains(head) || ! head.getVertex().equals(rackHead));
	for (int i = 0; i < table.balls.size(); i++)
	{
	    assertFalse(((Ball)table.balls.elementAt(i)).isMoving());
	}
	assertEquals(0, table.marks.size());
	assertFalse(shoot.isEnabled());
	click(100, 120);
	assertTrue(clear.isEnabled());
    }

    @Test
    public void pocketedCueBallIsBackOnItsSpotAfterTheShot() throws Exception
    {
	start("delay=0");
	Ball cue = table.cueBall;
	Point spot = cue.getVertex();
	click(spot.x, spot.y);
	// The second mark lies up and left of the spot, on the diagonal to the top-left pocket at (20,
	// 20), giving a push of about 70.7.
	click(spot.x - 50, spot.y - 50);
	press(shoot);

	assertFalse(table.balls.contains(cue));
	assertNotSame(cue, table.cueBall);
	assertTrue(table.balls.contains(table.cueBall));
	assertEquals(spot, table.cueBall.getVertex());
	assertFalse(table.cueBall.isMoving());
    }

    @Test
    public void newGameRacksAgainAndOneClickMakesOneMark() throws Exception
    {
	start("delay=0");
	click(100, 120);
	// Removing a ball shows that New Game builds a fresh rack rather than keeping the old list.
	table.balls.removeElementAt(1);
	press(newGame);
	assertEquals(16, table.balls.size());
	assertEquals(0, table.marks.size());
	assertFalse(clear.isEnabled());

	click(100, 120);
	assertEquals(1, table.marks.size());
	assertFalse(shoot.isEnabled());
	click(150, 120);
	assertTrue(shoot.isEnabled());
    }
}
