package ea;

/** kotlinx.coroutines' ProducerScope. */
public interface r_2 {
}
