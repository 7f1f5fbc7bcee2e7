package streams

typealias Preconditions = com.bumptech.glide.util.Preconditions
