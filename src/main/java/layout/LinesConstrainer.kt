package layout

/**
 * Compose foundation's MinLinesConstrainer (internal there), which keeps a text at its minLines
 * height. The text caches only hold a slot for it.
 */
internal class LinesConstrainer
