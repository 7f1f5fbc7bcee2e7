package provide;

/** Provides a value; only the type is used. */
public interface ValueProvider {
}
