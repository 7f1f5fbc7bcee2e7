package n;

/** androidx.arch.core Function: apply(input) gives the output. */
public interface a_2 extends androidx.arch.core.util.Function {
}
