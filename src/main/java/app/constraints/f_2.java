package app.constraints;

/** WorkManager's ConstraintTracker under the shrinker's names: d is the tracked constraint's current state. */
public abstract class f_2 {
    public Object d;
}
