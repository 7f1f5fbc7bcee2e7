package H9;

import kotlin.coroutines.CoroutineContext;

/** Kotlin's CoroutineContext.Element. */
public interface i_2 extends CoroutineContext.Element {
}
