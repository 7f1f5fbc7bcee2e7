package dialogs

typealias ServerConfig = com.facebook.internal.ServerProtocol
