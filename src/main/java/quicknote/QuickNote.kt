package quicknote

/** A ready-made note the user can insert; selected while the typed text equals it. */
class QuickNote(val note: String, var selected: Boolean)
