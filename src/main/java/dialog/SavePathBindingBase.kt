package dialog

/** The audio rows' name for the close icon of the selected-files dialog: the same listener. */
internal typealias SavePathBindingBase = DialogBindingBase
