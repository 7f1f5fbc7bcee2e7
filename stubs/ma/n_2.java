// Stand-in for notifee's work-data DAO's statement (a React Native module's native core), under
// the shrinker's name: the delete of one work_data row by id.
package ma;

public final class n_2 extends I2.A_2 {
    public n_2(I2.w_2 database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM work_data WHERE id = ?";
    }
}
