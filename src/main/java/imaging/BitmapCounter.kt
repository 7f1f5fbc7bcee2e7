package imaging

typealias BitmapCounter = com.facebook.imagepipeline.memory.BitmapCounter
