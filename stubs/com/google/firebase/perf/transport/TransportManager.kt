// Stand-in for Firebase Performance's TransportManager: Google's services can't be reached from
// here, so no metric is sent.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric

class TransportManager {
  companion object {
    /** The lambda body the shrinker named f: Firebase logs a gauge metric here. */
    @JvmStatic
    fun f(manager: TransportManager, metric: GaugeMetric, state: ApplicationProcessState) {}

    /** The lambda body the shrinker named c: Firebase logs a trace metric here. */
    @JvmStatic
    fun c(manager: TransportManager, metric: TraceMetric, state: ApplicationProcessState) {}

    /** The lambda body the shrinker named d: Firebase logs a network request metric here. */
    @JvmStatic
    fun d(manager: TransportManager, metric: NetworkRequestMetric, state: ApplicationProcessState) {}
  }
}
