/*
 * One helper closes the current group, opens a replace group under key and reads what was
 * remembered there.
 */
package k0

import androidx.compose.runtime.Composer

/** Code the shrinker outlined from remembered values: i(composer, node, key) ends a group and starts the next, giving its remembered value. */
object d0_2 {
    fun i(composer: Composer, node: Boolean, key: Int): Any? {
        // node must match how the closing group was opened: a node is closed with endNode, any
        // other group with endReplaceGroup.
        if (node) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        // Gives Composer.Empty when nothing has been remembered in this group yet.
        return composer.rememberedValue()
    }
}
