/*
 * Each instance owns a final S.c_2 and a final j_2; subclasses supply y, which returns a long.
 */
package s;

/**
 * CameraX's Camera2CameraControlImpl under the shrinker's names: z_3 its capture callbacks, b its
 * session callback; y() pushes the session config and gives its update id.
 */
public abstract class l_2 {
    public final S.c_2 z_3 = new S.c_2();
    public final j_2 b = new j_2();

    public abstract long y();
}
