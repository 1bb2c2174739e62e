package com.melneria.whatcut.navigation

/**
 * Each object fixes one route string, and because the class is sealed, a when over AppScreens can
 * be exhaustive without an else branch.
 */
sealed class AppScreens(val route:String){
    object Login:AppScreens("login")
    object Register:AppScreens("register")
    object RegisterconEmail:AppScreens("registeremail")
    object Inicio:AppScreens("inicio")
    object MiCuenta:AppScreens("micuenta")
    object Splash:AppScreens("splashscreen")
    object FaceDetector:AppScreens("facedetector")
    object EditarPerfil: AppScreens("editarperfil")
    object EditarGaleria:AppScreens("editargaleria")
    object FeedEstilos:AppScreens("feedestilos")
    /**
     * The braced {email} segment is a placeholder, so a navigation route puts the actual email in
     * its place.
     */
    object PerfilPersona:AppScreens("perfilpersona/{email}")
    object DescubrirTendencias:AppScreens("descubrirtendencias")
    /**
     * This route takes two placeholders in order, email and then nombreImagen.
     */
    object EstiloIndividual:AppScreens("estiloindividual/{email}/{nombreImagen}")
    object ComoPedirCorte:AppScreens("comopedircorte")
}
