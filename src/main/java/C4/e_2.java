/*
 * An animation contract over r_2 vectors, in which c returns a long without any time argument,
 * while g and j are evaluated at a play time in nanoseconds.
 */
package C4;

import a0.r_2;

/** The animation that a VectorizedAnimationSpec wrapper hands each call on to (see a0.s0_2). */
public interface e_2 {
    long c(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 g(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 j(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 l(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);
}
