/*
 * An r_2 fixed to okio's FileSystem.SYSTEM that only this package can construct.
 */
package oa;

import okio.FileSystem;

/** okio's system file system (the JVM's). */
public final class z_2 extends r_2 {
    z_2() {
        super(FileSystem.SYSTEM);
    }
}
