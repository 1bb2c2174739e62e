/*
 * Builds the email registration form as the content of one lazy-list item, and holds the checks
 * the form runs. Each field writes straight into a MutableState owned by the caller, so the values
 * outlive this item; only the password's text colour is kept here. While the password is typed,
 * reglaContrasena updates passsegura and that colour. When the button is pressed,
 * resultadoRegistro combines every field, the terms checkbox and passsegura. Only a success result
 * URL-encodes the values and navigates to the splash route, carrying them as path segments.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens
import com.melneria.whatcut.ui.theme.raleway
import java.net.URLEncoder

/**
 * Renders the whole registration form as one lazy-list item. The screen owns all state and passes
 * it in.
 */
internal class RegisterwEmailItemContent(
    private val usuario: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val passsegura: MutableState<Boolean>,
    private val generoState: MutableState<String>,
    private val context: Context,
    private val navController: NavController,
    private val checked: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController,
) {
    /**
     * Draws the elements one after another into the item; the LazyItemScope parameter is not read.
     * Each onValueChange lambda is wrapped in remember keyed on its state object. The same lambda
     * instance is therefore reused across recompositions and rebuilt only if a different
     * MutableState is passed in.
     */
    @Composable
    operator fun invoke(it: LazyItemScope) {
        Text(
            text = "Regístrate ahora y encuentra \ntu peinado ideal",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = Color(0xFFF2EEEF),
            fontSize = 21.sp,
            fontFamily = raleway,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // No check runs on the user name while typing; at submit it only has to be non-empty.
        OutlinedTextField(
            value = usuario.value,
            onValueChange = remember(usuario) {
                { it: String ->
                    usuario.value = it
                }
            },
            modifier = Modifier
                .width(350.dp)
                .padding(2.dp)
                .height(55.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 21.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            ),
            placeholder = { Text(text = "Usuario") },
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
            ),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color(0xFF464646)),
        )

        // KeyboardType.Email only picks the soft keyboard layout. Neither this field nor
        // resultadoRegistro checks the address format; the value only has to be non-empty.
        OutlinedTextField(
            value = email.value,
            onValueChange = remember(email) {
                { it: String ->
                    email.value = it
                }
            },
            modifier = Modifier
                .width(350.dp)
                .padding(2.dp)
                .height(55.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 21.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            ),
            placeholder = { Text(text = "Email") },
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
            ),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color(0xFF464646)),
        )

        // Colour of the typed password, remembered inside this item. It starts white whenever the
        // item enters composition, while the password text itself lives in the caller's state.
        val textColor = remember { mutableStateOf(Color.White) }
        var passwordColor by textColor
        OutlinedTextField(
            value = password.value,
            // Valida la contraseña y pinta el texto en rojo si no es segura
            onValueChange = remember(password, textColor, passsegura) {
                { it: String ->
                    passwordColor = reglaContrasena(it, password, passsegura)
                    // This runs after reglaContrasena, so the rule's checks on password.value see
                    // the text from before this keystroke. On the first character the previous
                    // text is empty, so the length and letter-and-digit checks are skipped for
                    // that keystroke.
                    password.value = it
                }
            },
            modifier = Modifier
                .width(350.dp)
                .padding(2.dp)
                .height(55.dp),
            textStyle = TextStyle(
                color = passwordColor,
                fontSize = 21.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            ),
            placeholder = { Text(text = "Contraseña") },
            visualTransformation = PasswordVisualTransformation(),
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
            ),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color(0xFF464646)),
        )

        // generoState is handed to genero; at submit its value must be non-empty for registration
        // to succeed.
        genero(generoState)

        // The toast is shown on every press, whether or not the checks pass. Only a
        // REGISTRO_EXITOSO result leads to navigation; otherwise the form stays as it is.
        Button(
            onClick = {
                val resultado = resultadoRegistro(usuario.value, email.value, password.value, generoState.value, checked.value, passsegura.value)
                Utils.mostrarToast(context, "mensaje")
                if (resultado == Variables.REGISTRO_EXITOSO) {
                    // URLEncoder escapes the characters that would break the route: a space
                    // becomes '+' and '/' becomes %2F. For example, usuario "ana maria/x" is sent
                    // as ana+maria%2Fx and stays a single path segment.
                    val usuarioCodificado = URLEncoder.encode(usuario.value, Variables.UTF8)
                    val emailCodificado = URLEncoder.encode(email.value, Variables.UTF8)
                    val passwordCodificada = URLEncoder.encode(password.value, Variables.UTF8)
                    val generoCodificado = URLEncoder.encode(generoState.value, Variables.UTF8)
                    // The route is the splash's, then /user/email/password/gender. Values are matched by
                    // position, so reordering these segments changes which value lands in each
                    // argument.
                    navController.navigate(AppScreens.Splash.route + "/$usuarioCodificado/$emailCodificado/$passwordCodificada/$generoCodificado")
                }
            },
            modifier = Modifier
                .width(350.dp)
                .padding(4.dp)
                .height(55.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
        ) {
            Text(
                text = "Registrarme",
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = raleway
            )
        }

        // The whole row is clickable and shows the terms toast. The checkbox inside handles its
        // own taps, and resultadoRegistro requires its state to be true.
        Row(
            modifier = Modifier
                .clickable(onClick = { Utils.mostrarToast(context, "Al registrarme, acepto \nlos términos y condiciones...") })
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = checked.value,
                onCheckedChange = remember(checked) {
                    { it: Boolean ->
                        checked.value = it
                    }
                }
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = "Al registrarte, aceptas nuestros",
                    Modifier,
                    color = Color(0xFF695E5E),
                    fontSize = 19.sp,
                    fontFamily = raleway,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = "Términos y condiciones",
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = Color(0xFF4285F4),
                    fontSize = 19.sp,
                    fontFamily = raleway,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // Navigates to the login screen, then hides the soft keyboard, which may still be open
        // from one of the fields above.
        Row(
            modifier = Modifier
                .clickable(onClick = {
                    navController.navigate(AppScreens.Login.route)
                    keyboardController.hide()
                })
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "¿Ya tienes cuenta?",
                Modifier,
                color = Color(0xFF423838),
                fontSize = 19.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = " Iniciar sesión",
                Modifier,
                color = Color(0xFF4285F4),
                fontSize = 19.sp,
                fontFamily = raleway,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * The form's checks: every field filled, the terms accepted and the password rule passed.
 */
internal fun resultadoRegistro(usuario: String, email: String, password: String, genero: String, checked: Boolean, passsegura: Boolean) =
    if (usuario.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty() && genero.isNotEmpty() && checked && passsegura)
        /**
         * Example: all four strings non-empty and the box checked, but passsegura false, gives
         * REGISTRO_NOEXITOSO. isNotEmpty treats a single space as filled.
         */
        Variables.REGISTRO_EXITOSO else Variables.REGISTRO_NOEXITOSO

/**
 * The form's password rule, run on each keystroke with the new text before password takes it.
 * passsegura follows whether the text has a number, and the returned colour paints the text.
 */
internal fun reglaContrasena(it: String, password: MutableState<String>, passsegura: MutableState<Boolean>): Color {
    // Set first by the digit check. The two later checks can only overwrite it with red and never
    // set it back to white.
    var passwordColor: Color
    // Both this and tieneNumero look for a digit anywhere in the new text; on the JVM, \d matches
    // only 0-9 by default.
    val numeroEncontrado = "\\d".toRegex().containsMatchIn(it)
    val superaLongitudMinima = it.length >= 8
    val tieneNumero = "[0-9]".toRegex().containsMatchIn(it)
    val tieneLetra = "[a-zA-Z]".toRegex().containsMatchIn(it)

    // passsegura comes from the digit test alone; the length and letter checks below affect only
    // the colour.
    if (numeroEncontrado) {
        Log.d("**", "Password tiene un número")
        passwordColor = Color.Red
        passsegura.value = true
    } else {
        Log.d("**", "Password no puede tener un número")
        passwordColor = Color.White
        passsegura.value = false
    }

    // password.value is still the previous text here, because the caller assigns it afterwards.
    // When that previous value is empty, this check is skipped even if the new text is short.
    // Example: typing "abc" after "ab" gives length 3, which is under 8, so the colour turns red.
    if (password.value.isNotEmpty() && !superaLongitudMinima) {
        Log.d("**", "Password tiene menos de 8 carácteres")
        passwordColor = Color.Red
    } else {
        Log.d("**","Password tiene más de 8 carácteres")
    }

    // Example: typing "abcdefgh" after "abcdefg". There is no digit, so the colour starts white
    // and passsegura is false. Length 8 passes, but without a digit the letter-and-digit pair
    // fails, so the colour becomes red.
    if (password.value.isNotEmpty() && !(tieneNumero && tieneLetra)) {
        Log.d("**", "Password no contiene números y letras")
        passwordColor = Color.Red
    } else {
        Log.d("**","Password contiene números y letras")
    }
    // The caller stores this in its passwordColor state, which recolours the text style of the
    // password field.
    return passwordColor
}
