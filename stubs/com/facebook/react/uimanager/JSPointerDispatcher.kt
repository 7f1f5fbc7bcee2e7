// Stand-in for React Native's JSPointerDispatcher (its pointer events go to JavaScript, which isn't
// here): the class that the pointer handling is looked up on; it has none.
package com.facebook.react.uimanager

class JSPointerDispatcher
