package listeners

/**
 * The click listener the unclassified list hands to each journey map card. The card view that
 * calls it is not in the tree, so it declares no event yet.
 */
interface RecordClickListener
