package U3;

/** coil's OkHttp network fetcher, as its ServiceLoader target (only made). */
public final class c_2 {
}
