package com.facebook.share.model;

/** The Facebook SDK's ShareCameraEffectContent (facebook-share, not served here); only the type is used. */
public class ShareCameraEffectContent {
}
