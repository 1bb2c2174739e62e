/*
 * Wraps every call the app makes to its web server: each method builds an HTTPS address on the
 * shared host, adds a Volley request to one process-wide queue, and reports the result through a
 * callback, a Compose MutableState, a Toast or navigation. The requests are asynchronous. Each
 * method returns at once, and its listeners run later on the main thread, so callers must not read
 * results right after the call. Uploads and profile edits send form fields through getParams,
 * while lookups send query parameters. JSON or Base64 replies are turned into Bitmaps and the
 * tuple classes declared here. On a network error only some methods call their callback with an
 * empty value; the rest only log.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.navigation.AppScreens
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Building a BBDD is cheap, because the queue comes from the companion and is created only once.
 * The context passed here is used only to reach the application context for that first queue.
 */
class BBDD(context: Context) {

    // The server's host; the system property whatcut.server points the app at another one.
    private val host = System.getProperty("whatcut.server") ?: "hairstyle-gallery.example"
    /**
     * Every BBDD instance gets the same queue object, so requests from different screens share its
     * threads and its cache.
     */
    private val requestQueue: RequestQueue = queue(context)


    /**
     * Posts the four fields as a form body. Only the exact reply "Registro exitoso" counts as
     * success: it moves to the login screen and shows a toast. Any other reply text is shown as a
     * toast and the user stays on the screen. Network errors are only logged, so the user sees
     * nothing in that case.
     */
    fun registro(name: String, email: String, password: String, genero: String, context: Context, navController: NavController){
        val url = "https://$host/save.php"
        val stringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            Log.d("response", response.toString())
            // The comparison is exact. A reply with a trailing newline or different capitalisation
            // takes the else branch, and its text is shown as if it were an error message.
            if (response == "Registro exitoso"){
                navController.navigate(AppScreens.Login.route)
                Toast.makeText(context, "Usuario registrado", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show()}
        }, Response.ErrorListener { error -> Log.d("error", error.toString()) }) {

            // Volley calls getParams when it builds the POST body and form-url-encodes the map.
            // The values therefore need no manual encoding here, unlike the query strings
            // elsewhere in this class that go through Uri.encode.
            override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params["name"] = name
                params["email"] = email
                params["password"] = password
                params["genero"] = genero
                return params
            }
        }
        requestQueue.add(stringRequest)
    }

    /**
     * Sends all data in the query string of a POST that has no body. Uri.encode keeps spaces or
     * ampersands in the comment from splitting the parameters, so "a&b" travels as "a%26b".
     * Because this is a JsonObjectRequest, a reply that is not a JSON object is delivered to the
     * error listener, and then the callback does not run.
     */
    fun comentar(nombreUsuario: String, comentario: String, idImagen: Int, callback: () -> Unit) {
        val url = "https://$host/comentar.php?nombreUsuario=${Uri.encode(nombreUsuario)}&comentario=${Uri.encode(comentario)}&idImagen=$idImagen"
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, url, null,
            Response.Listener { response ->
                Log.d("response", response.toString())
                // The try only guards the log and the callback, so an exception thrown inside the
                // caller's callback is logged here and then dropped.
                try {
                    Log.d("Comentario", "COmentario con exito")
                    callback()

                } catch (e: Exception) {
                    Log.d("error", e.toString())
                }
            },
            Response.ErrorListener { error ->
                Log.d("error", error.toString())
            }
        )
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Any successful reply runs the callback, whatever its text, so the caller's refresh depends
     * only on the request completing.
     */
    fun borrarComentario(idComentario: Int, context: Context, callback: () -> Unit) {
        val url = "https://$host/borrarcomentario.php?idComentario=$idComentario"
        val stringRequest = object : StringRequest(
            Request.Method.GET, url,
            Response.Listener { response ->
                Log.d("response", response.toString())
                callback()
            },
            Response.ErrorListener { error ->
                Log.d("error", error.toString())
            }
        ) {
        }

        requestQueue.add(stringRequest)
    }

    /**
     * Expects a JSON array of objects with the keys nombre_usuario, comentario, fotoperfil and
     * idComentario. Each profile photo arrives as Base64 text and is decoded into a Bitmap. When
     * those bytes are not a readable image, the default profile drawable is used instead. The list
     * keeps the server's order.
     */
    fun obtenerComentarios(idImagen: Int, context: Context, callback: (List<Comentario>) -> Unit) {
        val url = "https://$host/obtenercomentarios.php?idImagen=$idImagen"
        val stringRequest = StringRequest(
            Request.Method.GET, url,
            Response.Listener { response ->
                val comentarios = ArrayList<Comentario>()
                try {
                    // If parsing fails partway, the entries already added stay in the list. For
                    // example, if the third object lacks idComentario, the callback receives the
                    // first two comments.
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val nombreUsuario = jsonObject.getString("nombre_usuario")
                        val comentario = jsonObject.getString("comentario")
                        val fotoPerfilBase64 = jsonObject.getString("fotoperfil")
                        val idComentario = jsonObject.getInt("idComentario")
                        // Base64.DEFAULT decoding accepts the line breaks that Base64.DEFAULT
                        // encoding inserts, which is the form the upload methods below produce.
                        val imageBytes = Base64.decode(fotoPerfilBase64, Base64.DEFAULT)
                        var fotoPerfil = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                        // Usar un bitmap por defecto si la imagen no se puede decodificar
                        if (fotoPerfil == null) {
                            fotoPerfil = BitmapFactory.decodeResource(context.resources, R.drawable.profiledefault)
                        }

                        comentarios.add(Comentario(nombreUsuario, comentario, fotoPerfil!!, idComentario))
                    }
                } catch (e: JSONException) {
                    Log.e("JSONError", e.message ?: "")
                }
                // This call sits after the try, so it also fires with an empty or partial list
                // when the reply is not valid JSON. It does not fire on a network error.
                callback(comentarios)
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
            }
        )

        requestQueue.add(stringRequest)
    }

    /**
     * Holds one comment ready for display. idComentario is the value borrarComentario expects.
     */
    data class Comentario(val nombreUsuario: String, val comentario: String, val fotoPerfil: Bitmap, val idComentario: Int)


    /**
     * Posts the profile fields as a form. On any successful reply the callback runs first, and
     * then the server's own text is shown as a toast, whether it reports success or not.
     */
    fun actualizarDatos(name: String, email: String, usuarioIG : String, genero: String, context: Context, callback: () -> Unit){
        val url = "https://$host/actualizarperfil.php"
        val stringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            Log.d("response", response.toString())
            callback()
            Toast.makeText(context, response,Toast.LENGTH_SHORT).show()
        }, Response.ErrorListener { error -> Log.d("error", error.toString()) }) {

            override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params["name"] = name
                params["email"] = email
                params["usuarioIG"] = usuarioIG
                params["genero"] = genero
                return params
            }
        }
        requestQueue.add(stringRequest)
    }

    /**
     * The email is sent twice, once in the query string and once in the form body. No callback
     * exists, so the caller learns the outcome only through the toast of the server's reply.
     */
    fun borrarcuenta(email: String, context: Context, ){
        val url = "https://$host/deleteuser.php" + "?email=${Uri.encode(email)}"
        val stringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            Log.d("response", response.toString())
            Toast.makeText(context, response,Toast.LENGTH_SHORT).show()
        }, Response.ErrorListener { error -> Log.d("error", error.toString()) }) {

            override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params["email"] = email
                return params
            }
        }
        requestQueue.add(stringRequest)
    }


    /**
     * Writes into Compose MutableState objects so the screen recomposes when the reply arrives.
     * Both keys are read before either state is assigned. If usuarioIG is missing, getString
     * throws and neither state changes.
     */
    fun datosperfil(correo: String, context: Context, usuario: MutableState<String>, ig: MutableState<String>){
        val url = "https://$host/fetch.php" + "?email=${Uri.encode(correo)}"
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                try {
                    val name = response.getString("name")
                    val userIG = response.getString("usuarioIG")
                    Log.d("name", name)
                    Log.d("userIG", userIG)
                    usuario.value = name
                    ig.value = userIG
                } catch (e: Exception) {
                    Log.d("error", e.toString())
                }
            },
            Response.ErrorListener { error ->
                Log.d("error", error.toString())
            })
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and Base64-encodes it. The image is sent as a
     * form field together with its file name. Base64 adds about a third, so a 300 KB JPEG becomes
     * a field of about 400 KB before form encoding. Form encoding then grows it again, because +,
     * / and the line breaks are escaped.
     */
    fun enviarFotoPerfil(email: String, imagen: Bitmap, context: Context, imageFile: File, callback: () -> Unit) {
        val url = "https://$host/fotodeperfil.php"
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Compression and encoding run on the calling thread before anything is queued. Called
        // from the main thread, this work blocks the UI for its duration.
        imagen.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)
        // Only the file name is logged, never the encoded image.
        Log.d("EncodedImage", "${imageFile.name}")

        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String>
        { response ->
            Log.d("VolleyResponse", response)
            Toast.makeText(context, response, Toast.LENGTH_SHORT).show()
            callback()
        }, Response.ErrorListener{ error ->
            Toast.makeText(context, "Error: $error", Toast.LENGTH_SHORT).show()
            Log.e("VolleyResponse", error.toString())
        })
        {
            // The encoded image is captured once above, so a retry by Volley resends the same
            // bytes without compressing again.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["email"] = email
                params["fotoperfil"] = encodedImage
                params["nombreArchivo"] = imageFile.name
                return params
            }
        }

        requestQueue.add(stringRequest)
    }

    /**
     * Follows the same steps as enviarFotoPerfil but compresses at quality 80, which gives larger
     * uploads. The field names also differ: the email goes in "correo" and the file name in
     * "imagenGaleria", while the image itself still travels in "fotoperfil".
     */
    fun subirfotoaGaleria(email: String, imagen: Bitmap, context: Context, imageFile: File, callback: () -> Unit) {
        val url = "https://$host/galeriausuario.php"
        val byteArrayOutputStream = ByteArrayOutputStream()
        imagen.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)
        Log.d("EncodedImage", "${imageFile.name}")

        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String>
        { response ->
            Log.d("VolleyResponse", response)
            Toast.makeText(context, response, Toast.LENGTH_SHORT).show()
            callback()
        }, Response.ErrorListener{ error ->
            Toast.makeText(context, "Error: $error", Toast.LENGTH_SHORT).show()
            Log.e("VolleyResponse", error.toString())
        })
        {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["correo"] = email
                params["fotoperfil"] = encodedImage
                params["imagenGaleria"] = imageFile.name
                return params
            }
        }

        requestQueue.add(stringRequest)
    }


    /**
     * The toast shows fixed success text for any reply that is not an HTTP error, whatever the
     * server wrote. The callback follows it. Errors are only logged and run no callback.
     */
    fun borrarfotogaleria(email: String, nombreImagen: String, context: Context, callback: () -> Unit) {
        val url = "https://$host/deletegaleryimage.php"
        val stringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            Log.d("response", response.toString())
            Toast.makeText(context, "Imagen borrada con exito", Toast.LENGTH_SHORT).show()
            callback()
        }, Response.ErrorListener { error -> Log.d("error", error.toString()) }) {

            override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params["email"] = email
                params["fileName"] = nombreImagen
                return params
            }
        }
        requestQueue.add(stringRequest)
    }


    /**
     * imageFile is a file name string here, not a File. It is sent as nombreArchivo together with
     * the two email addresses. The server's reply is shown as a toast on success. The error text
     * is shown on failure, and then the callback is skipped.
     */
    fun agregarFavorito(emailUser: String, emailMarcador: String, context: Context, imageFile: String, callback: () -> Unit) {
        val url = "https://$host/agregarfavorito.php"
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String>
        { response ->
            Log.d("VolleyResponse", response)
            Toast.makeText(context, response, Toast.LENGTH_SHORT).show()
            callback()
        }, Response.ErrorListener{ error ->
            Toast.makeText(context, "Error: $error", Toast.LENGTH_SHORT).show()
            Log.e("VolleyResponse", error.toString())
        })
        {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["emailUser"] = emailUser
                params["emailMarcador"] = emailMarcador
                params["nombreArchivo"] = imageFile
                return params
            }
        }

        requestQueue.add(stringRequest)
    }



    /**
     * The reply body is raw Base64 text, not JSON. An empty body gives null. A body that decodes
     * to bytes BitmapFactory cannot read also gives null, because decodeByteArray returns null for
     * those bytes. Network errors give null too, so the caller cannot tell these cases apart.
     */
    fun latestUploadedPhoto(email: String, context: Context, callback: (Bitmap?) -> Unit) {
        val url = "https://$host/obtenerfotoperfil.php"
        val fullUrl = "$url?email=${Uri.encode(email)}"

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                if (response.isNotEmpty()) {
                    val imageBytes = Base64.decode(response, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    callback(bitmap)
                } else {
                    Log.e("VolleyResponse", "Respuesta vacía")
                    callback(null)
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
                callback(null)
            })
        requestQueue.add(stringRequest)
    }


    /**
     * Each reply object maps to a Quintuple in this order: the decoded image, username, correo,
     * nombreImagen and favoritos. favoritos stays a String. An empty body or a network error
     * yields an empty list, and a parse error yields the entries read so far.
     */
    fun obtenercortesFavoritos(email: String, context: Context, callback: (List<Quintuple<Bitmap, String, String, String, String>>) -> Unit) {
        val url = "https://$host/obtenercortesfavoritos.php"
        val fullUrl = "$url?email=${Uri.encode(email)}"

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                if (response.isNotEmpty()) {
                    val bitmaps = mutableListOf<Quintuple<Bitmap, String, String, String, String>>()
                    try {
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val imageString = jsonObject.getString("image")
                            val usuario = jsonObject.getString("username")
                            val correo = jsonObject.getString("correo")
                            val corteNombre = jsonObject.getString("nombreImagen")
                            val likes = jsonObject.getString("favoritos")
                            val imageBytes = Base64.decode(imageString, Base64.DEFAULT)
                            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                            bitmaps.add(Quintuple(bitmap, usuario, correo, corteNombre, likes))
                        }
                    } catch (e: JSONException) {
                        Log.e("JSONError", e.message ?: "")
                    }
                    callback(bitmaps)
                } else {
                    callback(emptyList())
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
                callback(emptyList())
            })
        requestQueue.add(stringRequest)
    }

    //comprobar si imagen esta en la base de datos
    fun comprobarFavorito(imageName: String, emailMarcador: String, context: Context, callback: (Boolean) -> Unit) {
        // Only the exact reply text "true" counts as a favourite. Replies such as "1", "TRUE" or
        // "true\n" become false, and so does a network error.
        val url = "https://$host/comprobarfavorito.php"
        val fullUrl = "$url?imagenCorte=${Uri.encode(imageName)}&email=${Uri.encode(emailMarcador)}"

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                callback(response == "true")
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
                callback(false)
            })
        requestQueue.add(stringRequest)
    }





    /**
     * Each entry maps to a Quadruple of the decoded image, date, nombreImagen and likes. This
     * endpoint uses the key "likes", where the favourites and feed endpoints use "favoritos".
     */
    fun obtenerMiGaleria(email: String, context: Context, callback: (List<Quadruple<Bitmap, String, String, String>>) -> Unit) {
        val url = "https://$host/obtenermigaleria.php"
        val fullUrl = "$url?email=${Uri.encode(email)}"

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                if (response.isNotEmpty()) {
                    val bitmaps = mutableListOf<Quadruple<Bitmap, String, String, String>>()
                    try {
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val imageString = jsonObject.getString("image")
                            val fecha = jsonObject.getString("date")
                            val corteNombre = jsonObject.getString("nombreImagen")
                            val likes = jsonObject.getString("likes")
                            val imageBytes = Base64.decode(imageString, Base64.DEFAULT)
                            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                            bitmaps.add(Quadruple(bitmap, fecha, corteNombre, likes))
                        }
                    } catch (e: JSONException) {
                        Log.e("JSONError", e.message ?: "")
                    }
                    callback(bitmaps)
                } else {
                    callback(emptyList())
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
                callback(emptyList())
            })
        requestQueue.add(stringRequest)
    }

    /**
     * A null searchTerm leaves the filter out of the address. An empty string still sends
     * "searchTerm=" with no value.
     */
    fun obtenerTodasGalerias(email: String, context: Context, searchTerm: String? = null, callback: (List<Quintuple<Bitmap, String, String, String, String>>) -> Unit) {
        val url = "https://$host/obtenertodasgalerias.php"
        val fullUrl = if (searchTerm != null) {
            "$url?searchTerm=${Uri.encode(searchTerm)}&email=${Uri.encode(email)}"
        } else {
            "$url?email=${Uri.encode(email)}"
        }

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                if (response.isNotEmpty()) {
                    val bitmaps = mutableListOf<Quintuple<Bitmap, String, String, String, String>>()
                    try {
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // The local names do not match the keys. username holds the value of
                            // "correo", and usuarioIG holds the value of "username".
                            val image = jsonObject.getString("image")
                            val username = jsonObject.getString("correo")
                            Log.d("correoFeed", username)
                            val corteNombre = jsonObject.getString("nombreImagen")
                            val usuarioIG = jsonObject.getString("username")
                            val imageBytes = Base64.decode(image, Base64.DEFAULT)
                            val likes = jsonObject.getString("favoritos")
                            val feedPhoto = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                                // The tuple order is the image, the "username" value,
                                // nombreImagen, the "correo" value and favoritos. This differs
                                // from obtenercortesFavoritos, where correo comes third, so
                                // callers must not treat the two lists as interchangeable.
                                bitmaps.add(Quintuple(feedPhoto, usuarioIG, corteNombre, username, likes))

                        }
                    } catch (e: JSONException) {
                        Log.e("JSONError", e.message ?: "")
                        Log.d("error", e.toString())
                    }
                    callback(bitmaps)
                } else {
                    callback(emptyList())
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
                callback(emptyList())
            })
        requestQueue.add(stringRequest)
    }




    /**
     * These are plain value holders used as list elements by the gallery methods. The out variance
     * lets a tuple of specific types be passed where a tuple of supertypes is expected. Being data
     * classes, they get equals, hashCode, copy and componentN, so callers can destructure them.
     */
    data class Quadruple<out A, out B, out C, out D>(
        val first: A, val second: B, val third: C, val fourth: D
    )

    data class Quintuple<out A, out B, out C, out D, out E>(
        val first: A, val second: B, val third: C, val fourth: D, val fifth: E
    )
    data class SixTuple<out A, out B, out C, out D, out E, out F>(
        val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F
    )


    /**
     * Loops over the whole reply array, but each pass overwrites the same variables, so only the
     * last entry's values reach the callback. For example, with two entries the second image and
     * its idImagen win. The callback runs only when some image decoded. An empty reply, an
     * undecodable image or a network error leaves the caller without any callback.
     */
    fun obtenerEstiloIndividual(email: String, context: Context, nombreImagen: String, callback: (Bitmap, String, String, Int) -> Unit) {
        val url = "https://$host/estiloindividual.php"
        val fullUrl = "$url?email=${Uri.encode(email)}&imagenGaleria=${Uri.encode(nombreImagen)}"

        val stringRequest = StringRequest(Request.Method.GET, fullUrl,
            Response.Listener { response ->
                if (response.isNotEmpty()) {
                    var feedPhoto: Bitmap? = null
                    var username = ""
                    var usuarioIG = ""
                    // If idImagen is never read, the callback receives 0. This happens when a
                    // parse error occurs after an earlier entry's image already decoded.
                    var idImagen = 0
                    try {
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val image = jsonObject.getString("image")
                            idImagen = jsonObject.getInt("idImagen")
                            username = jsonObject.getString("username")
                            usuarioIG = jsonObject.getString("usuarioIG")
                            val imageBytes = Base64.decode(image, Base64.DEFAULT)
                            feedPhoto = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        }
                    } catch (e: JSONException) {
                        Log.e("JSONError", e.message ?: "")
                    }
                    // A JSONException partway through can still reach this check with values from
                    // an earlier entry. Those earlier values are then what the callback receives.
                    if (feedPhoto != null) {
                        callback(feedPhoto, username, usuarioIG, idImagen)
                    } else {
                        Log.e("VolleyResponse", "Bitmap is null")
                    }
                } else {
                    Log.e("VolleyResponse", "Response is empty")
                }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyResponse", error.toString())
            })
        requestQueue.add(stringRequest)
    }




    /**
     * Fills four MutableState objects from the same fetch endpoint that datosperfil uses. The
     * assignments happen in a set order. usuario is written first, so if usuarioIG or genero is
     * missing, usuario has already changed while the others keep their old values.
     */
    fun todosdatosperfil(correo: String, usuarioIG: MutableState<String>, context: Context, usuario: MutableState<String>, contrasena: MutableState<String>,
                         genero: MutableState<String>){
        val url = "https://$host/fetch.php" + "?email=${Uri.encode(correo)}"
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                try {
                    val name = response.getString("name")
                    Log.d("name", name)
                    usuario.value = name
                    // The server does not send the password back, so this stays empty.
                    val password = response.optString("password")
                    usuarioIG.value = response.getString("usuarioIG")
                    genero.value = response.getString("genero")
                    contrasena.value = password
                } catch (e: Exception) {
                    Log.d("error", e.toString())
                }
            },
            Response.ErrorListener { error ->
                Log.d("error", error.toString())
            })
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Success is decided by the request alone. Any reply that parses as a JSON object leads to the
     * local insert and to navigation, and its contents are only logged. HTTP error statuses and
     * replies that are not JSON go to the error listener, which shows the credentials toast.
     */
    fun login(correo: String, password: String, context: Context, navController: NavController){
        // The credentials go in the body of the request, not in its address.
        val url = "https://$host/login.php"
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, url, JSONObject().put("email", correo).put("password", password),
            Response.Listener { response ->
                Log.d("response", response.toString())
                try {
                    // The email is stored locally before navigation, so it is saved by the time
                    // the home screen appears. If the insert throws, the catch also skips
                    // navigation.
                    DatabaseHelper(context).insertarUsuario(correo)
                    navController.navigate(AppScreens.Inicio.route)
                } catch (e: Exception) {
                    Log.d("error", e.toString())
                }
            },
            Response.ErrorListener { error ->
                Log.d("error", error.toString())
                Toast.makeText(context, "Verifica las credenciales", Toast.LENGTH_SHORT).show()
            })
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Keeps the queue outside any instance, so it lives as long as the process.
     */
    companion object {
        // One queue serves every call: each queue starts dispatcher threads that run until stopped.
        private var sharedQueue: RequestQueue? = null

        @Synchronized
        private fun queue(context: Context): RequestQueue =
            sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
    }
}
