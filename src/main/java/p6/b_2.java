package p6;

/** Fresco's CloseableImage. */
public class b_2 {
}
