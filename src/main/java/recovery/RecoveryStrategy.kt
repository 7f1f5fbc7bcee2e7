package recovery

typealias RecoveryStrategy = com.facebook.soloader.recovery.RecoveryStrategy
