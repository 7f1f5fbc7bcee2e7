package reflection

typealias ReflectionInvoker = com.facebook.appevents.iap.InAppPurchaseUtils
