package runtime

/**
 * The composer as compiled code names it; the runtime's own ComposerImpl is internal, so this is
 * the public Composer interface it implements.
 */
typealias ComposerImpl = androidx.compose.runtime.Composer
