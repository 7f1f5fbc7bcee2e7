package z6;

/** The Facebook SDK's DialogFeature: a feature a share dialog may need. */
public interface k_2 {
}
