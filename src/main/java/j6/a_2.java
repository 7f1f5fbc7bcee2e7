/*
 * Wraps a BytesRange built from two ints and prints as it; the shared pattern is compiled only on
 * first use.
 */
package j6;

import com.facebook.imagepipeline.common.BytesRange;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Fresco's BytesRange: a holds the real range. c is the pattern that splits a Content-Range
 * header into its parts.
 */
public final class a_2 {
    /**
     * Splits on a dash, slash or space, so "bytes 0-99/200" gives bytes, 0, 99 and 200.
     */
    public static final Lazy<Pattern> c = LazyKt.lazy(() -> Pattern.compile("[-/ ]"));

    public final BytesRange a;

    public a_2(int from, int to) {
        a = new BytesRange(from, to);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
