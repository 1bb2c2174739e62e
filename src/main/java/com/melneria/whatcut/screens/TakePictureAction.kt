/*
 * Sets isLoading to true, then hands the camera controller, executor, context, dialog flag, email,
 * loading flag and NavController to takePicture.
 */
package com.melneria.whatcut.screens

import android.content.Context

import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import java.util.concurrent.Executor

class TakePictureAction(
    private val isLoading: MutableState<Boolean>,
    private val cameraController: LifecycleCameraController,
    private val executor: Executor,
    private val context: Context,
    private val cerrar: MutableState<Boolean>,
    private val email: String,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Set first, so isLoading is already true while takePicture runs; this action never sets
        // it back to false.
        isLoading.value = true
        takePicture(
            cameraController,
            executor,
            context,
            cerrar,
            email,
            isLoading,
            navController
        )
    }
}
