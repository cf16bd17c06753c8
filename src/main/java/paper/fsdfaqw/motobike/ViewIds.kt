package paper.fsdfaqw.motobike

/**
 * The Kotlin screens name their view ids through this alias of R.id.
 */
typealias ViewIds = R.id
