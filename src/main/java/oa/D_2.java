package oa;

import okio.Path;

/** okio's Path: a holds the real path. */
public final class D_2 {
    public final Path a;

    public D_2(Path path) {
        a = path;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
