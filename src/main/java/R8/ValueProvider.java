package R8;

/** Dagger's provider of a binding (dagger.internal.Provider) under the shrinker's name. */
public interface ValueProvider<T> extends dagger.internal.Provider<T> {
}
