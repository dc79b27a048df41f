/*
 * Shows a table of report rows for one dashboard, loaded through ReportViewModel, with a
 * horizontal category strip and a date filter for dashboards 5 and 6. onViewCreated reads the
 * arguments, wires both adapters, starts the first fetch and observes the view model's gisInfo and
 * loadingState data. Tapping a row checks whether its file already sits in the public Downloads
 * folder under the app's folder name, then offers to open it through a FileProvider URI or to
 * download it with DownloadManager. enqueueDownload records the download id and target path in
 * fields, and downloadReceiver, registered only between onResume and onPause, matches completion
 * broadcasts against that id before offering to open the path. dashboardId, reportId and
 * selectedDate are shared by the initial fetch and reloadReport.
 */
package com.a2i.apps.emcrp.ui.report

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.report.adapter.ReportCategoryAdapter
import app.report.adapter.ReportTableAdapter
import app.report.adapter.ReportViewModel
import app.ui.UiState
import app.ui.binding.FragmentReportDashboardBinding
import app.ui.showSnackBar
import app.ui.showToast
import app.ui.title
import app.ui.toast
import com.a2i.apps.emcrp.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ReportDashboardFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws a NullPointerException if
     * read outside that window, including from the receiver or snackbar actions.
     */
    private var _binding: FragmentReportDashboardBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ReportViewModel by inject()

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val permissionRequestCode = 9875

    /**
     * MaterialDatePicker returns the chosen day as a UTC-midnight timestamp, so formatting in UTC
     * keeps that calendar day; in a zone behind UTC the same instant would print as the previous
     * day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Categories are filled only from the view's first gisInfo emission; later reloads replace
     * only the report rows.
     */
    private var listLoaded = false

    private var selectedDate = ""
    /**
     * Only the most recent enqueue is tracked: a second download overwrites both fields, so the
     * earlier one's completion broadcast no longer matches.
     */
    private var downloadId = 0L
    private var downloadPath = ""

    /**
     * reportId starts from the arguments but is overwritten for dashboards 5 and 6 and by category
     * taps.
     */
    private var dashboardId = 0
    private var reportId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_report_dashboard, container, false)
        _binding = FragmentReportDashboardBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Reset so a recreated view fills the category strip again on its first emission.
        listLoaded = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause; the two must stay paired, since unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onPause() {
        requireContext().unregisterReceiver(downloadReceiver)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments both ids fall back to 0; with arguments but no "title" key the title
        // is empty, and "Report" is used only when arguments are null.
        dashboardId = arguments?.getInt("dashboardId",0)?:0
        reportId = arguments?.getInt("id",0)?:0
        title(arguments?.getString("title","")?:"Report")

        val categoryAdapter = ReportCategoryAdapter()
        binding.recyclerViewCategory.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
            // Switching category changes the id used by later fetches; reloadReport acts only for
            // dashboards 5 and 6.
            categoryAdapter.onItemClickListener = { reportCategory, _ ->
                reportId = reportCategory.categoryId
                reloadReport()
            }
        }

        val adapter = ReportTableAdapter()
        val recyclerView = binding.recyclerView

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // The local path is built the same way as in enqueueDownload: a filePath of "docs/a.pdf"
        // gives lastPathSegment "a.pdf" and the path Download/<app folder>/a.pdf, so a file
        // downloaded earlier is found here.
        adapter.onViewClickListener = { reportInfo, _ ->
            if (reportInfo.filePath.isNullOrEmpty()) {
                binding.parent.showToast(replyMessage = "Url not found", length = Snackbar.LENGTH_SHORT)
            } else {
                val url = "https://portal.example/" + reportInfo.filePath
                try {
                    val uri = Uri.parse(url)
                    val fileName = uri.lastPathSegment
                    val externalDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                    val filePath = getString(R.string.app_name_folder).plus("/").plus(fileName)
                    val pathName = "$externalDownloadDir/$filePath"
                    val f = File(pathName)
                    if (!f.exists()) {
                        // The Download action stores the new id only when permission is already
                        // granted; otherwise the permission is requested and the user must tap
                        // again.
                        binding.parent.showSnackBar(replyMessage = "File not found in sdcard, do you want to download now?",
                            actionText = "Download",
                            length = Snackbar.LENGTH_INDEFINITE,
                            buttonClickListener = { if (checkStoragePermission()) downloadId = enqueueDownload(url) }).show()
                    } else {
                        binding.parent.showSnackBar(replyMessage = "Open file from sdcard",
                            actionText = "Open",
                            length = Snackbar.LENGTH_INDEFINITE,
                            buttonClickListener = { openFile(this, pathName) }).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.parent.showToast(replyMessage = "Something went wrong when viewing file, try again later", length = Snackbar.LENGTH_SHORT)
                }
            }
        }

        // When permission is missing, checkStoragePermission requests it and nothing is enqueued;
        // the toast shows only for a positive id, because enqueueDownload returns -1 on failure.
        adapter.onDownloadClickListener = { reportInfo, _ ->
            if (reportInfo.filePath.isNullOrEmpty()) {
                binding.parent.showToast(replyMessage = "Download url not found", length = Snackbar.LENGTH_SHORT)
            } else if (checkStoragePermission()) {
                val url = "https://portal.example/" + reportInfo.filePath
                downloadId = enqueueDownload(url)
                if (downloadId > 0) {
                    binding.parent.showToast(replyMessage = "Downloading file", length = Snackbar.LENGTH_SHORT)
                }
            }
        }

        // Dashboard 5 forces id 1 with fetchReportInfo, dashboard 6 forces id 30 with
        // fetchGisInfo, and any other dashboard keeps the argument id, uses fetchFloatInfo and
        // leaves the filter and category views as the layout sets them.
        when (dashboardId) {
            5 -> {
                reportId = 1
                binding.filterLayout.visibility = View.VISIBLE
                binding.recyclerViewCategory.visibility = View.VISIBLE
                viewModel.fetchReportInfo(reportId, selectedDate)
            }
            6 -> {
                reportId = 30
                binding.filterLayout.visibility = View.VISIBLE
                binding.recyclerViewCategory.visibility = View.VISIBLE
                viewModel.fetchGisInfo(reportId, selectedDate)
            }
            else -> {
                viewModel.fetchFloatInfo(reportId, selectedDate)
            }
        }

        // Rows are replaced on every emission, while categories are set once per view; the empty
        // view follows the row count.
        viewModel.gisInfo.observe(viewLifecycleOwner, Observer {
            if(!listLoaded) {
                listLoaded = true
                if (it.category.isNotEmpty()) {
                    categoryAdapter.updateItem(it.category)
                }
            }
            adapter.updateItem(it.report)
            if (it.report.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        })

        // Picking a date only stores and shows it; the fetch runs when the search button is
        // pressed.
        binding.dateTV.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker().build()

            picker.show(parentFragmentManager, "Picker")
            picker.addOnPositiveButtonClickListener { dateStamp ->
                selectedDate = dateFormat.format(dateStamp)
                binding.dateTV.text = selectedDate
                binding.clearBtn.visibility = View.VISIBLE
            }
        }

        binding.searchBtn.setOnClickListener { reloadReport() }

        // Clearing empties the date and reloads straight away, unlike picking a date.
        binding.clearBtn.setOnClickListener {
            binding.dateTV.text = ""
            selectedDate = ""
            binding.clearBtn.visibility = View.GONE
            reloadReport()
        }

        // Messages go to a toast and progress states toggle the bar; any other state is ignored.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { state ->
            if (state is UiState.ShowMessage) {
                context?.toast(state.message)
            } else if (state is UiState.ProgressState) {
                if (state.isShow) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * For other dashboard ids this does nothing, so search, clear and category taps have no effect
     * there.
     */
    private fun reloadReport() {
        when (dashboardId) {
            5 -> {
                viewModel.fetchReportInfo(reportId, selectedDate)
            }
            6 -> {
                viewModel.fetchGisInfo(reportId, selectedDate)
            }
        }
    }

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent gives a null id and the missing extra gives -1, so neither can match a
            // successful enqueue.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == id) {
                val msg = "Download Completed. File location "
                        .plus("sdcard/Download/")
                        .plus(getString(R.string.app_name_folder))
                // The message names the folder only; the Open action reads downloadPath when
                // tapped, so it opens whatever the latest enqueue targeted.
                binding.parent.showSnackBar(
                    replyMessage = msg,
                    actionText = "Open",
                    length = Snackbar.LENGTH_INDEFINITE,
                    buttonClickListener = { openFile(this@ReportDashboardFragment, downloadPath) }
                ).show()
            }
        }
    }

    /**
     * Below API 23 the permission is granted at install, so this returns true; from API 23 on it
     * returns false and requests the permission whenever it is not yet granted, whichever branch
     * runs.
     */
    private fun checkStoragePermission(): Boolean {
        var check = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                check = false
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(storagePermissions, permissionRequestCode)
                } else {
                    requestPermissions(storagePermissions, permissionRequestCode)
                }
            }
        }
        return check
    }

    /**
     * The local downloadId shadows the field; the caller assigns the returned value, which stays
     * -1 if any step throws.
     */
    private fun enqueueDownload(url: String): Long {
        var downloadId = -1L
        try {
            val uri = Uri.parse(url)
            val fileName = uri.lastPathSegment
            val externalDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val filePath = getString(R.string.app_name_folder).plus("/").plus(fileName)
            // downloadPath is set before enqueue, so it changes even when enqueue then fails.
            downloadPath = "$externalDownloadDir/$filePath"
            Timber.d("debugDownload URL $uri")
            Timber.d("debugDownload FilePATH $filePath")
            Timber.d("debugDownload FullPATH $downloadPath")
            // The same relative path goes to setDestinationInExternalPublicDir, which keeps the
            // saved file at the location the view-click check looks for; the notification stays
            // visible after completion.
            val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filePath)
                .setTitle(fileName).setDescription("Downloading").setAllowedOverMetered(true).setAllowedOverRoaming(true)
            val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(request)
            Timber.d("debugDownload ID $downloadId")
        } catch (e: Exception) {
            e.printStackTrace()
            context?.let {
                it.toast("Something went wrong when downloading file, try again later")
            }
        }
        return downloadId
    }

    companion object {

        /**
         * Takes the fragment to reach its context and binding; the FileProvider authority must
         * match the provider declared in the manifest, and getUriForFile throws for files outside
         * its configured paths, landing in the catch below.
         */
        fun openFile(fragment: ReportDashboardFragment, filePath: String) {
            try {
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.a2i.apps.emcrp.fileprovider", file)

                val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
                pdfOpenIntent.putExtra(Intent.EXTRA_STREAM, uri)

                val f = File(filePath)

                val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(f.name))
                pdfOpenIntent.setDataAndType(uri, mimeType ?: "*/*")
                // The read grant lets the receiving app open the content URI, which it could not
                // read otherwise.
                pdfOpenIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK

                fragment.startActivity(pdfOpenIntent)

            } catch (e: Exception) {
                e.printStackTrace()
                // This failure toast uses binding, so it also requires the fragment's view to
                // still exist.
                fragment.binding.parent.showToast(replyMessage = "Unable to open file", length = Snackbar.LENGTH_SHORT)
            }
        }
    }
}
