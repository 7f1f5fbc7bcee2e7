package R3;

/** kotlin.ResultKt under the shrinker's names: m is throwOnFailure. */
public final class g_2 {
    public static void m(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
