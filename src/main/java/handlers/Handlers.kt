package handlers

typealias Handlers = androidx.core.os.HandlerCompat
