// Stand-in for React Native's HeadlessJsTaskContext: where headless JavaScript tasks are started.
package com.facebook.react.jstasks

class HeadlessJsTaskContext
