package io.gallero.sdk.ui_v2.common.activity

import io.gallero.common.Result

/** Hands a screen's result to the caller's callback as it came. */
fun <T> forwardResult(callback: (Result<T>) -> Unit, result: Result<T>) = callback(result)

/** Hands the data of a successful result to the callback; null for a failure. */
fun <T> forwardResultToCallback(callback: (T?) -> Unit, result: Result<T>) = callback(result.getOrNull())
