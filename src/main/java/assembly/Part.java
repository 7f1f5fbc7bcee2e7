package assembly;

/** One part of an Assembly. */
public interface Part {
}
