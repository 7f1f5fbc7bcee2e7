package androidx.appcompat.widget;

/** An AppCompat interface whose methods the shrinker removed; only the type is left. */
public interface Z0_2 {
}
