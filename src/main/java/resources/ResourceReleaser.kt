package resources

typealias ResourceReleaser = com.facebook.common.references.ResourceReleaser<Any?>
