package animated

// Glide's header listener for ImageDecoder: applies the requested size and decode options.
typealias DecoderSetup = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
