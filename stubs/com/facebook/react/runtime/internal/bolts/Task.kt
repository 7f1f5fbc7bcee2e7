// Stand-in for React Native's bolts Task: a finished task's result or error.
package com.facebook.react.runtime.internal.bolts

class Task<T>(val result: T?, val error: Exception? = null)
