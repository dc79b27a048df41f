/*
 * Collects a recommendation in a bottom-sheet dialog and hands the trimmed text to
 * onRecommendationSaved. The binding lives only between onCreateView and onDestroyView. onStart
 * first collapses the sheet. A background thread then posts ExpandBottomSheetRunnable back to the
 * UI thread, and that runnable sets the sheet's peek height from bottomLayout's height.
 */
package app.acquisition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.hideKeyboard
import app.ui.showToast
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.databinding.FragmentAddRecommendationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.concurrent.thread

class AddRecommendationFragment : BottomSheetDialogFragment() {
  /**
   * Null outside the view lifecycle, so every use goes through a safe call.
   */
  var binding: FragmentAddRecommendationBinding? = null

  /**
   * The sheet stays open after this callback runs; closing it is left to whoever sets the
   * callback.
   */
  var onRecommendationSaved: ((String) -> Unit)? = null

  companion object {
    val className: String = AddRecommendationFragment::class.java.name
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate so the theme is in place before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentAddRecommendationBinding.inflate(inflater, container, false)
    // Non-null here because it was assigned on the line above.
    return binding!!.root
  }

  override fun onDestroyView() {
    this.binding = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog as BottomSheetDialog?
    dialog?.setCanceledOnTouchOutside(true)
    // design_bottom_sheet is the Material container that holds this fragment's view inside the
    // dialog.
    val bottomSheet: FrameLayout? = dialog?.findViewById(R.id.design_bottom_sheet)
    bottomSheet?.let {
      BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED
      // The thread only posts back to the UI thread, so bottomLayout's height is read in a later
      // main-thread message instead of during onStart.
      thread { ExpandSheetBlock(this, it)() }
      BottomSheetBehavior.from(it).apply {
        // With these settings the user cannot swipe the sheet into a hidden state.
        isFitToContents = false
        isHideable = false
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding?.saveBtn?.setOnClickListener {
      hideKeyboard(this)
      // Whitespace-only input trims to empty and gets the toast instead of the callback.
      val data = binding?.recommendationET?.text.toString().trim()
      if (data.isEmpty()) context?.let { context -> showToast(context, "Write recommendation") }
      else {
        onRecommendationSaved?.invoke(data)
      }
    }
  }

  class ExpandSheetBlock(
    val fragment: AddRecommendationFragment,
    val sheet: FrameLayout
  ) : () -> Unit {
    override fun invoke() {
      // If the fragment is no longer attached, activity is null and the peek height is left
      // unchanged.
      fragment.activity?.runOnUiThread(ExpandBottomSheetRunnable(this))
    }
  }
}
