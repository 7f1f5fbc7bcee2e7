/*
 * A contract for deciding which slots are kept and whether one slot may take another's place.
 */
package layout

interface SlotReusePolicy {

    fun getSlotsToRetain(slotIds: SlotIdsSet)

    fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean
}
