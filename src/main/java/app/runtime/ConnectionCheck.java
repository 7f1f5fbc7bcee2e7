/*
 * Function object whose kind, fixed at construction, picks the answer. Kinds 0 and 1 return the
 * shared D9.p_2.a value, and any other kind returns a yes/no check on database.a.
 */
package app.runtime;

import I2.h;

public final class ConnectionCheck implements kotlin.jvm.functions.Function0 {
        public final int kind;
        public final h database;

        public ConnectionCheck(h database, int n) {
            this.kind = n;
            this.database = database;
        }

        @Override
        public final Object invoke() {
            switch (this.kind) {
                case 0: {
                    // getClass() here only dereferences database, so a null database throws
                    // NullPointerException before the value is returned.
                    this.database.getClass();
                    return D9.p_2.a;
                }
                case 1: {
                    this.database.getClass();
                    return D9.p_2.a;
                }
            }
            h d = this.database;
            // True when a.o() is false or a.s() is true; s() is only called when o() returns true.
            return !d.a.o() || d.a.s();
        }
    }
