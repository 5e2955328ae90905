/*
 * Keeps solved problems as history rows in the Room table. saveProblem tags each row with the
 * problem type's string, stores the problem's string form as JSON, and records the date in whole
 * seconds. fetchHistoryProblems decodes each row back into a StringOrProblem, in the reverse of
 * the DAO's order.
 */
package dev.telsarel.data.repository

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import dev.telsarel.data.mapper.ProblemModelToStringProblemMapper
import dev.telsarel.data.model.DbEntryItem
import dev.telsarel.data.room.ProblemDao
import dev.telsarel.domain.problems.HistoryProblem
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.ProblemsHistoryRepository
import dev.telsarel.domain.problems.StringOrProblem
import dev.telsarel.solver.domain.AssProblem
import dev.telsarel.solver.domain.LpProblem
import dev.telsarel.solver.domain.SeqProblem
import dev.telsarel.solver.domain.TpProblem
import java.util.Date
import kotlinx.serialization.json.Json

class ProblemsRepositoryImpl(
    private val problemDao: ProblemDao,
    private val problemModelToStringProblemMapper: ProblemModelToStringProblemMapper,
) : ProblemsHistoryRepository {

    override suspend fun saveProblem(problemModel: ProblemModel, date: Date): Result<Unit, Throwable> = runCatching {
        val type = when (problemModel) {
            is ProblemModel.Simplex -> LpProblem.INSTANCE
            is ProblemModel.Transport -> TpProblem.INSTANCE
            is ProblemModel.Ass -> AssProblem.INSTANCE
            is ProblemModel.Seq -> SeqProblem.INSTANCE
        }
        val json = Json.encodeToString(StringOrProblem.serializer(), problemModelToStringProblemMapper.map(problemModel))
        // Integer division turns epoch milliseconds into seconds and drops the remainder; for
        // example, 12999 ms is stored as 12.
        problemDao.insertAll(DbEntryItem(type = type.stringRepr, json = json, datee = date.time / 1000))
    }

    /**
     * Unlike saveProblem, this is not wrapped in runCatching, so a DAO or decoding failure is
     * thrown to the caller.
     */
    override suspend fun fetchHistoryProblems() = problemDao.getAll().reversed().map {
        HistoryProblem(it.id, it.datee, Json.decodeFromString(StringOrProblem.serializer(), it.json))
    }

    override suspend fun fetchProblemsCount() = problemDao.getCount()
}
