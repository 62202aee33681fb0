package itemids

/** A stable RecyclerView item id made from a model's string id. */
fun stableIdOf(id: String): Long = id.hashCode().toLong()
