/*
 * Maps a double through the owner's encode or decode transform, clamping to [min, max] before
 * encoding (kind 0) or after decoding (other kinds).
 */
package app.curve

class CurveMapper(val owner: CurveSpace, val kind: Int) : (Any?) -> Any? {

    fun map(value: Double): Double = when (kind) {
        0 -> owner.encode.transform(value.coerceIn(owner.min, owner.max))
        else -> owner.decode.transform(value).coerceIn(owner.min, owner.max)
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> map((value as Number).toDouble())
        else -> map((value as Number).toDouble())
    }
}
