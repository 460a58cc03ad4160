/*
 * A mutable pair of float coordinates; the empty constructor leaves both at zero.
 */
package lib.basicapp.util;

public class Point2
{
    public float x;
    public float y;

    public Point2()
    {
    }

    public Point2(float x, float y)
    {
        Set(x, y);
    }

    public void Set(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public void Set(Point2 pos)
    {
        Set(pos.x, pos.y);
    }
}
