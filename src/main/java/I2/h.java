package I2;

/** Room's InvalidationTracker: a is its database. */
public abstract class h {
    public w_2 a;
}
