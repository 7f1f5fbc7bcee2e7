// Stand-in for Google's data transport (it sends to Google's servers, which aren't rebuilt): hears
// whether an event was scheduled (null) or why not.
package com.google.android.datatransport

fun interface TransportScheduleCallback {
  fun onSchedule(error: Exception?)
}
