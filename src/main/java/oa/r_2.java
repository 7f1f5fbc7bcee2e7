package oa;

import java.io.IOException;

import okio.FileHandle;
import okio.FileSystem;

/** okio's FileSystem: a holds the real one; l(..) is openReadWrite. */
public class r_2 {
    public final FileSystem a;

    public r_2(FileSystem fileSystem) {
        a = fileSystem;
    }

    public FileHandle l(D_2 file) throws IOException {
        return a.openReadWrite(file.a);
    }
}
