package com.facebook.share.model;

/** The Facebook SDK's SharePhotoContent (facebook-share, not served here); only the type is used. */
public class SharePhotoContent {
}
