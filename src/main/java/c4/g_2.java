/*
 * Two public flags that location managers read; both start false.
 */
package c4;

/** Location request options: g shows the settings dialog, h forces the request. */
public class g_2 {
    public boolean g;
    public boolean h;
}
