/*
 * Shows one data-acquisition form that serves four modes chosen by fragment arguments: a new local
 * entry, an update of a locally stored entry, a read-only view with recommendations, and an edit
 * of a server record. Dropdown choices, the GPS field, details text and picked images are kept in
 * the binding views and in the id fields. Button taps go through ButtonClickListener, which checks
 * validateInputs first for both save paths. New and updated entries are written to the local
 * database by coroutines on the view model's scope, while server edits are handed to a WorkManager
 * job. Each async result comes back through a fresh MutableLiveData observed on the view
 * lifecycle.
 */
package com.a2i.apps.emcrp.ui.acquisition

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.a2i.apps.emcrp.databinding.FragmentDataAcquisitionUpsertBinding
import com.a2i.apps.emcrp.services.DataUploadWorker
import com.a2i.apps.emcrp.ui.auth.LoginActivity
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.model.Image
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.acquisition.FetchAcquisitionByIdCoroutine
import app.acquisition.FetchAcquisitionEditByIdCoroutine
import app.acquisition.ImagePreviewAdapter
import app.acquisition.InsertToDbCoroutine
import app.acquisition.RecommendationAddedObserver
import app.acquisition.DataAcquisitionViewModel
import app.acquisition.RemoteItem
import app.dataacquisition.DataAcquisitionData
import app.acquisition.RecommendationAdapter
import app.acquisition.AddRecommendationAction
import app.acquisition.AddRecommendationFragment
import app.acquisition.ConfirmDeleteAction
import app.acquisition.ApproveAction
import app.acquisition.FormBindObserver
import app.acquisition.SaveObserver
import app.acquisition.UpdateObserver
import app.acquisition.SaveEditObserver
import app.acquisition.UpdateOnDbRoutine
import app.home.LocationViewModel
import app.geography.DistrictData
import app.geography.PackageData
import app.dataacquisition.DataAcquisitionResponse
import app.dao.DataAcquisition
import app.ui.SpinnerArrayAdapter
import app.ui.UiState
import app.ui.confirm
import app.ui.hideKeyboard
import app.ui.showToast
import app.prefs.PreferenceStore
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * A simple [Fragment] subclass.
 * gps button on click -> fetch gps location
 * upazila dropdown on change -> show area dropdown
 * package dropdown on change -> show title dropdown
 * camera button on click -> check storage permission and open image picker
 * save button on click -> validate and save
 */
class DataAcquisitionUpsertFragment : Fragment() {
    /**
     * Gson needs a TypeToken subclass to keep the element type of a List at runtime, because
     * generics are erased; these three serve the two preference lists and the stored image path
     * list.
     */
    class DistrictListType : TypeToken<List<DistrictData>>()
    class PackageListType : TypeToken<List<PackageData>>()
    class StringListType : TypeToken<List<String>>()

    var binding: FragmentDataAcquisitionUpsertBinding? = null
    private val viewModel: DataAcquisitionViewModel by inject()

    @JvmName("requireViewModel")
    fun getViewModel() = viewModel
    private val locationViewModel: LocationViewModel by inject()
    private val gson: Gson by inject()
    lateinit var imageAdapter: ImagePreviewAdapter
    /**
     * onRequestPermissionsResult reads only the WRITE_EXTERNAL_STORAGE result, found by name.
     */
    private val permissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The same code is passed to requestPermissions and checked again in
     * onRequestPermissionsResult to recognise the reply.
     */
    private val permissionRequestCode = 9875
    /**
     * Filled from JSON in preferences by loadDropdownData, and indexed by position in the dropdown
     * listeners, so list order must match adapter order.
     */
    private val packageList: MutableList<PackageData> = mutableListOf()
    private val districtList: MutableList<DistrictData> = mutableListOf()
    /**
     * Sent as "imageIdList" with the update work; removing a preview image also removes the entry
     * at the same position here.
     */
    val imageIdList: MutableList<Int> = mutableListOf()
    /**
     * Exactly one mode applies, set in onViewCreated from arguments with priority isUpdate, then
     * isShow, then isEdit.
     */
    private var isUpdate = false
    /**
     * In update mode this is the parcelled record from arguments; a save overwrites its fields in
     * place before writing it back.
     */
    private var model = DataAcquisition()
    private var isShow = false
    private var isEdit = false
    /**
     * Server record id used to fetch, edit, recommend on, approve or delete.
     */
    var dataId = 0
    /**
     * Holds the upazila id, even though it is named for a district; set by the upazila dropdown,
     * the loaded record or the model.
     */
    var districtId = 0
    var componentId = 0
    var titleId = 0
    var unionId = 0
    private lateinit var recommendationAdapter: RecommendationAdapter
    /**
     * Set to true on the first GPS button press and never reset, so later location updates toast
     * too.
     */
    private var isGpsRequested: Boolean = false

    /**
     * Shows progress, fetches the record on the IO dispatcher, and fills the read-only form when
     * the result LiveData emits on the main thread. Each call makes a new LiveData, so results
     * from separate calls don't mix.
     */
    fun loadRecommendations(dataId: Int) {
        viewModel.state.value = UiState.ProgressState(true)
        val acquisitionData = MutableLiveData<DataAcquisitionResponse>()
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { FetchAcquisitionByIdCoroutine(viewModel, dataId, acquisitionData).invoke() }
        )
        acquisitionData.observe(viewLifecycleOwner) { serverData ->
            if (serverData.buttonPermission) {
                // Only shows the second action layout; a record without permission leaves it
                // hidden as laid out.
                binding!!.actionLayout2.isVisible = true
            }
            // Replaces the whole recommendation list rather than adding to it, so a repeated
            // emission does not duplicate rows.
            recommendationAdapter.items.clear()
            recommendationAdapter.items.addAll(serverData.recommend)
            recommendationAdapter.notifyDataSetChanged()
            if (serverData.recommend.isEmpty()) {
                binding!!.recommendationEmptyView.isVisible = true
            } else {
                binding!!.recommendationEmptyView.isVisible = false
            }
            // Server ids and display names are set together so the dropdown text and the stored id
            // agree without any list selection.
            districtId = serverData.image.upazilaId
            binding!!.upazilaDropDown.setText(serverData.image.upazila?.name, false)
            unionId = serverData.image.areaId
            binding!!.areaDropDown.setText(serverData.image.union?.name, false)
            componentId = serverData.image.componentId
            binding!!.packageDropDown.setText(serverData.image.component?.nameEn, false)
            titleId = serverData.image.dataInputTitleId
            binding!!.titleDropDown.setText(serverData.image.dataInputTitle?.title, false)
            binding!!.gps.setText(serverData.image.location)
            binding!!.details.setText(serverData.image.description)
            val imageList = mutableListOf<String>()
            // A null file list leaves imageList empty, so the adapter is reset to no images; each
            // path is prefixed with a fixed server base string.
            serverData.image.files?.forEach { file ->
                imageList.add("https://files.example/" + file.filePath)
            }
            imageAdapter.setItems(imageList)
        }
    }

    /**
     * The cast requires the host activity to be a HomeActivity; in any other host it throws
     * ClassCastException.
     */
    @SuppressLint("SetTextI18n")
    private fun fetchGpsLocation() {
        (activity as HomeActivity).requestLocation()
        // LiveData delivers its latest value on observe, so the field can be filled at once from
        // an earlier fix. The toast shows only after the GPS button was pressed, not for the
        // automatic fetch on create. An earlier press's observer goes first, so toasts don't repeat.
        locationViewModel.location.removeObservers(viewLifecycleOwner)
        locationViewModel.location.observe(viewLifecycleOwner) {
            binding!!.gps.setText("${it.latitude}, ${it.longitude}")
            if (isGpsRequested) {
                context?.showToast("GPS location updated")
            }
        }
    }

    /**
     * Parses the package and district lists from preferences, builds the upazila and package
     * dropdowns, and wires cascading listeners so a choice there fills the area or title dropdown.
     * Any parse failure is only printed, and the lists keep their earlier contents.
     */
    private fun loadDropdownData() {
        try {
            packageList.also { list ->
                val data: List<PackageData> = gson.fromJson(
                    PreferenceStore.pref.getString("packageData", "")!!,
                    PackageListType().type
                )
                // Clearing comes after parsing, so a failed parse never leaves a half-filled list.
                list.clear()
                list.addAll(data)
            }
            districtList.also { list ->
                val data: List<DistrictData> = gson.fromJson(
                    PreferenceStore.pref.getString("districtData", "")!!,
                    DistrictListType().type
                )
                list.clear()
                list.addAll(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Null names become empty strings so positions still match districtList one to one.
        val upazilaNameEnList = districtList.map { it.name ?: "" }
        binding!!.upazilaDropDown.setAdapter(
            SpinnerArrayAdapter(
                requireContext(),
                upazilaNameEnList
            )
        )
        binding!!.upazilaDropDown.setOnItemClickListener { parent, view, position, id ->
            Timber.d("onItemClickListener upazilaDropDown position $position")
            // position indexes districtList directly; for example, picking the third name gives
            // districtList[2] and its id.
            val selectedItem = districtList[position]
            districtId = selectedItem.id
            // update area dropdown
            val unionList = selectedItem.unions
            val unionNameList = unionList.map { it.name ?: "" }
            Timber.d("onItemClickListener upazilaId $districtId unionNameList $unionNameList")
            // Clears the area text because its old choice belonged to another upazila; unionId
            // keeps its old value until a new area is picked, but validateInputs then rejects the
            // empty area text.
            binding!!.areaDropDown.setText("", false)
            binding!!.areaDropDown.setAdapter(
                SpinnerArrayAdapter(
                    requireContext(),
                    unionNameList
                )
            )
            // The listener captures this upazila's unionList, so pos maps to the union list that
            // was shown.
            binding!!.areaDropDown.setOnItemClickListener { p, v, pos, id ->
                Timber.d("onItemClickListener areaDropDown position $pos")
                unionId = unionList[pos].id
            }
        }

        val packageNameEnList = packageList.map { it.nameEn ?: "" }
        binding!!.packageDropDown.setAdapter(
            SpinnerArrayAdapter(
                requireContext(),
                packageNameEnList
            )
        )
        // Works like the upazila pair: a package choice resets and refills the title dropdown, and
        // a title click sets titleId from that package's list.
        binding!!.packageDropDown.setOnItemClickListener { parent, view, position, id ->
            Timber.d("onItemClickListener packageDropDown position $position")
            val selectedItem = packageList[position]
            componentId = selectedItem.id
            val titleList = selectedItem.title
            val titleNameList = titleList.map { it.name ?: "" }
            binding!!.titleDropDown.setText("", false)
            binding!!.titleDropDown.setAdapter(
                SpinnerArrayAdapter(
                    requireContext(),
                    titleNameList
                )
            )
            binding!!.titleDropDown.setOnItemClickListener { p, v, pos, id ->
                Timber.d("onItemClickListener titleDropDown position $pos")
                titleId = titleList[pos].id
            }
        }
    }

    /**
     * Request code 553 must match the check in onActivityResult; the config is passed under its
     * own class simple name as the extra key.
     */
    private fun openImagePicker() {
        val config = ImagePickerConfig().apply {
            savePath = ImagePickerSavePath.DEFAULT
            returnMode = ReturnMode.ALL
        }
        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra(config::class.java.simpleName, config)
        startActivityForResult(intent, 553)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // imagePicker
        if (resultCode == Activity.RESULT_OK && requestCode == 553 && data != null) {
            // The extra is asserted present; the picked images are appended to the current
            // previews, not replacing them.
            val images = data.getParcelableArrayListExtra<Image>("selectedImages")!!
            Timber.d("onActivityResult ${images.map { it.path }}")
            // Local file paths are wrapped as RemoteItem urls so new and loaded images share one
            // adapter.
            imageAdapter.addItems(images.map { RemoteItem(url = it.path) })
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDataAcquisitionUpsertBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding drops the view references; observers tied to viewLifecycleOwner
        // stop before this point and so don't reach the null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            // Only the storage result decides, as the check before the prompt wants storage.
            // A value of 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults[permissions.indexOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)] == 0) {
                openImagePicker()
            } else {
                // A true rationale means the user denied without blocking further prompts, so a
                // dialog explains and asks again with the same request code.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    confirm(
                        title = "Permission Required",
                        message = "App required Storage permission to function properly. " + "Please grand permission.",
                        isCancelable = true,
                        positiveButtonTitle = "Give Permission",
                        cancelButtonTitle = "Cancel",
                        callback = { which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                requestPermissions(permissions, this.permissionRequestCode)
                            }
                        },
                    ).show()
                } else {
                    // Here the system will not prompt again, so the only way forward is the app's
                    // settings page.
                    confirm(
                        title = "Permission Required",
                        message = "Please go to Settings to enable Storage permission. (Settings-apps--permissions)",
                        isCancelable = true,
                        positiveButtonTitle = "Settings",
                        cancelButtonTitle = "Cancel",
                        callback = { which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + requireContext().packageName),
                                )
                                // Settings opens in its own task instead of on this fragment's
                                // back stack.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        },
                    ).show()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments default to false, 0 or an empty DataAcquisition, which leads to the
        // new-entry mode.
        isUpdate = arguments?.getBoolean("isUpdate", false) ?: false
        model = arguments?.getParcelable("model") ?: DataAcquisition()
        isShow = arguments?.getBoolean("isShow", false) ?: false
        isEdit = arguments?.getBoolean("isEdit", false) ?: false
        dataId = arguments?.getInt("id", 0) ?: 0

        // Both adapters are created before the mode branches because the update and show paths
        // fill them at once.
        imageAdapter = ImagePreviewAdapter()
        recommendationAdapter = RecommendationAdapter()

        // Update mode: fields come from the local record, and its ids are set before
        // loadDropdownData, which only sets listeners and leaves the ids alone.
        if (isUpdate) {
            districtId = model.upazilaId
            binding!!.upazilaDropDown.setText(model.upazilaName, false)
            unionId = model.areaId
            binding!!.areaDropDown.setText(model.areaName, false)
            componentId = model.packageId
            binding!!.packageDropDown.setText(model.packageName, false)
            titleId = model.titleId
            binding!!.titleDropDown.setText(model.title, false)
            binding!!.gps.setText(model.gps)
            binding!!.details.setText(model.details)
            // imagePathList holds the JSON list written by the save branch of ButtonClickListener,
            // so the same format is read back here.
            val imageList: MutableList<String> = gson.fromJson(
                model.imagePathList, StringListType().type
            )
            imageAdapter.setItems(imageList)

            loadDropdownData()
        } else if (isShow) {
            binding!!.actionLayout1.isVisible = false
            binding!!.upazilaDropDown.isEnabled = false
            binding!!.areaDropDown.isEnabled = false
            binding!!.packageDropDown.isEnabled = false
            binding!!.titleDropDown.isEnabled = false
            binding!!.gps.isEnabled = false
            binding!!.details.isEnabled = false
            imageAdapter.showRemoveButton = false
            binding!!.upazilaLayout.endIconMode = TextInputLayout.END_ICON_NONE
            binding!!.areaLayout.endIconMode = TextInputLayout.END_ICON_NONE
            binding!!.packageLayout.endIconMode = TextInputLayout.END_ICON_NONE
            binding!!.titleLayout.endIconMode = TextInputLayout.END_ICON_NONE

            binding!!.recommendationsLayout.isVisible = true
            binding!!.recyclerViewRecommendation.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = recommendationAdapter
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }

            loadRecommendations(dataId)
        } else if (isEdit) {
            binding!!.actionLayout1.isVisible = false
            binding!!.saveEditBtn.isVisible = true
            binding!!.gps.isEnabled = false

            loadDropdownData()

            viewModel.state.value = UiState.ProgressState(true)
            val acquisitionData = MutableLiveData<DataAcquisitionData>()
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { FetchAcquisitionEditByIdCoroutine(viewModel, dataId, acquisitionData).invoke() }
            )
            acquisitionData.observe(viewLifecycleOwner, FormBindObserver(this))
        } else {
            binding!!.gpsBtn.isVisible = true

            fetchGpsLocation()

            loadDropdownData()
        }

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = imageAdapter
        }
        // The removal position is applied to imageIdList only when it has entries.
        imageAdapter.onItemRemoveListener = {
            if (imageIdList.isNotEmpty())
                imageIdList.removeAt(it)
        }

        binding!!.gpsBtn.setOnClickListener(ButtonClickListener(1, this))
        binding!!.cameraBtn.setOnClickListener(ButtonClickListener(2, this))
        binding!!.saveBtn.setOnClickListener(ButtonClickListener(3, this))
        binding!!.approveBtn.setOnClickListener(ButtonClickListener(4, this))
        binding!!.deleteBtn.setOnClickListener(ButtonClickListener(5, this))
        binding!!.addRecommendationBtn.setOnClickListener {
            val addRecommendationFragment = AddRecommendationFragment()
            addRecommendationFragment.show(
                childFragmentManager,
                AddRecommendationFragment.className
            )
            // The callback is set after show but before any user input can trigger it; it closes
            // the dialog, posts the comment off the main thread and reacts to the result.
            addRecommendationFragment.onRecommendationSaved = { comment ->
                addRecommendationFragment.dismiss()
                viewModel.state.value = UiState.ProgressState(true)
                val recommendationAdded = MutableLiveData<Boolean>()
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { AddRecommendationAction(viewModel, dataId, comment, recommendationAdded).run() }
                )
                recommendationAdded.observe(viewLifecycleOwner, RecommendationAddedObserver(this))
            }
        }
        // Id 0 is the save-edit action used by the edit mode's own button.
        binding!!.saveEditBtn.setOnClickListener(
            ButtonClickListener(
                0,
                this
            )
        )

        // LiveData hands over its latest value on observe, so a ProgressState(true) set earlier in
        // this method still shows the progress bar.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.ShowMessage -> context?.showToast(it.message)
                is UiState.ProgressState -> {
                    if (it.isShow) {
                        binding!!.progressBar.isVisible = true
                    } else {
                        binding!!.progressBar.isVisible = false
                    }
                }
                is UiState.NextState -> (activity as? LoginActivity)?.goToHome()
                else -> {}
            }
        }
    }

    /**
     * id selects the action: 0 is save edit, 1 is GPS, 2 is camera, 3 is save, 4 is approve and 5
     * is delete. Any other id throws.
     */
    class ButtonClickListener(private val id: Int, private val fragmentRef: DataAcquisitionUpsertFragment) :
        View.OnClickListener {
        /**
         * Each branch reaches the fragment only through fragmentRef, so every action acts on the
         * fragment passed at construction.
         */
        override fun onClick(v: View) {
            when (id) {
                0 -> {
                    if (fragmentRef.validateInputs()) {
                        // Progress shows and the button is disabled before enqueueing, so a second
                        // tap can't queue the same update twice.
                        fragmentRef.binding!!.progressBar.isVisible = true
                        fragmentRef.binding!!.saveEditBtn.isEnabled = false

                        val gps = fragmentRef.binding!!.gps.text.toString()
                        val details = fragmentRef.binding!!.details.text.toString().trim()

                        // WorkManager Data carries only primitives, strings and their arrays, so
                        // the id list is turned into an array before it goes in.
                        val data = Data.Builder()
                            .putAll(
                                mapOf(
                                    "operationType" to "update",
                                    "dataId" to fragmentRef.dataId,
                                    "districtId" to fragmentRef.districtId,
                                    "unionId" to fragmentRef.unionId,
                                    "componentId" to fragmentRef.componentId,
                                    "titleId" to fragmentRef.titleId,
                                    "description" to details,
                                    "location" to gps,
                                    "imageIdList" to fragmentRef.imageIdList.toTypedArray(),
                                )
                            ).build()
                        // The upload runs only while a network connection is available; until then
                        // it waits in the queue.
                        val constraints =
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        val request = OneTimeWorkRequestBuilder<DataUploadWorker>()
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build()

                        // Under the unique name "sync", while earlier work under that name is
                        // still unfinished, this request is queued after it.
                        WorkManager.getInstance(fragmentRef.requireContext()).enqueueUniqueWork(
                            "sync",
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            request
                        )

                        // Job state is watched by request id, so SaveEditObserver sees only this
                        // request.
                        WorkManager.getInstance(fragmentRef.requireContext())
                            .getWorkInfoByIdLiveData(request.id)
                            .observe(fragmentRef.viewLifecycleOwner, SaveEditObserver(fragmentRef))
                    }
                }
                1 -> {
                    fragmentRef.isGpsRequested = true
                    fragmentRef.fetchGpsLocation()
                }
                2 -> {
                    fragmentRef.hideKeyboard()
                    val isPermissionGranted: Boolean
                    // Below API 23 permissions are granted at install, so the picker opens
                    // directly; only the storage permission is checked here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(
                            fragmentRef.requireContext(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // both branches request the same permissions
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                fragmentRef.requireActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            fragmentRef.requestPermissions(fragmentRef.permissions, fragmentRef.permissionRequestCode)
                        } else {
                            fragmentRef.requestPermissions(fragmentRef.permissions, fragmentRef.permissionRequestCode)
                        }
                        // When a request is made, the picker opens later from
                        // onRequestPermissionsResult if storage is granted.
                        isPermissionGranted = false
                    } else {
                        isPermissionGranted = true
                    }
                    if (isPermissionGranted) {
                        fragmentRef.openImagePicker()
                    }
                }
                3 -> {
                    // Saves to the local database, updating the argument record or inserting a new
                    // one, only after validation.
                    if (fragmentRef.validateInputs()) {
                        val isUpdate = fragmentRef.isUpdate
                        fragmentRef.hideKeyboard()
                        val districtName =
                            fragmentRef.binding!!.upazilaDropDown.text.toString()
                        val areaName = fragmentRef.binding!!.areaDropDown.text.toString()
                        val packageName =
                            fragmentRef.binding!!.packageDropDown.text.toString()
                        val titleName = fragmentRef.binding!!.titleDropDown.text.toString()
                        val gps = fragmentRef.binding!!.gps.text.toString()
                        val details = fragmentRef.binding!!.details.text.toString().trim()
                        val filePaths = fragmentRef.imageAdapter.getItemNames()
                        // first() can't fail here, because validateInputs has already rejected an
                        // empty image list.
                        val imagePath = filePaths.first()
                        // The full path list is stored as JSON, while imagePath keeps only the
                        // first as the main image.
                        val imagePathList = fragmentRef.gson.toJson(filePaths)
                        Timber.d("saveData ${fragmentRef.componentId} ${fragmentRef.titleId} $filePaths")
                        if (isUpdate) {
                            // The parcelled model is changed in place and then passed to
                            // UpdateOnDbRoutine, so the id it carried selects the row.
                            fragmentRef.model.upazilaId = fragmentRef.districtId
                            fragmentRef.model.upazilaName = districtName
                            fragmentRef.model.areaId = fragmentRef.unionId
                            fragmentRef.model.areaName = areaName
                            fragmentRef.model.packageId = fragmentRef.componentId
                            fragmentRef.model.packageName = packageName
                            fragmentRef.model.titleId = fragmentRef.titleId
                            fragmentRef.model.title = titleName
                            fragmentRef.model.details = details
                            fragmentRef.model.gps = gps
                            fragmentRef.model.imagePath = imagePath
                            fragmentRef.model.imagePathList = imagePathList
                            Timber.d("saveData ${fragmentRef.model}")
                            val dbData = fragmentRef.model
                            fragmentRef.viewModel.state.value = UiState.ProgressState(true)
                            val updated = MutableLiveData<Boolean>()
                            fragmentRef.viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = { UpdateOnDbRoutine(fragmentRef.viewModel, dbData, updated)() }
                            )
                            updated.observe(fragmentRef.viewLifecycleOwner, UpdateObserver(fragmentRef))
                        } else {
                            // A missing userId gives 0; time is the current epoch milliseconds,
                            // used as the record timestamp.
                            val userId = PreferenceStore.pref.getInt("userId", 0)
                            val time = Date().time
                            // The leading 0L id and trailing 0 are fixed start values for a new
                            // row.
                            val dbData = DataAcquisition(
                                0L,
                                userId,
                                fragmentRef.districtId,
                                districtName,
                                fragmentRef.unionId,
                                areaName,
                                fragmentRef.componentId,
                                packageName,
                                fragmentRef.titleId,
                                titleName,
                                gps,
                                details,
                                imagePath,
                                imagePathList,
                                time,
                                0
                            )
                            Timber.d("saveData $dbData")
                            fragmentRef.viewModel.state.value = UiState.ProgressState(true)
                            val saved = MutableLiveData<Boolean>()
                            fragmentRef.viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = { InsertToDbCoroutine(fragmentRef.viewModel, dbData, saved).invoke() }
                            )
                            saved.observe(fragmentRef.viewLifecycleOwner, SaveObserver(fragmentRef))
                        }
                    }
                }
                5 -> {
                    // ConfirmDeleteAction gets the dialog button pressed and the fragment, and
                    // decides itself whether to act.
                    fragmentRef.confirm(title = "Delete",
                        message = "Do you want to delete?",
                        isCancelable = true,
                        positiveButtonTitle = "Yes, Delete",
                        cancelButtonTitle = "Cancel",
                        callback = ConfirmDeleteAction(fragmentRef)).show()
                }
                4 -> {
                    fragmentRef.confirm(title = "Approval",
                        message = "Do you want to approve?",
                        isCancelable = true,
                        positiveButtonTitle = "Yes, Approve",
                        cancelButtonTitle = "Cancel",
                        callback = ApproveAction(fragmentRef)).show()
                }
                else -> throw NullPointerException()
            }
        }

    }

    companion object {
        /**
         * Checks run in form order and stop at the first empty field with a toast; for example, an
         * area cleared by a new upazila choice fails with "Select area" before later fields are
         * checked. Dropdowns are checked by their text, not their ids, and GPS and details count
         * as empty when only whitespace.
         */
        fun DataAcquisitionUpsertFragment.validateInputs(): Boolean {
            if (binding!!.upazilaDropDown.text.toString().isEmpty()) {
                context?.showToast("Select upazila")
                return false
            }
            if (binding!!.areaDropDown.text.toString().isEmpty()) {
                context?.showToast("Select area")
                return false
            }
            if (binding!!.packageDropDown.text.toString().isEmpty()) {
                context?.showToast("Select package")
                return false
            }
            if (binding!!.titleDropDown.text.toString().isEmpty()) {
                context?.showToast("Select activity")
                return false
            }
            if (binding!!.gps.text.toString().trim().isEmpty()) {
                context?.showToast("Retry gps location")
                return false
            }
            if (binding!!.details.text.toString().trim().isEmpty()) {
                context?.showToast("Write details")
                return false
            }
            if (imageAdapter.getItemNames().isEmpty()) {
                context?.showToast("Add image")
                return false
            }
            return true
        }
    }
}
