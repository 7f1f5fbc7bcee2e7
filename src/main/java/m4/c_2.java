package m4;

/** A class the shrinker merged from several; kind tells which one an instance is. */
public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
