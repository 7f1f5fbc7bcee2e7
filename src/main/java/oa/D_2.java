/*
 * Immutable wrapper over an okio Path. e resolves a child name against it into a new wrapper,
 * toFile gives the java.io.File and toString the path text.
 */
package oa;

import java.io.File;

import okio.Path;

/** okio's Path: a holds the real path; e(..) is a child of it, toFile() the File. */
public final class D_2 {
    public final Path a;

    public D_2(Path path) {
        a = path;
    }

    public D_2 e(String child) {
        return new D_2(a.resolve(child));
    }

    public File toFile() {
        return a.toFile();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
