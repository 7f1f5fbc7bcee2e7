/*
 * Routes one Function1 call to one of several behaviours, chosen by the caseId fixed when the
 * reference is built and applied to the bound receiver. Cases 0, 1 and 5 move focus into, out of
 * or within Android views through FocusFinder. Cases 2 to 4 run lock-guarded iteration, forward a
 * Throwable, or register a Function0. Cases 6 to 15 forward barcode and item actions to view
 * models, and every other caseId turns a hardware key event into committed text or an editing
 * command. Nothing is kept between calls except state held by the receiver, such as the pending
 * accent in editable.i, so a dead key and the letter after it must arrive as two calls in that
 * order.
 */
package ui.focus

import O0.K_2

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import b0.u0_2

import ca.g0_2

import E1.l_2
import E1.q_2

import h1.u_2

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel

import k0.j0_2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.t_2

import o0.H_2

import p1.E_2

import v1.y_2

/** Function reference whose target is selected by [caseId]. */
class FocusDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseId: Int,
) : kotlin.jvm.internal.i_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature,
), Function1<Any?, Any?> {
    /**
     * Each branch casts p1 and the receiver to the types it expects, so a caseId paired with the
     * wrong receiver fails with ClassCastException. Return values differ by branch: M0.o_2 values
     * for cases 0 and 1, Boolean for case 5 and the key branch, and Unit for the rest.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseId) {

            0 -> {
                val direction: Int = (p1 as M0.b_2).a
                val host = receiver as q_2

                val containerView: View = l_2.c(host)
                // If the view from l_2.c already holds focus itself or in a descendant, the branch
                // returns M0.o_2.b without moving anything.
                if (containerView.isFocused || containerView.hasFocus()) {
                    M0.o_2.b
                } else {
                    val focusOwner = (g1.f_2.u(host) as u_2).focusOwner
                    val rootView = g1.f_2.u(host) as View
                    // M0.d_2.D is asked to move focus into the container in the mapped direction,
                    // starting from the rect l_2.b builds from the focus owner, root and
                    // container; true maps to M0.o_2.b and false to M0.o_2.c.
                    val accepted =
                        M0.d_2.D(
                            containerView,
                            M0.d_2.I(direction),
                            l_2.b(focusOwner, rootView, containerView),
                        )
                    if (accepted) M0.o_2.b else M0.o_2.c
                }
            }

            1 -> {
                val direction: Int = (p1 as M0.b_2).a
                val host = receiver as q_2

                val contentView = l_2.c(host)
                // This branch only acts while the content view holds focus; otherwise it returns
                // M0.o_2.b and leaves focus alone.
                if (!contentView.hasFocus()) {
                    M0.o_2.b
                } else {
                    val focusOwner = (g1.f_2.u(host) as u_2).focusOwner
                    val rootView: View = g1.f_2.u(host) as View

                    // A plain View has no children to move between, so focus goes back to the root
                    // view; check throws IllegalStateException with the given message if
                    // requestFocus returns false.
                    if (contentView !is ViewGroup) {
                        val ok = rootView.requestFocus()
                        check(ok) { "host view did not take focus" }
                        M0.o_2.b
                    } else {
                        val receiverRect = l_2.b(focusOwner, rootView, contentView)

                        // When M0.d_2.I gives null for the direction, the search falls back to the
                        // direction value 130.
                        val directionType = M0.d_2.I(direction) ?: 130
                        val focusFinder = FocusFinder.getInstance()
                        val requested = host.x

                        // Search from the currently focused child if known, else from its rect
                        val nextView = if (requested != null) {
                            focusFinder.findNextFocus(rootView as ViewGroup, requested, directionType)
                        } else {
                            focusFinder.findNextFocusFromRect(rootView as ViewGroup, receiverRect, directionType)
                        }

                        // Focus is handed to the found view only when l_2.a(contentView, nextView)
                        // is true, and the result is then M0.o_2.c. Every other outcome, including
                        // no candidate at all, returns focus to the root view and yields M0.o_2.b.
                        val shouldWait =
                            nextView != null && l_2.a(contentView, nextView)
                        if (shouldWait) {
                            nextView!!.requestFocus(
                                directionType,
                                receiverRect,
                            )
                            M0.o_2.c
                        } else {
                            val ok = rootView.requestFocus()
                            check(ok) { "host view did not take focus" }
                            M0.o_2.b
                        }
                    }
                }
            }

            2 -> {
                // The cast makes a non-Set argument fail with ClassCastException even though the
                // set is not used again.
                p1 as Set<*>
                val owner = receiver as I2.h

                val lock = owner.d
                lock.lock()
                // owner.c.values goes through E9.o_2.n0 while owner.d is held, and the finally
                // block releases the lock even if that call throws, so the loop below runs without
                // the lock. An empty map yields Unit.
                val clients = try {
                    E9.o_2.n0(owner.c.values)
                } finally {
                    lock.unlock()
                }
                val iterator = clients.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as I2.n_2
                    throw NullPointerException()
                }
                Unit
            }

            3 -> {
                val throwable = p1 as Throwable
                val runner = receiver as g0_2
                // The throwable is handed to g0_2.j unchanged, and the branch returns Unit.
                runner.j(throwable)
                Unit
            }

            4 -> {
                val config = p1 as Function0<*>
                val host = receiver as u_2

                val holder = host.j1
                val existing = holder.h(config)
                // holder.b is reached only when holder.h returns false for the same config.
                if (!existing) {
                    holder.b(config)
                }
                Unit
            }

            5 -> {
                val direction: Int = (p1 as M0.b_2).a
                val host = receiver as u_2

                // Direction values 7 and 8 return false without any search. Every other value must
                // map through M0.d_2.I, or the branch throws IllegalStateException.
                when (direction) {
                    7, 8 -> false
                    else -> {
                        val directionType = M0.d_2.I(direction)
                            ?: throw IllegalStateException("Invalid focus direction")
                        val focused = host.u()
                        // When host.u() returns a view, its rect from K_2.s is the search origin;
                        // otherwise the search starts from host.findFocus(), which may be null.
                        val receiverRect = if (focused != null) K_2.s(focused) else null
                        val focusFinder = FocusFinder.getInstance()
                        val nextView: View? = if (receiverRect == null) {
                            focusFinder.findNextFocus(
                                host,
                                host.findFocus(),
                                directionType,
                            )
                        } else {
                            focusFinder.findNextFocusFromRect(host, receiverRect, directionType)
                        }
                        // Yields false when no candidate is found; otherwise it yields what
                        // M0.d_2.D returns for moving focus to the candidate, using the same rect.
                        if (nextView != null) M0.d_2.D(nextView, directionType, receiverRect) else false
                    }
                }
            }

            // Function1<BarcodeItem, Unit> for BaseBarcodeViewModel.onArBarcodeItemClick(BarcodeItem)
            6 -> {
                // Cases 6 to 15 only cast p1 and the receiver, call the named view-model method
                // and return Unit, so the reference fits a Function1 that returns Unit.
                val barcodeItem = p1 as BarcodeItem
                val vm = receiver as BaseBarcodeViewModel
                vm.onArBarcodeItemClick(barcodeItem)
                Unit
            }

            // Function1<BarcodeItem, Unit> for FindAndPickUseCaseViewModel.onArBarcodeItemClick(BarcodeItem)
            7 -> {
                val barcodeItem = p1 as BarcodeItem
                val vm = receiver as FindAndPickUseCaseViewModel
                vm.onArBarcodeItemClick(barcodeItem)
                Unit
            }

            // Function1<String, Unit> for FindAndPickUseCaseViewModel.onItemReset(String)
            8 -> {
                val barcode = p1 as String
                val vm = receiver as FindAndPickUseCaseViewModel
                vm.onItemReset(barcode)
                Unit
            }

            // Function1<String, Unit> for FindAndPickUseCaseViewModel.onCounterMinus(String)
            9 -> {
                val barcode = p1 as String
                val vm = receiver as FindAndPickUseCaseViewModel
                vm.onCounterMinus(barcode)
                Unit
            }

            // Function1<String, Unit> for FindAndPickUseCaseViewModel.onCounterPlus(String)
            10 -> {
                val barcode = p1 as String
                val vm = receiver as FindAndPickUseCaseViewModel
                vm.onCounterPlus(barcode)
                Unit
            }

            // Function1<String, Unit> for FindAndPickUseCaseViewModel.onCounterManual(String)
            11 -> {
                val barcode = p1 as String
                val vm = receiver as FindAndPickUseCaseViewModel
                vm.onCounterManual(barcode)
                Unit
            }

            // Function1<String, Unit> for MultipleScanningUseCaseViewModel.onItemDelete(String)
            12 -> {
                val barcode = p1 as String
                val vm = receiver as MultipleScanningUseCaseViewModel
                vm.onItemDelete(barcode)
                Unit
            }

            // Function1<String, Unit> for MultipleScanningUseCaseViewModel.onCounterMinus(String)
            13 -> {
                val barcode = p1 as String
                val vm = receiver as MultipleScanningUseCaseViewModel
                vm.onCounterMinus(barcode)
                Unit
            }

            // Function1<String, Unit> for MultipleScanningUseCaseViewModel.onCounterPlus(String)
            14 -> {
                val barcode = p1 as String
                val vm = receiver as MultipleScanningUseCaseViewModel
                vm.onCounterPlus(barcode)
                Unit
            }

            // Function1<String, Unit> for MultipleScanningUseCaseViewModel.onCounterManual(String)
            15 -> {
                val barcode = p1 as String
                val vm = receiver as MultipleScanningUseCaseViewModel
                vm.onCounterManual(barcode)
                Unit
            }

            // Key event: commits a typed character or applies an editing command
            else -> {
                // Every caseId outside 0 to 15 lands here, so the receiver must be a j0_2 and p1 a
                // Y0.b_2 that wraps a KeyEvent.
                val keyEvent = (p1 as Y0.b_2).a
                val editable = receiver as j0_2

                val composedText = editable.f
                val isComposing = editable.d
                // Only ACTION_DOWN events whose unicodeChar is not an ISO control character can
                // produce text. A key with no character reports 0, which counts as a control
                // character, so it goes on to the command path.
                val composingText: v1.a_2? =
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(
                            keyEvent.unicodeChar,
                        )
                    ) {
                        val accent = editable.i
                        val unicodeChar = keyEvent.unicodeChar
                        val codePoint: Int? =
                            if ((unicodeChar and Int.MIN_VALUE) != 0) {
                                // Dead key: remember the accent for the next character
                                accent.a = unicodeChar and Int.MAX_VALUE
                                null
                            } else {
                                val accentCharMap = accent.a
                                if (accentCharMap != null) {
                                    // The pending accent is cleared before combining, so it
                                    // applies to one character only. When getDeadChar returns 0
                                    // because the pair has no combined form, the plain character
                                    // is used and the accent is dropped.
                                    accent.a = null
                                    val accentCode =
                                        KeyCharacterMap.getDeadChar(accentCharMap, unicodeChar)
                                            .let { if (it != 0) it else null }

                                    accentCode ?: unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        codePoint?.let {
                            // appendCodePoint lets a character outside the Basic Multilingual
                            // Plane become two UTF-16 units in the String, which is wrapped in
                            // v1.a_2 together with the value 1.
                            v1.a_2(StringBuilder().appendCodePoint(it).toString(), 1)
                        }
                    } else {
                        null
                    }

                if (composingText != null) {
                    // Text is committed only while editable.d is true. On commit, composedText.a
                    // is cleared and the branch returns true; otherwise it returns false, and any
                    // pending accent has already been used up.
                    if (isComposing) {
                        editable.a(E9.p_2.o(composingText))
                        composedText.a = null
                        true
                    } else {
                        false
                    }
                } else if (Y0.c_2.v(keyEvent) != 2) {
                    false
                } else {
                    val event = editable.j.a(keyEvent)
                    // editable.j.a maps the key to a command number, and 0 means no command, which
                    // returns false.
                    if (event == 0) {
                        false
                    } else {
                        // Command numbers fall into two groups. Those mapped to false run in any
                        // state; those mapped to true run only while editable.d is true, and
                        // otherwise the branch returns false.
                        val requiresEditable = when (event) {
                            1,
                            2,
                            3,
                            4,
                            5,
                            6,
                            7,
                            8,
                            9,
                            10,
                            11,
                            12,
                            13,
                            14,
                            15,
                            16,
                            17,
                            26,
                            27,
                            28,
                            29,
                            30,
                            31,
                            32,
                            33,
                            34,
                            35,
                            36,
                            37,
                            38,
                            39,
                            40,
                            41,
                            42,
                            43,
                            -> false
                            18,
                            19,
                            20,
                            21,
                            22,
                            23,
                            24,
                            25,
                            44,
                            45,
                            46,
                            47,
                            48,
                            -> true
                            else -> throw NullPointerException()
                        }
                        if (!requiresEditable || isComposing) {
                            // The flag starts true and is handed to the u0_2 command, which may
                            // change a before a becomes the return value.
                            val nonCharskey = t_2().apply { a = true }
                            val command = u0_2(event, editable, nonCharskey)
                            val snapshot = editable.c
                            // The command is applied to an H_2 buffer built from the snapshot
                            // editable.c, editable.g, editable.a.d() and composedText, and its
                            // outcome is read back from buffer.f and buffer.g.
                            val buffer = H_2(
                                snapshot,
                                editable.g,
                                editable.a.d(),
                                composedText,
                            )
                            command.invoke(buffer)

                            val cursor = buffer.f
                            val selection = buffer.g
                            // editable.k is called only when E_2.a returns false for the cursor
                            // against snapshot.b, or when the selection differs from snapshot.a,
                            // so a command that changes neither sends no update. The update is
                            // built by y_2.a from the snapshot, selection, cursor and the value 4.
                            if (!E_2.a(cursor, snapshot.b) ||
                                selection != snapshot.a
                            ) {
                                editable.k.invoke(
                                    y_2.a(snapshot, selection, cursor, 4),
                                )
                            }

                            // When editable.h is present, its e is set to true after every command
                            // run, whether or not anything changed.
                            editable.h?.let { it.e = true }
                            nonCharskey.a
                        } else {
                            false
                        }
                    }
                }
            }
        }
}
