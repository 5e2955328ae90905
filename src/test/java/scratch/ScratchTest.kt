package scratch

import com.github.michaelbull.result.Ok
import dev.telsarel.data.mapper.*
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.data.repository.SimplexSolveRepositoryImpl
import dev.telsarel.domain.StringProvider
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.common.RtlProvider
import dev.telsarel.domain.common.SolString
import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import kotlinx.coroutines.runBlocking
import org.junit.Test
import java.io.Serializable

class ScratchTest {
    val sp = object : StringProvider { override fun getString(solString: SolString, vararg args: Any?) = "[" + solString.name + args.joinToString(",", "(", ")") + "]" }
    val rtl = object : RtlProvider { override val isRtl = false }
    val num = object : NumberToStringMapper {
        override fun prettySettingsNumber(number: Serializable) = number.toString().replace(" ", "")
        override fun prettyRealNumber(number: Double) = number.toString()
    }
    fun repo(): SimplexSolveRepositoryImpl {
        val gen = SimplexCommentGeneratorImpl(sp, rtl, num)
        return SimplexSolveRepositoryImpl(ProblemsValidator(), SimplexSolutionHandler(SimplexCommentGeneratorImpl(sp, rtl, num)), BranchBoundSolutionHandler(gen), ProblemModelToOldSolutionHandlerMapper(), OrSolutionResultToSolutionResultMapper(SimplexProblemToProblemModelMapper()))
    }

    fun run(c: List<List<String>>, r: List<String>, s: List<String>, max: Boolean, o: List<String>, p: SolveParams) = runBlocking {
        val r0 = repo()
        val m = (r0.createProblem(c, r, s, max, o, o.indices.map { "x${it + 1}" }) as Ok).value
        val res = r0.solve(m, p)
        println("==== " + p + " " + c + " " + s + " " + r)
        when (val v = (res as Ok).value) {
            is SolveResult.StringSolveResult -> println("z=${v.solution} x=${v.solCoefs}")
            is SolveResult.BabProblemResult -> println("z=${v.solution} map=${v.problemModelMap.size}")
            is SolveResult.StringProblemResult -> println("dual=${v.problemModel}")
        }
        val t = res.value.text
        println(t.substring(t.indexOf("<body")).replace(Regex("<footer>.*"), "").take(20000))
    }

    @Test fun t() {
        run(listOf(listOf("1","1"), listOf("1","3")), listOf("4","6"), listOf("<=","<="), true, listOf("3","5"), SolveParams.LpSolveParams.Normal(true))
        run(listOf(listOf("1","1"), listOf("1","3")), listOf("4","6"), listOf(">=",">="), false, listOf("3","5"), SolveParams.LpSolveParams.Normal(true))
        run(listOf(listOf("1","1"), listOf("1","3")), listOf("4","6"), listOf("<=","<="), true, listOf("3","5"), SolveParams.LpSolveParams.ToDual)
        run(listOf(listOf("2","2"), listOf("-2","2")), listOf("7","1"), listOf("<=","<="), true, listOf("1","3"), SolveParams.LpSolveParams.IntegerBAB)
    }
}
