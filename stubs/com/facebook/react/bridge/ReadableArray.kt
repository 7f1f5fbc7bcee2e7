// Stand-in for React Native's ReadableArray: a JavaScript array handed to native code.
package com.facebook.react.bridge

interface ReadableArray
