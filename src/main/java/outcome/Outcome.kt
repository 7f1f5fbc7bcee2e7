package outcome

/** Room's schema validation result. */
typealias Outcome = androidx.room.RoomOpenHelper.ValidationResult
