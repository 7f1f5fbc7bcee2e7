package com.facebook.share.model;

/** The Facebook SDK's ShareVideoContent (facebook-share, not served here); only the type is used. */
public class ShareVideoContent {
}
