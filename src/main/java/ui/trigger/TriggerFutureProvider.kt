/*
 * Exposes the loader's work as ListenableFuture results. Each method hands B_2.e a new
 * continuation whose body does the work, then adapts the returned Deferred through D2.a_2 and
 * T9.a_2.g; a runs loader.a, and b runs loader.c with the given Uri.
 */
package ui.trigger

import D9.p_2

import E2.d_2

import F2.e_2

import android.net.Uri

import ca.B_2
import kotlinx.coroutines.Deferred
import ca.K_2

import com.google.common.util.concurrent.ListenableFuture

class TriggerFutureProvider(val loader: e_2) : d_2() {
    override fun a(): ListenableFuture<Int> {
        val ready: Deferred<*> =
            B_2.e(
                B_2.b(K_2.a),
                null,
                ResultFetchContinuation(this, null),
                3,
            )
        return T9.a_2.g(D2.a_2(ready, 0))
    }

    override fun b(trigger: Uri): ListenableFuture<p_2> {
        val ready: Deferred<*> =
            B_2.e(
                B_2.b(K_2.a),
                null,
                UriFetchContinuation(this, trigger, null),
                3,
            )
        return T9.a_2.g(D2.a_2(ready, 0))
    }
}
