package layout

/** Compose foundation's InlineDensity: density (high 32 bits) and font scale packed in a Long. */
internal object DensityKey {
    /** InlineDensity.Unspecified: both halves NaN. */
    const val UNSPECIFIED = 0x7FC000007FC00000L
}
