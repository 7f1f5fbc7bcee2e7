package animation

/** Another name for Compose's Animations. */
typealias IndexedAnimations = Animations
