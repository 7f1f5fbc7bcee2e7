// Stand-in for React Native's HeadlessJsTaskConfig: a JavaScript task to run without a screen.
package com.facebook.react.jstasks

class HeadlessJsTaskConfig
