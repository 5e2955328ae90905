package dev.telsarel.solver.transport.potentials

// The table of the method of potentials: potentials u of the rows, v of the columns, deltas d of the blank cells
class ExtendedTransportTable(tt: TransportTable) : TransportTable(tt.c, tt.a, tt.b, tt.commentGenerator) {
    private val d = Array(c.size) { IntArray(c[0].size) }
    private val u = IntArray(c.size)
    private val v = IntArray(c[0].size)

    init {
        x = tt.x
        clear()
    }

    fun clear() {
        d.forEach { it.fill(EMPTY) }
        u.fill(EMPTY)
        v.fill(EMPTY)
    }

    // u_i + v_j = c_ij over the filled cells, starting from u_1 = 0
    fun setUAndV(iterNumber: Int) {
        commentGenerator?.countPotentialsHeader(iterNumber)
        u[0] = 0
        while (u.contains(EMPTY) || v.contains(EMPTY)) {
            for (i in x.indices) for (j in x[0].indices) {
                if (x[i][j] < 0) continue
                if (u[i] != EMPTY && v[j] == EMPTY) {
                    v[j] = c[i][j] - u[i]
                    if (iterNumber == 1) commentGenerator?.countPotential(i, j, c[i][j], u[i], false)
                } else if (v[j] != EMPTY && u[i] == EMPTY) {
                    u[i] = c[i][j] - v[j]
                    if (iterNumber == 1) commentGenerator?.countPotential(i, j, c[i][j], v[j], true)
                }
            }
        }
        commentGenerator?.beforeTable()
        commentGenerator?.displayUVTableWithoutD(u, v, x, c)
    }

    // d_ij = u_i + v_j - c_ij over the blank cells
    fun setD(iterNumber: Int) {
        commentGenerator?.countDHeader(iterNumber)
        for (i in x.indices) for (j in x[0].indices) {
            if (x[i][j] == EMPTY) {
                d[i][j] = u[i] + v[j] - c[i][j]
                if (iterNumber == 1) commentGenerator?.countD(i, j, u[i], v[j], c[i][j])
            }
        }
        if (iterNumber == 1) commentGenerator?.countDAdditionalDescription()
        commentGenerator?.beforeTable()
        commentGenerator?.displayUVTable(u, v, d, x, c)
    }

    // The cell with the largest positive d enters the basis
    fun getMaxDIndex(): IntArray {
        val indexes = IntArray(2)
        var maxD = 0
        for (i in d.indices) for (j in d[0].indices) {
            if (d[i][j] > maxD) {
                maxD = d[i][j]
                indexes[0] = i
                indexes[1] = j
            }
        }
        commentGenerator?.getMaxDIndexComment(indexes[0], indexes[1])
        commentGenerator?.displayUVTableMax(u, v, d, x, c, indexes[0], indexes[1])
        return indexes
    }

    fun isOptimal(): Boolean {
        val optimal = d.none { row -> row.any { it > 0 } }
        commentGenerator?.iterationEnding(optimal)
        return optimal
    }
}
