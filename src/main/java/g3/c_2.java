package g3;

/** WorkManager's ConstraintsState: whether a work's constraints are met. */
public abstract class c_2 {
}
