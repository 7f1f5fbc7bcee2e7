package D9;

/** kotlin.Unit under the shrinker's names: a is its INSTANCE. */
public final class p_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
