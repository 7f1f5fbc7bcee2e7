package proxy

/** The Facebook SDK's in-app-purchase utilities: invokeMethod(..) calls a method by reflection. */
typealias Invoker = com.facebook.appevents.iap.InAppPurchaseUtils
