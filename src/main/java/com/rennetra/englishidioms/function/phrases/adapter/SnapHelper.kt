package com.rennetra.englishidioms.function.phrases.adapter

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the horizontal slang cards so one card settles in the middle after a fling.
 */
class SnapHelper : LinearSnapHelper()
