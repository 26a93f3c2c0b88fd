/*
 * Drives one PoolTable with no frame delay and trims its ball list, so each test sets up one or
 * two balls and checks the result of a single step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules a shot rests on, one step of the table at a time.
 */
public class PoolTableTest
{
    private final PoolTable table = new PoolTable(0);
    private Ball cue;

    @Before
    public void rack()
    {
	table.resetTable();
	cue = table.cueBall;
    }

    private Ball placeBesideTheCueBall(int dx, int dy)
    {
	// Keeps only the cue ball at index 0 and the head of the rack at index 1.
	table.balls.setSize(2);
	Ball other = (Ball)table.balls.elementAt(1);
	other.setVertex(cue.getVertex().x + dx, cue.getVertex().y + dy);
	return other;
    }

    @Test
    public void struckBallMovesOffAlongTheLineOfCentresWhileTheStrikerSlows()
    {
	Ball other = placeBesideTheCueBall(20, 5);
	Point start = other.getVertex();
	cue.applyForce(20, 0);
	table.step();

	assertTrue(other.isMoving());
	// The struck ball must leave along the line from where the cue ball stopped to where the
	// struck ball stood.
	assertEquals(MotionUtils.direction(cue.getVertex(), start),
		     other.getDirection(), 1e-9);
	assertTrue(cue.getVelocity() > 0 && cue.getVelocity() < 20);
    }

    @Test
    public void ballHeadingAwayFromOneItTouchesPassesItNothing()
    {
	Ball other = placeBesideTheCueBall(8, 0);
	Point spot = cue.getVertex();
	cue.applyForce(10, Math.PI / 2);
	table.step();

	assertFalse(other.isMoving());
	// The full ten-unit move, with y falling, shows the cue ball was not stopped and that PI/2
	// points up the screen.
	assertEquals(new Point(spot.x, spot.y - 10), cue.getVertex());
    }

    @Test
    public void ballSentIntoAPocketLeavesTheTableAndThePocketFlashes()
    {
	table.balls.setSize(1);
	Pocket corner = (Pocket)table.pockets.elementAt(0);
	Point p = corner.getVertex();
	cue.setVertex(p.x + 10, p.y + 10);
	// From ten units right of and below the top-left pocket, 3*PI/4 heads straight at it.
	cue.applyForce(10, 3 * Math.PI / 4);
	table.step();

	assertFalse(table.balls.contains(cue));
	assertTrue(corner.isFlashing());
    }

    @Test
    public void ballBouncesOffACushion()
    {
	table.balls.setSize(1);
	// The test relies on setVertex keeping the ball inside the felt bounds, so reading x back
	// gives the farthest x the ball may reach.
	cue.setVertex(1000, 120);
	int cushion = cue.getVertex().x;
	cue.setVertex(cushion - 5, 120);
	cue.applyForce(10, 0);
	table.step();

	assertEquals(Math.PI, cue.getDirection(), 1e-9);
	assertTrue(cue.getVertex().x <= cushion);
    }
}
