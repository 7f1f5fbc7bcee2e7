package sdk;

/** A Facebook SDK interface whose methods the shrinker removed; only the type is left. */
public interface SdkComponent {
}
