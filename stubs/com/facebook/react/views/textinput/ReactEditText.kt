// Stand-in for React Native's ReactEditText: the native view of <TextInput>, an EditText here.
package com.facebook.react.views.textinput

import android.content.Context
import android.widget.EditText

open class ReactEditText(context: Context) : EditText(context)
