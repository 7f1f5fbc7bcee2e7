package com.facebook.share.model;

/** The Facebook SDK's ShareLinkContent (facebook-share, not served here); only the type is used. */
public class ShareLinkContent {
}
