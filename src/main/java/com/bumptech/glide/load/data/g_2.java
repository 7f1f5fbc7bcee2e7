/*
 * Interface declaring two methods with no arguments, one of which returns an Object.
 */
package com.bumptech.glide.load.data;

/** Glide's DataRewinder under the shrinker's names: c is rewindAndGet, a is cleanup. */
public interface g_2 {
    void a();

    Object c();
}
