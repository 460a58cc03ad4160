/*
 * Gives the decimal text of a number, e.g. -42 as "-42".
 */
package lib.basicapp.util;

public class string_util
{
    public static String longToString(long number)
    {
        return Long.toString(number);
    }
}
