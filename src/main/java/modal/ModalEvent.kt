package modal

/** The dialog a React Native modal host view shows. */
typealias ModalEvent = android.content.DialogInterface
