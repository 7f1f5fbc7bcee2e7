// Stand-in for Google's data transport (it sends to Google's servers, which aren't rebuilt): an
// event to send, by its transport's name.
package com.google.android.datatransport.runtime

class EventInternal(val transportName: String)
