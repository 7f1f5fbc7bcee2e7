/*
 * Interface of three reads that may throw IOException: two return an int and one returns a long.
 */
package com.bumptech.glide.integration.webp;

import java.io.IOException;

/** The webp header parser's reader under the shrinker's names: a reads a big-endian 16-bit value, b one byte, i skips four bytes. */
public interface c_2 {
    int a() throws IOException;

    int b() throws IOException;

    long i() throws IOException;
}
