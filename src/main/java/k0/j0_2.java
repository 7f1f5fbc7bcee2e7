/*
 * An abstract holder whose fields are assigned by its users. The nested types are bare data
 * holders or single-method interfaces, and the only behaviour lives in a subclass's a(commands).
 * Every field but i starts null or false until it is assigned.
 */
package k0;

import android.view.KeyEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

import v1.y_2;

/**
 * Compose's TextFieldKeyInput under the shrinker's names: c the value, d whether it is editable, g
 * its offset mapping, a the layout it reads, f the prepared selection state, h the undo manager, i
 * the dead-key combiner, j the key mapping, k onValueChange; a(commands) applies edit commands.
 */
public abstract class j0_2 {
    public Layout a;
    public y_2 c;
    public boolean d;
    public Slot f;
    public Object g;
    public Undo h;
    /**
     * Created once with the holder and final, so i is never null, unlike the other fields.
     */
    public final Accent i = new Accent();
    public KeyMapping j;
    public Function1<Object, Object> k;

    public abstract void a(List<?> commands);

    /** The text layout: d() is its current result. */
    public interface Layout {
        Object d();
    }

    /** The prepared selection state: a its cached position. */
    public static final class Slot {
        public Object a;
    }

    /** The undo manager: e forces the next snapshot. */
    public static final class Undo {
        public boolean e;
    }

    /** The dead-key combiner: a the accent waiting for its letter. */
    public static final class Accent {
        /**
         * Boxed, so null is possible here, which a plain int could not hold.
         */
        public Integer a;
    }

    /** The key mapping: a(..) is the command of a key event, 0 for none. */
    public interface KeyMapping {
        int a(KeyEvent event);
    }
}
