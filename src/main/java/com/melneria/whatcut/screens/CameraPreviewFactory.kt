/*
 * Builds a PreviewView that fills its parent and shows the feed of the given camera controller; as
 * a (Context) -> PreviewView it can be passed wherever a view factory lambda is expected.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.view.ViewGroup

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView

class CameraPreviewFactory(private val cameraController: LifecycleCameraController) : (Context) -> PreviewView {
    override fun invoke(context: Context): PreviewView {
        return PreviewView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A new view is made on each call, but every one shares this same controller.
            controller = cameraController
        }
    }
}
