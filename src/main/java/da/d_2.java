/*
 * An abstract base that carries a public, mutable Android Handler in field c.
 */
package da;

import android.os.Handler;

/** kotlinx.coroutines' HandlerContext: c is its handler. */
public abstract class d_2 {
    public Handler c;
}
