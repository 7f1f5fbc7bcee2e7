package compat

typealias BroadcastHelper = androidx.core.content.ContextCompat
