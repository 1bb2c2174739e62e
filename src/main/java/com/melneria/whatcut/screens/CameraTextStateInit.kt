/*
 * Supplies a new Compose text state that starts empty; each call returns a separate state.
 */
package com.melneria.whatcut.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CameraTextStateInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
