package com.alravel.problem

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
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alravel.Loading
import com.alravel.R
import com.alravel.Success
import com.alravel.databinding.FragmentResultBinding
import com.alravel.extensions.safeNavigate
import com.alravel.extensions.setBackStackData
import com.alravel.presentation.viewmodel.DisplayerFragmentMessage
import com.alravel.presentation.viewmodel.DisplayerViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.SolveIntent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The annotation names the real superclass, and the class extends the Hilt_DisplayerFragment base,
 * which injects factory when the fragment attaches.
 */
@AndroidEntryPoint(Fragment::class)
/**
 * Controller for the DisplayerScreen.
 */
class DisplayerFragment :
    Hilt_DisplayerFragment(R.layout.fragment_result) {
    /**
     * The factory is read only lazily by the viewModels delegate, so it has to be injected before
     * displayerViewModel is first touched in onCreate.
     */
    @Inject
    lateinit var factory: DisplayerViewModel.Factory

    private val args: DisplayerFragmentArgs by navArgs()
    /**
     * The view model is scoped to this fragment and built from the navigation argument's
     * solveIntent, so its state outlives configuration changes and view recreation.
     */
    internal val displayerViewModel: DisplayerViewModel by viewModels {
        DisplayerViewModel.provideFactory(factory, args.solveIntent)
    }
    /**
     * The binding is usable only while the fragment has a view, from onViewCreated until the view
     * is destroyed.
     */
    internal val binding: FragmentResultBinding by viewBinding(FragmentResultBinding::bind)

    // The first solution of a problem type scrolls by itself to show that the page goes on
    private var shouldScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Solving starts only while the state is still Loading, so a recreated fragment whose view
        // model already holds a result does not solve again. The fragment's own lifecycleScope
        // keeps the work running across view recreation.
        if (displayerViewModel.state.value.problemSolutionHtml is Loading) {
            lifecycleScope.launch {
                // determineShouldScroll runs before solve in the same coroutine, so any scroll
                // decision exists before the result arrives.
                displayerViewModel.determineShouldScroll()
                displayerViewModel.solve()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //webview settings
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.loadWithOverviewMode = false
        // isLoaded is reset with each new view, so every view loads the page exactly once and
        // later state emissions only toggle the progress bar.
        var isLoaded = false

        // the input screen gets the problem back
        setBackStackData(ARGS, args.solveIntent.problemModel, false)

        binding.webview.webViewClient = object : WebViewClient() {
            // The scroll is launched in the view's scope, so it is cancelled if the view dies
            // during the 3.2 second delay.
            override fun onPageCommitVisible(view: WebView, url: String) {
                if (shouldScroll) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(3200L)
                        // The WebView jumps to the bottom only if the user has not scrolled yet,
                        // that is, while scrollY is still 0.
                        binding.webview.run { if (scrollY == 0) pageDown(true) }
                    }
                }
            }

            // The method returns true for every URL, so the WebView never navigates away from the
            // loaded HTML. Only the two simplex links have an effect.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                when {
                    // If dualSymm is null, the link does nothing.
                    url == "simplex://use_dual" -> displayerViewModel.state.value.dualSymm?.let {
                        setBackStackData(ARGS, it, true)
                    }
                    url.startsWith("simplex://node/") ->
                        displayerViewModel.clickIndex(url.substringAfterLast('/').toInt())
                }
                return true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view stops and restarts them when
            // it starts again. Messages are collected in a child launch because state.collect
            // never returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    displayerViewModel.messages.collect {
                        when (it) {
                            // A NodeClick opens another DisplayerFragment with the node's
                            // problemModel and Normal(false) params.
                            DisplayerFragmentMessage.ShouldScroll -> shouldScroll = true
                            is DisplayerFragmentMessage.NodeClick -> findNavController().safeNavigate(
                                DisplayerFragmentDirections.actionDisplayerFragmentToDisplayerFragment(
                                    SolveIntent(it.problemModel, SolveParams.LpSolveParams.Normal(false))
                                )
                            )
                        }
                    }
                }
                displayerViewModel.state.collect { state ->
                    val html = state.problemSolutionHtml
                    binding.progress.isVisible = html is Loading
                    if (html is Loading || isLoaded) return@collect
                    isLoaded = true
                    // With this base URL, relative references in the HTML resolve inside the app's
                    // assets folder. A non-Success result shows the view model's error string
                    // instead.
                    binding.webview.loadDataWithBaseURL(
                        "file:///android_asset/.",
                        if (html is Success) html.value else getString(displayerViewModel.getSolveErrorText()),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }
    }

    /**
     * The method renders the WebView into an A4 PDF at 600 dpi with no margins. PdfPrint writes it
     * as a timestamped file under the app's external files directory in "OR_Commented", and the
     * method then shares that same path.
     */
    private fun createWebPrintShare(webView: WebView) {
        val jobName = "${System.currentTimeMillis()} Document"
        // Below Lollipop, the adapter is created without a job name.
        val printAdapter = when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.LOLLIPOP..Int.MAX_VALUE -> webView.createPrintDocumentAdapter(jobName)
            else -> webView.createPrintDocumentAdapter()
        }

        val printAttrs = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        val directory = File(
            requireContext().getExternalFilesDir(null)
                .toString() + File.separator + "OR_Commented"
        )
        val name: String = "ORCommented_${System.currentTimeMillis()}.pdf"
        val pdfPrint = PdfPrint(printAttrs)
        pdfPrint.print(printAdapter, directory, name)

        try {
            val fileLocation = File(directory.absolutePath + File.separator + name)
            // From Android N on, the file is shared as a content Uri from FileProvider, whose
            // authority packageName + ".provider" must match a provider declared for the app.
            // Older versions use a plain file Uri.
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
            // These grant flags let the app chosen in the chooser open the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            // Any failure is only printed, so the share silently does nothing.
            e.printStackTrace()
        }
    }

    /**
     * The method opens the system print flow for the WebView with default print attributes.
     */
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

        // The job status is read once, right after the job is queued, so a toast appears only if
        // the job has already completed or failed at that moment.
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
        // Both storage permissions are requested together. The PDF is created only when all of
        // them are granted; a denial ends the flow without a message.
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
                    // No rationale is shown; the request simply continues to the system dialog.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    companion object {
        // The key of the solved problem in the back stack of the input screen
        const val ARGS = "DisplayerFragment.ARGS"
    }
}
