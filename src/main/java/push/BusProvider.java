/*
 * Lazily creates and hands out one shared MainThreadBus; getBus builds it on the first call and
 * returns that same instance afterwards.
 */
package push;

public abstract class BusProvider extends p8.c_2 {

    public static MainThreadBus instance;

    /**
     * Returns a MainThreadBus instance, creating one if necessary.
     *
     * @return a MainThreadBus instance, creating one if necessary
     */
    public static MainThreadBus getBus() {
        if (instance == null) instance = new MainThreadBus();
        return instance;
    }


}
