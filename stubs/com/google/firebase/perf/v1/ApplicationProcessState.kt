// Stand-in for Firebase Performance's ApplicationProcessState: foreground or background.
package com.google.firebase.perf.v1

/**
 * Has no values, unlike Firebase's enum.
 */
class ApplicationProcessState
