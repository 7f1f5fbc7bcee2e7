// Stand-in for React Native's ReactHost: holds the packages of the host it was made from.
package com.facebook.react

interface ReactHost {
  val packages: List<ReactPackage>
}
