// Stand-in for Google's data transport's scheduler (it sends to Google's servers, which aren't
// rebuilt): no transport backend is registered, so each event's callback hears so.
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

class DefaultScheduler {
  companion object {
    @JvmStatic fun b(scheduler: DefaultScheduler, context: TransportContext, callback: TransportScheduleCallback, event: EventInternal) =
      callback.onSchedule(IllegalArgumentException("Transport backend '${context.backendName}' is not registered"))
  }
}
