package extras

/** Extra keys that screens share. */
object IntentExtras {
    const val EXTRA_USER = "_EXTRA_USER"
}
