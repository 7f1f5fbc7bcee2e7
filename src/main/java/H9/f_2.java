package H9;

import kotlin.coroutines.Continuation;

/** Kotlin's Continuation under the shrinker's name. */
public interface f_2 extends Continuation<Object> {
}
