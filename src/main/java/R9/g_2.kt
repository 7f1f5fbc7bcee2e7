package R9

/**
 * A composable of four parameters as it runs (a Function6 of them, the composer and the changed
 * flags): b invokes it.
 */
fun Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>.b(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Any?, changed: Any?): Any? =
    invoke(p1, p2, p3, p4, composer, changed)
