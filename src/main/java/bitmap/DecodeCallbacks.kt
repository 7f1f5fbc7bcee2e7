package bitmap

typealias DecodeCallbacks = com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
