package com.daltador.report.common.base.views

import android.view.animation.Animation
import android.view.animation.RotateAnimation

/**
 * One turn of the loading image about its centre, run alongside NPLoadingView's fade in and out.
 */
class LoadingAnimation : RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
