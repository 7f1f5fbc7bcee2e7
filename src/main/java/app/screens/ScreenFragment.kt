package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

// Placeholder fragment that removes itself from its parent manager as soon as it is created.
class ScreenFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // allowStateLoss lets the removal commit even after the host has saved its state, so a
        // restored instance still removes itself instead of throwing.
        parentFragmentManager.commit(allowStateLoss = true) {
            this.remove(this@ScreenFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }
}
