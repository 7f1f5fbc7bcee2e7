@file:OptIn(InternalComposeApi::class)

package v0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.Density

/** Compose's Composer under the shrinker's name. */
typealias l_2 = Composer

/** Compose's ComposerImpl under the shrinker's name: the same Composer, whose members the hand-lowered code calls by the names below. */
typealias o_2 = Composer

/** skipping */
fun Composer.y(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.M() = skipToGroupEnd()

/** changed */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changedInstance */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** consume; the density comes as B1.b_2, the shrinker's Density with its toPx and toDp. */
fun Composer.k(local: CompositionLocal<*>): Any? = consume(local).let { if (it is Density) B1.b_2(it) else it }

/** startReplaceGroup */
fun Composer.S(key: Int) = startReplaceGroup(key)

/** rememberedValue */
fun Composer.H(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.c0(value: Any?) = updateRememberedValue(value)

/** end: of the node when [node], else of the replace group. */
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** compoundKeyHash */
val Composer.P: Int get() = compoundKeyHash

/** currentCompositionLocalMap */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode */
fun Composer.W() = startReusableNode()

/** inserting */
val Composer.O: Boolean get() = inserting

/** createNode */
fun Composer.l(factory: () -> Any?) = createNode(factory)

/** useNode */
fun Composer.f0() = useNode()
