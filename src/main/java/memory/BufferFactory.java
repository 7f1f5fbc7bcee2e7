/*
 * A single method that returns the bucket sizes as an int array.
 */
package memory;

/** Fresco's pooled byte buffer factory: the sizes of its pool buckets. */
public interface BufferFactory {
    int[] getBucketSizes();
}
