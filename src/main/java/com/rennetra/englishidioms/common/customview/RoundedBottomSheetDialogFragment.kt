package com.rennetra.englishidioms.common.customview

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets (detail sheets and the translate sheet).
 */
open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment()
