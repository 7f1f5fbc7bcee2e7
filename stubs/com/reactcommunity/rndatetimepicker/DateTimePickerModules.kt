// Stand-in for @react-native-community/datetimepicker's modules (a React Native module): each
// shows Android's own date or time picker in a dialog fragment, starting at the options' "value"
// (milliseconds since the epoch), and resolves the promise with the action and what was picked, or
// with the dismissal. The Material pickers show the same platform dialogs.
package com.reactcommunity.rndatetimepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import java.util.Calendar

class DatePickerModule {
  companion object {
    @JvmStatic fun a(module: DatePickerModule, fragmentManager: FragmentManager, options: ReadableMap, promise: Promise) =
      PickerDialog(options, promise, time = false).show(fragmentManager, "DatePicker")
  }
}

class MaterialDatePickerModule {
  companion object {
    @JvmStatic fun a(options: ReadableMap, promise: Promise, fragmentManager: FragmentManager, module: MaterialDatePickerModule) =
      PickerDialog(options, promise, time = false).show(fragmentManager, "MaterialDatePicker")
  }
}

class MaterialTimePickerModule {
  companion object {
    @JvmStatic fun a(options: ReadableMap, promise: Promise, fragmentManager: FragmentManager, module: MaterialTimePickerModule) =
      PickerDialog(options, promise, time = true).show(fragmentManager, "MaterialTimePicker")
  }
}

class TimePickerModule {
  companion object {
    @JvmStatic fun a(module: TimePickerModule, fragmentManager: FragmentManager, options: ReadableMap, promise: Promise) =
      PickerDialog(options, promise, time = true).show(fragmentManager, "TimePicker")
  }
}

internal class PickerDialog(private val options: ReadableMap, private val promise: Promise, private val time: Boolean) : DialogFragment() {
  private var settled = false

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Only value is read, plus is24Hour for the time dialog. The library's dialogs also apply
    // other options, such as minimumDate, maximumDate and display.
    val start = Calendar.getInstance().apply { if (options.hasKey("value")) timeInMillis = options.getDouble("value").toLong() }
    return if (time) {
      TimePickerDialog(requireContext(), { _, hour, minute ->
        settle(Arguments.createMap().apply { putString("action", "timeSetAction"); putDouble("hour", hour.toDouble()); putDouble("minute", minute.toDouble()) })
      }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), options.hasKey("is24Hour") && options.getBoolean("is24Hour"))
    } else {
      DatePickerDialog(requireContext(), { _, year, month, day ->
        settle(Arguments.createMap().apply { putString("action", "dateSetAction"); putDouble("year", year.toDouble()); putDouble("month", month.toDouble()); putDouble("day", day.toDouble()) })
      }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    settle(Arguments.createMap().apply { putString("action", "dismissedAction") })
  }

  private fun settle(result: Any) {
    if (!settled) promise.resolve(result)
    settled = true
  }
}
