/*
 * Wraps an okio FileSystem, and l opens the path inside a D_2 for reading and writing. The static
 * a is the z_2 subclass over the JVM file system, and b is the system temporary directory.
 */
package oa;

import java.io.IOException;

import okio.FileHandle;
import okio.FileSystem;

/**
 * okio's FileSystem: fileSystem holds the real one; l(..) is openReadWrite; a is the system's file
 * system and b its temporary directory.
 */
public class r_2 {
    public static final z_2 a = new z_2();
    public static final D_2 b = new D_2(FileSystem.SYSTEM_TEMPORARY_DIRECTORY);

    public final FileSystem fileSystem;

    public r_2(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public FileHandle l(D_2 file) throws IOException {
        return fileSystem.openReadWrite(file.a);
    }
}
