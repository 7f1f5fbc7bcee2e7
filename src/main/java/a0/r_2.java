package a0;

/** Compose AnimationVector; only the type is used. */
public abstract class r_2 {
}
