package session

/** The database a Room open helper's delegate works on. */
typealias Session = androidx.sqlite.db.SupportSQLiteDatabase
