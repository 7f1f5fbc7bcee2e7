/*
 * Two separate callbacks, one per outcome; either argument may be null, so implementers must
 * handle null.
 */
package graph

import com.facebook.FacebookException
import org.json.JSONObject

/**
 * Receives the reply of a Graph "me" request: the user's info, or the error.
 */
interface MeRequestCallback {

    fun onUserInfo(userInfo: JSONObject?)

    fun onGraphError(error: FacebookException?)
}
