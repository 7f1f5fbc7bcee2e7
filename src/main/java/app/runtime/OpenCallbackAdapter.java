/*
 * Adapter that turns S2.b_2 callbacks into calls on s_2. Each override wraps the raw T2.c_2 handle
 * in a new L2.a_2 and forwards it, together with any version numbers.
 */
package app.runtime;

import I2.s_2;

public final class OpenCallbackAdapter extends S2.b_2 {
        public final s_2 database;

        public OpenCallbackAdapter(s_2 beacon, int version) {
            super(version);
            this.database = beacon;
        }

        @Override
        public final void c(T2.c_2 db) {
            L2.a_2 wrapper = new L2.a_2(db);
            this.database.e(wrapper);
        }

        @Override
        public final void d(T2.c_2 db, int oldVersion, int newVersion) {
            // d routes through f, so both reach database.f with the same old and new versions.
            this.f(db, oldVersion, newVersion);
        }

        @Override
        public final void e(T2.c_2 db) {
            L2.a_2 wrapper = new L2.a_2(db);
            s_2 beacon = this.database;
            beacon.g(wrapper);
            // The raw handle is stored only after g(wrapper) returns, so during that call the
            // field still holds its earlier value.
            beacon.g = db;
        }

        @Override
        public final void f(T2.c_2 db, int oldVersion, int newVersion) {
            L2.a_2 wrapper = new L2.a_2(db);
            this.database.f(wrapper, oldVersion, newVersion);
        }
    }
