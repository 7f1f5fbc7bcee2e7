/*
 * Creates fragments for a FragmentManager. Any class name under the com.swmansion.rnscreens prefix
 * gets a ScreenFragment instead of the requested class. Every other name is loaded through the
 * class loader and built with its public no-argument constructor, and reflection failures are
 * rethrown as Fragment.InstantiationException naming the class.
 */
package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.lang.reflect.InvocationTargetException

// Hands out a self-removing placeholder for react-native-screens fragments; other classes are created reflectively.
class ScreenFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The prefix test is case-sensitive, so a name that differs from the prefix only in letter
        // case is still created through reflection.
        if (className.startsWith("com.swmansion.rnscreens", ignoreCase = false)) {
            return ScreenFragment()
        }

        return try {
            FragmentFactory.loadFragmentClass(classLoader, className).getConstructor().newInstance() as Fragment
        } catch (e: InstantiationException) {
            throw Fragment.InstantiationException("Unable to instantiate fragment $className: make sure class name exists, is public, and has an" + " empty constructor that is public", e)
        } catch (e: IllegalAccessException) {
            throw Fragment.InstantiationException("Unable to instantiate fragment $className: make sure class name exists, is public, and has an" + " empty constructor that is public", e)
        } catch (e: NoSuchMethodException) {
            throw Fragment.InstantiationException("Unable to instantiate fragment $className: could not find Fragment constructor", e)
        } catch (e: InvocationTargetException) {
            throw Fragment.InstantiationException("Unable to instantiate fragment $className: calling Fragment constructor caused an exception", e)
        }
    }
}
