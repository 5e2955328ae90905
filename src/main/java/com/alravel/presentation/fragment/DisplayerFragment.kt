package com.alravel.presentation.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.print.PdfPrint
import android.print.PrintAttributes
import android.print.PrintAttributes.Resolution
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.alravel.R
import com.alravel.databinding.FragmentResultBinding
import com.alravel.extensions.setBackStackData
import com.alravel.mapper.AssData
import com.alravel.mapper.SeqData
import com.alravel.mapper.SimplexData
import com.alravel.mapper.TransData
import com.alravel.presentation.viewmodel.DisplayerViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.solver.simplex.comments.OldSolutionHandler
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
/**
 * Controller for the DisplayerScreen.
 */
class DisplayerFragment :
    Hilt_DisplayerFragment(R.layout.fragment_result) {
    internal val displayerViewModel: DisplayerViewModel by viewModels()
    internal val binding: FragmentResultBinding by viewBinding(FragmentResultBinding::bind)
    private val args: DisplayerFragmentArgs by navArgs()

    private lateinit var simplexAsync: Deferred<Result<String, Throwable>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //webview settings
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.loadWithOverviewMode = false

        val maybeSolveMethod = displayerViewModel.solveMethodsArgsToDataMapper.map(args)
        val isTrueOr = maybeSolveMethod is Ok && displayerViewModel.shouldScroll(maybeSolveMethod.value)

        //solves the selected method asynchronously
        simplexAsync = lifecycleScope.async {
            maybeSolveMethod.andThen { selectedSolving ->
                when (selectedSolving) {
                    is SimplexData -> {
                        if (selectedSolving.isDual) {
                            displayerViewModel.solveDual(
                                selectedSolving.simplexProblem.objFunction,
                                selectedSolving.simplexProblem.restrictionList
                            )
                        } else {
                            val solutionHandler = OldSolutionHandler(
                                selectedSolving.simplexProblem.objFunction,
                                selectedSolving.simplexProblem.restrictionList,
                                selectedSolving.simplexProblem.toCanonical().restrictionList
                            )

                            displayerViewModel
                                .solveSimplex(solutionHandler, selectedSolving.performPostopt)
                        }
                    }
                    is TransData -> {
                        displayerViewModel
                            .solveTrans(
                                selectedSolving.transportTable,
                                selectedSolving.primaryMethod, selectedSolving.secondMethod
                            )
                    }
                    is SeqData -> {
                        displayerViewModel
                            .solveSeq(selectedSolving.seqTable)
                    }
                    is AssData -> {
                        displayerViewModel
                            .solveAss(selectedSolving.badAssTable)
                    }
                }
            }
        }
        //waits for the solution on the main thread and shows it
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val solveString = simplexAsync.await()

                binding.webview.loadDataWithBaseURL(
                    "file:///android_asset/.",
                    if (solveString is Ok) solveString.value else displayerViewModel.getSolveErrorText(),
                    "text/html",
                    "UTF-8",
                    null
                )
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }

        if (maybeSolveMethod is Ok) {
            when (val selectedSolving = maybeSolveMethod.value) {
                is SimplexData -> {
                    setBackStackData("LP_ARGS", selectedSolving.simplexProblem, false)
                }
                is TransData -> {
                    setBackStackData("TP_ARGS", selectedSolving.transportTable, false)
                }
                is SeqData -> {
                    setBackStackData("SEQ_ARGS", selectedSolving.seqTable, false)
                }
                is AssData -> {
                    setBackStackData("ASS_ARGS", selectedSolving.badAssTable, false)
                }
            }
        }
        binding.webview.webViewClient =
            DisplayerFragmentOnViewCreatedClosure3(isTrueOr, this, maybeSolveMethod)
    }

    private fun createWebPrintShare(webView: WebView) {
        val jobName = "${System.currentTimeMillis()} Document"
        val printAdapter = when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.LOLLIPOP..Int.MAX_VALUE -> webView.createPrintDocumentAdapter(jobName)
            else -> webView.createPrintDocumentAdapter()
        }

        val printAttrs = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        val fir = File(
            requireContext().getExternalFilesDir(null)
                .toString() + File.separator + "OR_Commented"
        )
        val name: String = "ORCommented_${System.currentTimeMillis()}.pdf"
        val pdfPrint = PdfPrint(printAttrs)
        pdfPrint.print(printAdapter, fir, name)

        try {
            val fileLocation = File(fir.absolutePath + File.separator + name)
            val path = when (Build.VERSION.SDK_INT) {
                in Build.VERSION_CODES.N..Int.MAX_VALUE -> {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".provider",
                        fileLocation
                    )
                }
                else -> {
                    Uri.fromFile(
                        fileLocation
                    )
                }
            }
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "application/pdf"
            shareIntent.putExtra(Intent.EXTRA_STREAM, path)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createWebPrintJob(webView: WebView) {
        val printManager =
            requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = "${System.currentTimeMillis()} Document"
        val printAdapter = when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.LOLLIPOP..Int.MAX_VALUE -> webView.createPrintDocumentAdapter(
                jobName
            )
            else -> webView.createPrintDocumentAdapter()
        }

        val printAttributes = PrintAttributes.Builder()
        val printJob = printManager.print(jobName, printAdapter, printAttributes.build())

        if (printJob.isCompleted) {
            Toast.makeText(
                activity,
                "Complete",
                Toast.LENGTH_LONG
            ).show()
        } else if (printJob.isFailed) {
            Toast.makeText(
                activity,
                "Failed",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun print() {
        createWebPrintJob(binding.webview)
    }

    fun share() {
        Dexter.withContext(requireActivity())
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        createWebPrintShare(binding.webview)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                }
            })
            .check()
    }
}
