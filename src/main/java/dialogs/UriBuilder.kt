package dialogs

typealias UriBuilder = com.facebook.internal.Utility
