package app.fit

import app.geometry.Offsets
import app.gesture.PointerChanges
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.sqrt

@OptIn(ExperimentalComposeUiApi::class)
object PolyFit {

    /** 记录方式开关：为 true 时直接记录原始坐标，为 false 时按位移累加后记录 */
    @JvmField
    val enabled = mutableStateOf(false)

    /** 将 [s] 中的历史点与当前点写入 [dst] */
    @JvmStatic
    fun applyUpdate(dst: Tracker, s: PointerInputChange) {
        if (enabled.value as Boolean) {
            if (PointerChanges.changedToDown(s)) dst.flush()
            val up = PointerChanges.changedToUp(s)
            val time = s.uptimeMillis
            // The position of an up event is never recorded in this mode; only its historical
            // points are skipped too.
            if (!up) {
                for (it in s.historical ?: emptyList()) dst.record(it.uptimeMillis, it.rawPosition)
                dst.record(time, s.rawPosition)
            }
            // 抬起事件距上一事件超过 40ms 时重置
            if (PointerChanges.changedToUp(s) && time - dst.previousTime > 40L) dst.flush()
            // Updated after the 40ms check, so the check always compares against the previous
            // event's time.
            dst.previousTime = time
        } else {
            val down = PointerChanges.changedToDown(s)
            val position = s.position
            // Seeding latest with the touch position before flushing makes the accumulated track
            // start at the down point.
            if (down) {
                dst.latest = position
                dst.flush()
            }
            // Deltas chain from previousPosition through each historical point. Example: previous
            // (0,0), historical (2,0), current (5,1), latest (10,10) records (12,10) then (15,11).
            var last = s.previousPosition
            for (it in s.historical ?: emptyList()) {
                val offset = Offsets.minus(it.position, last)
                val accumulated = Offsets.plus(dst.latest, offset)
                dst.latest = accumulated
                dst.record(it.uptimeMillis, accumulated)
                last = it.position
            }
            val offset = Offsets.minus(position, last)
            val accumulated = Offsets.plus(dst.latest, offset)
            dst.latest = accumulated
            dst.record(s.uptimeMillis, accumulated)
        }
    }

    /** 向量点积，按 [a] 的长度计算 */
    @JvmStatic
    fun dot(a: FloatArray, b: FloatArray): Float {
        // Only a's length is used; b shorter than a throws IndexOutOfBoundsException.
        return a.indices.fold(0f) { acc, i -> acc + a[i] * b[i] }
    }

    /**
     * 用最小二乘法拟合不超过二次的多项式  Y = a + b*X + c*X^2 ，系数写入 [out]。
     *
     * @param sampleCount 参与拟合的点数
     * @param out 拟合得到的多项式系数，低次在前。
     */
    @JvmStatic
    fun solveLeastSquares(
        x: FloatArray, y: FloatArray, sampleCount: Int,
        out: FloatArray
    ) {
        // Zero points throws IllegalArgumentException; x and y must hold at least sampleCount
        // values.
        require(sampleCount != 0) { "At least one point must be provided" }

        // 最多二次，点数不足时降阶
        val nTerms = (if (2 >= sampleCount) sampleCount - 1 else 2) + 1
        // Stored per power: mat[j][i] is x[i] raised to j.
        val mat = Array(nTerms) { FloatArray(sampleCount) }

        /*
         Create the linear system which can be thought of as:
         mat * X = Y
         where
             mat= [ 1 x_1 x_1^2 ... x_1^{nTerms}; ...; 1 x_1_{npts} x_{npts}^2 ... x_npts^{nterms}]
                      ( npts X nterms          )
             X = coefficienst
             Y = y
        */
        for (i in 0..mat[0].lastIndex) {
            // Set first element of row i to 1
            mat[0][i] = 1.0f

            // Set the rest of the row to multiple powers of the xValues
            for (j in 1 until nTerms) {
                mat[j][i] = mat[j - 1][i] * x[i]
            }
        }

        val q = Array(nTerms) { FloatArray(sampleCount) }
        val r = Array(nTerms) { FloatArray(nTerms) }

        // Gram-Schmidt over the power columns; each projection is taken from the already reduced
        // column, and q[a] must be final before later columns use it.
        fun calculateQr() {
            /*
            Factor mat (which is A) using a QR decomposition
            A = QR
            Where R is an upper triangular matrix.

            A is [a_1, a_2, .., a_n] and Q is [q_1, q_2, ..., q_n]
        */
            /* Loop through successive columns */
            for (a in 0 until nTerms) {
                val col = q[a]
                System.arraycopy(mat[a], 0, col, 0, col.size)

                // For every column

                /* Loop over the previous columns
                 Removing their components from the current column
                 By subtracting their projections onto the current column
             */
                for (j in 0 until a) {
                    val colQj = q[j]
                    val alpha = dot(col, colQj)
                    for (i in 0..col.lastIndex) {
                        col[i] -= alpha * colQj[i]
                    }
                }

                /* Normalize the column vector */
                val norm = sqrt(dot(col, col)).toFloat()
                // Equal x values make columns dependent and throw here. Example: x = [2,2,2]
                // reduces the second column to zero.
                require(!(norm < 1.0e-6f)) {
                    "Vectors are linearly dependent or zero so no solution. " +
                            "TODO(rwalker), actually determine what this means"
                }
                val normFactor = 1.0f / norm
                for (i in 0..col.lastIndex) {
                    col[i] *= normFactor
                }

                /* The elements of R can be found from the dot product of the columns of
                 the Q matrix and the original columns of A
            */
                val rCol = r[a]
                for (i in 0 until nTerms) {
                    // r[a] is row a of the upper triangular R; entries left of the diagonal are
                    // zero, and r[a][a] equals the norm checked above.
                    rCol[i] = if (i < a) 0.0F else dot(col, mat[i])
                }
            }
        }

        // Solves R * out = Q' * y from the highest coefficient down, because each out[i] needs
        // only the out[j] with j > i already found. Only the first nTerms entries of out are
        // written.
        fun backSubstitute() {
            /* Calculate Transpose(Q) * Y = Q' * Y
             This can be used to determine the intercept and coefficients of the
             polynomial
        */
            for (i in nTerms - 1 downTo 0) {
                out[i] = dot(q[i], y)
                val nxti = i + 1
                if (nxti <= nTerms - 1) {
                    for (j in nTerms - 1 downTo nxti) {
                        out[i] -= r[i][j] * out[j]
                    }
                }
                out[i] /= r[i][i]
            }
        }

        // QR must fill q and r before back substitution reads them.
        calculateQr()
        backSubstitute()
    }
}
