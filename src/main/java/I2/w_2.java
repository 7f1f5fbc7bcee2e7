package I2;

/** Room's RoomDatabase under the shrinker's names: o is inCompatibilityMode, s isOpenInternal. */
public abstract class w_2 {
    public abstract boolean o();

    public abstract boolean s();
}
