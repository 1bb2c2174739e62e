/*
 * Builds the app's single NavHost. One controller and one context are created here and passed into
 * every screen, each AppScreens route string maps to one screen composable, and the back stack
 * begins at the splash route. Two routes declare string arguments, which are read back from the
 * back-stack entry and handed to their screens.
 */
package com.melneria.whatcut.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.melneria.whatcut.screens.EditarGaleria
import com.melneria.whatcut.screens.EditarPerfil
import com.melneria.whatcut.screens.EstiloIndividual
import com.melneria.whatcut.screens.FaceDetector
import com.melneria.whatcut.screens.Inicio
import com.melneria.whatcut.screens.Login
import com.melneria.whatcut.screens.MiCuenta
import com.melneria.whatcut.screens.PerfilPersona
import com.melneria.whatcut.screens.RegisterwEmail
import com.melneria.whatcut.screens.comopedircorte
import com.melneria.whatcut.screens.descubrirtendencias
import com.melneria.whatcut.screens.feed
import com.melneria.whatcut.screens.splashscreen

/**
 * The app's navigation graph: every route of [AppScreens] to its screen, starting at the splash.
 */
@Composable
fun AppNavigation() {
    // rememberNavController keeps the same controller across recompositions; creating a new one on
    // each pass would drop the back stack.
    val navController = rememberNavController()
    // Read once from the composition, so every screen that takes a context receives the same one.
    val context = LocalContext.current
    NavHost(navController = navController, startDestination = AppScreens.Splash.route) {
        composable(AppScreens.Splash.route) { splashscreen(navController, context) }
        composable(AppScreens.Login.route) { Login(navController = navController, context = context) }
        composable(AppScreens.RegisterconEmail.route) { RegisterwEmail(navController = navController, context = context) }
        composable(AppScreens.Inicio.route) { Inicio(navController = navController) }
        composable(AppScreens.MiCuenta.route) { MiCuenta(navController = navController) }
        composable(AppScreens.FaceDetector.route) { FaceDetector(navController = navController) }
        composable(AppScreens.EditarPerfil.route) { EditarPerfil(navController = navController) }
        composable(AppScreens.EditarGaleria.route) { EditarGaleria(navController = navController) }
        composable(AppScreens.FeedEstilos.route) { feed(navController = navController) }
        // The argument name "email" must match the placeholder in the route pattern for the value
        // to be filled in. If the entry has no arguments bundle or no email, the screen gets an
        // empty string rather than null.
        composable(
            AppScreens.PerfilPersona.route,
            arguments = listOf(navArgument("email") { type = NavType.StringType })
        ) { entry ->
            PerfilPersona(navController = navController, email = entry.arguments?.getString("email") ?: "")
        }
        composable(AppScreens.DescubrirTendencias.route) { descubrirtendencias(navController = navController, context = context) }
        // Each argument falls back to an empty string on its own. A missing nombreImagen still
        // opens the screen with the email that was given, and a missing email still opens it with
        // the given nombreImagen.
        composable(
            AppScreens.EstiloIndividual.route,
            arguments = listOf(
                navArgument("email") { type = NavType.StringType },
                navArgument("nombreImagen") { type = NavType.StringType }
            )
        ) { entry ->
            EstiloIndividual(
                navController = navController,
                context = context,
                nombreImagen = entry.arguments?.getString("nombreImagen") ?: "",
                email = entry.arguments?.getString("email") ?: ""
            )
        }
        composable(AppScreens.ComoPedirCorte.route) { comopedircorte(navController = navController, context = context) }
    }
}
