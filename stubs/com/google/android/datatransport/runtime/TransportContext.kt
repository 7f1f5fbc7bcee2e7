// Stand-in for Google's data transport (it sends to Google's servers, which aren't rebuilt): the
// backend an event goes to.
package com.google.android.datatransport.runtime

class TransportContext(val backendName: String)
