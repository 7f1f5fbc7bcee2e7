/*
 * The base frame for suspend functions written in Java, each chained to the continuation it
 * resumes when done.
 */
package J9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's ContinuationImpl, the frame of a suspend function: subclasses give invokeSuspend. */
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
