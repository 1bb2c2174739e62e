package com.melneria.whatcut.screens

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class LaunchImagePickerAction(
    private val isLoading: MutableState<Boolean>,
    private val pickImage: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        isLoading.value = true
        // The pattern accepts any image type; the chosen Uri arrives through the launcher's
        // callback.
        pickImage.launch("image/*")
    }
}
