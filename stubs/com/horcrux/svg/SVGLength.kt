// Stand-in for react-native-svg's SVGLength (a React Native module): a number of user
// units, or a percentage.
package com.horcrux.svg

class SVGLength(@JvmField val value: Double, @JvmField val percentage: Boolean = false)
