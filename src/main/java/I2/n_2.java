package I2;

/** Room's InvalidationTracker.ObserverWrapper. */
public class n_2 {
}
