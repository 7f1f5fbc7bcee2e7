/*
 * Contract for a vector animation spec. Every method takes the initial value, the target and the
 * initial velocity, and the value and velocity queries also take a play time in nanoseconds.
 */
package a0;

/**
 * Compose VectorizedAnimationSpec: a() is isInfinite, c the duration in nanoseconds, g the value
 * and j the velocity at a time, l the end velocity. Vectors are given as initial, target, initial
 * velocity.
 */
public interface s0_2 {
    boolean a();

    long c(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 g(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 j(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 l(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);
}
