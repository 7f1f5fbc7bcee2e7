package support

/** CameraX's Logger. */
typealias Log = logging.CameraLog
