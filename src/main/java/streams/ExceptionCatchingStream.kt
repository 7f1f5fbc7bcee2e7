package streams

typealias ExceptionCatchingStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
