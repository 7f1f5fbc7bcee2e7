// Stand-in for Firebase Performance's PerfSession: one session of performance data.
package com.google.firebase.perf.session

class PerfSession
