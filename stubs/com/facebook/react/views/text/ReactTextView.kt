// Stand-in for React Native's ReactTextView: the native view of <Text>, a TextView here.
package com.facebook.react.views.text

import android.content.Context
import android.widget.TextView

open class ReactTextView(context: Context) : TextView(context)
