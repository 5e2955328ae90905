package dev.telsarel.solver.transport

// Methods of the initial feasible solution, in the order of R.array.methods
enum class PrimaryTransportMethod {
    LEAST_COST,
    MIN_ROWS,
    MIN_COLUMNS,
    NORTH_WEST,
    VOGEL,
}
