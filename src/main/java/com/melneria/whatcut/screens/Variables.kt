/*
 * Shared string constants: two register result messages and a charset name.
 */
package com.melneria.whatcut.screens

/**
 * Constants of the register form.
 */
object Variables {
    const val REGISTRO_EXITOSO = "Registro exitoso"
    const val REGISTRO_NOEXITOSO = "Registro no exitoso"
    const val UTF8 = "UTF-8"
}
