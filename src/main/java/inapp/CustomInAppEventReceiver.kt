package inapp

import com.melridex.MelriDexModule
import receivers.DeepLinkEventReceiver

/**
 * The module's receiver of custom in-app actions (links starting "customActionFlow#"): they go to
 * JavaScript as deep links do.
 */
class CustomInAppEventReceiver(module: MelriDexModule) : DeepLinkEventReceiver(module, 1)
