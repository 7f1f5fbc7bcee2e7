/*
 * Builds one coil DiskCache when constructed, capped at maxSize bytes. It takes its file system
 * and directory from fields of the wrappers passed in and runs cleanup on the given dispatcher.
 */
package L3;

import coil.disk.DiskCache;

/** coil's RealDiskCache under the shrinker's names, handed on to coil's own: maxSize bytes in directory, cleaned up on dispatcher. */
public final class i_2 {
    public final DiskCache cache;

    public i_2(long maxSize, ja.d_2 dispatcher, oa.z_2 fileSystem, oa.D_2 directory) {
        cache = new DiskCache.Builder()
                .fileSystem(fileSystem.fileSystem)
                .directory(directory.a)
                .maxSizeBytes(maxSize)
                .cleanupDispatcher(dispatcher)
                .build();
    }
}
