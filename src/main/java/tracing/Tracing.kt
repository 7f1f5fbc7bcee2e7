package tracing

typealias Tracing = com.facebook.imagepipeline.systrace.FrescoSystrace
