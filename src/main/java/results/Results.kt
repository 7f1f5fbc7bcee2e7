package results

/** Throws the failure that a resumed result carries. */
fun Any?.throwOnFailure() = R3.g_2.m(this)
