// Stand-in for react-native-svg's SVGLength (a React Native module), under the shrinker's name: a
// number of user units, or a percentage.
package com.horcrux.svg

class Q_2(@JvmField val value: Double, @JvmField val percentage: Boolean = false)
