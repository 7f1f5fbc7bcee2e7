package p6;

/** Fresco's CloseableBitmap. */
public class c_2 extends b_2 {
}
