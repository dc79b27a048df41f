/*
 * Sets the sheet's peek height to bottomLayout's height, or to 500 pixels when the binding is
 * already gone.
 */
package app.acquisition

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandBottomSheetRunnable(
  private val owner: AddRecommendationFragment.ExpandSheetBlock
) : Runnable {
  override fun run() {
    val height = owner.fragment.binding?.bottomLayout?.height ?: 500
    BottomSheetBehavior.from(owner.sheet).peekHeight = height
  }
}
