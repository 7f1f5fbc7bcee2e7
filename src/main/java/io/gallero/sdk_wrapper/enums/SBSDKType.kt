/*
 * A one-constant enum: DS is the only value a switch over it can meet.
 */
package io.gallero.sdk_wrapper.enums

/** Which of the SDKs the wrapper serves: DS, the barcode scanner SDK. */
enum class SBSDKType {
    DS
}
