/*
 * Gives read access only: a component count and a float per index, with no setter.
 */
package animation;

/** Compose's AnimationVector as read from outside (its size and get are internal there). */
public interface VectorValues {
    int size();

    float get(int index);
}
