/*
 * Holds Dispatchers.Default, which is read once when the class initializes and is meant for
 * CPU-bound coroutine work.
 */
package ca;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' Dispatchers: a is Default. */
public final class K_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
