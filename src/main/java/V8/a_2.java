package V8;

/** Arithmetic the shrinker outlined out of the SDK's geometry code. */
public class a_2 {

    /** (third - first * second) / fourth, the y of two lines' intersection in PolygonViewHelper. */
    public static double x(double first, double second, double third, double fourth) {
        return (third - first * second) / fourth;
    }
}
