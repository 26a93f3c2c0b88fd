/**
 *
 * A magnitude with a direction in radians, as MotionUtils.resultant
 * hands it back.  Both are zero in a new one.
 */

public class VectorQuantity
{
    public double magnitude = 0;
    public double direction = 0;
}
