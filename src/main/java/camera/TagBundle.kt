package camera

typealias TagBundle = androidx.camera.core.impl.TagBundle
