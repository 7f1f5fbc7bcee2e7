package resource;

/** The data of a cached resource. */
public interface ResourceData {
}
