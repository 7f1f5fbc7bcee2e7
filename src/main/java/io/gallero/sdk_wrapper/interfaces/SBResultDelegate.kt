package io.gallero.sdk_wrapper.interfaces

/** Receives the result of an SDK wrapper operation. */
interface SBResultDelegate
