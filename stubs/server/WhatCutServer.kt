// Stand-in for the app's web server, a set of PHP endpoints that are not part of this project and
// can't be had here. It answers every endpoint that BBDD calls, with the parameters BBDD sends and
// the replies BBDD parses, and keeps users, gallery photos, favourites and comments in memory.
// Start it with `mvn -q compile exec:java@server` (port 8080, or -Dexec.args=PORT) and point the
// app at it with the system property whatcut.server=127.0.0.1:PORT. It answers over HTTPS, with a
// certificate for 127.0.0.1 kept in KEY_STORE, which the app's JVM trusts through the system
// property javax.net.ssl.trustStore.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

class WhatCutServer(port: Int) {
    class User(var name: String, val email: String, var password: String, var genero: String) {
        var usuarioIG = ""
        /** Profile photos in Base64, the newest last. */
        val fotos = mutableListOf<String>()
    }
    class Photo(val id: Int, val owner: String, val name: String, val date: String, val image: String)
    class Comment(val id: Int, val photoId: Int, val author: String, val text: String)

    val users = LinkedHashMap<String, User>()
    /** Gallery photos, the newest first. */
    val photos = mutableListOf<Photo>()
    /** Who marked which photo: the marker's e-mail and the photo's id. */
    val favourites = mutableSetOf<Pair<String, Int>>()
    val comments = mutableListOf<Comment>()
    private var lastId = 0
    private val emailParams = setOf("email", "correo", "emailUser", "emailMarcador")
    private val http = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { httpsConfigurator = HttpsConfigurator(tls) }

    val port: Int get() = http.address.port

    init {
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        http.executor = Executors.newCachedThreadPool()
    }

    fun start() = http.start()

    fun stop() = http.stop(0)

    private class Reply(val status: Int, val body: String, val type: String = "text/html")

    private fun handle(exchange: HttpExchange) {
        // E-mails match without regard to case, as in a database with a case-insensitive collation.
        val params = (parse(exchange.requestURI.rawQuery) + body(exchange))
            .mapValues { (key, value) -> if (key in emailParams) value.lowercase(Locale.ROOT) else value }
        val reply = answer(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), params)
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "${reply.type}; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The request's fields: form-encoded, or a JSON object's, as log in sends its credentials. */
    private fun body(exchange: HttpExchange): Map<String, String> {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (text.isBlank() || exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") != true) return parse(text)
        val json = JSONObject(text)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    private fun parse(encoded: String?): Map<String, String> =
        encoded.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun answer(method: String, endpoint: String, p: Map<String, String>): Reply {
        fun param(name: String) = p[name].orEmpty()
        fun text(body: String) = Reply(200, body)
        fun json(body: String) = Reply(200, body, "application/json")
        fun photo(owner: String, name: String) = photos.firstOrNull { it.owner == owner && it.name == name }
        return when (endpoint) {
            "save.php" -> {
                if (users.containsKey(param("email"))) return text("El correo ya está registrado")
                users[param("email")] = User(param("name"), param("email"), param("password"), param("genero"))
                text("Registro exitoso")
            }
            "login.php" -> {
                // The credentials come in the body of a POST, not in the address.
                if (method != "POST") return Reply(405, "Usa POST")
                val user = users[param("email")]
                if (user == null || user.password != param("password")) Reply(401, "Credenciales incorrectas")
                else json(obj("name" to user.name, "email" to user.email))
            }
            "fetch.php" -> {
                val user = users[param("email")] ?: return Reply(404, "Usuario no encontrado")
                json(obj("name" to user.name, "usuarioIG" to user.usuarioIG, "genero" to user.genero))
            }
            "actualizarperfil.php" -> {
                val user = users[param("email")] ?: return text("Usuario no encontrado")
                user.name = param("name")
                user.usuarioIG = param("usuarioIG")
                user.genero = param("genero")
                text("Datos actualizados")
            }
            "deleteuser.php" -> {
                val email = param("email")
                users.remove(email) ?: return text("Usuario no encontrado")
                photos.filter { it.owner == email }.forEach { remove(it) }
                favourites.removeAll { it.first == email }
                text("Usuario eliminado")
            }
            "fotodeperfil.php" -> {
                val user = users[param("email")] ?: return text("Usuario no encontrado")
                user.fotos.add(clean(param("fotoperfil")))
                text("Foto de perfil actualizada")
            }
            "obtenerfotoperfil.php" -> text(users[param("email")]?.fotos?.lastOrNull().orEmpty())
            "galeriausuario.php" -> {
                if (!users.containsKey(param("correo"))) return text("Usuario no encontrado")
                photos.add(0, Photo(++lastId, param("correo"), param("imagenGaleria"), today(), clean(param("fotoperfil"))))
                text("Imagen subida")
            }
            "obtenermigaleria.php" -> json(array(photos.filter { it.owner == param("email") }.map {
                obj("image" to it.image, "date" to it.date, "nombreImagen" to it.name, "likes" to likes(it).toString())
            }))
            "deletegaleryimage.php" -> {
                val photo = photo(param("email"), param("fileName")) ?: return text("Imagen no encontrada")
                remove(photo)
                text("Imagen borrada")
            }
            "obtenertodasgalerias.php" -> {
                val term = param("searchTerm").lowercase()
                json(array(photos.filter { photo ->
                    val owner = users[photo.owner]
                    owner != null && (owner.name.lowercase().contains(term) || owner.email.lowercase().contains(term))
                }.map { galleryEntry(it) }))
            }
            "estiloindividual.php" -> {
                val photo = photo(param("email"), param("imagenGaleria"))
                val owner = users[param("email")]
                if (photo == null || owner == null) json("[]")
                else json(array(listOf(obj("image" to photo.image, "idImagen" to photo.id, "username" to owner.name, "usuarioIG" to owner.usuarioIG))))
            }
            "agregarfavorito.php" -> {
                val photo = photo(param("emailUser"), param("nombreArchivo")) ?: return text("Imagen no encontrada")
                val favourite = param("emailMarcador") to photo.id
                if (favourites.remove(favourite)) text("Eliminado de favoritos")
                else {
                    favourites.add(favourite)
                    text("Añadido a favoritos")
                }
            }
            "comprobarfavorito.php" -> text(photos.any { it.name == param("imagenCorte") && (param("email") to it.id) in favourites }.toString())
            "obtenercortesfavoritos.php" -> json(array(photos.filter { (param("email") to it.id) in favourites }.map { galleryEntry(it) }))
            "comentar.php" -> {
                val comment = Comment(++lastId, param("idImagen").toInt(), param("nombreUsuario"), param("comentario"))
                comments.add(comment)
                json(obj("idComentario" to comment.id))
            }
            "obtenercomentarios.php" -> json(array(comments.filter { it.photoId == param("idImagen").toInt() }.map { comment ->
                val foto = users.values.firstOrNull { it.name == comment.author }?.fotos?.lastOrNull().orEmpty()
                obj("nombre_usuario" to comment.author, "comentario" to comment.text, "fotoperfil" to foto, "idComentario" to comment.id)
            }))
            "borrarcomentario.php" -> {
                comments.removeAll { it.id == param("idComentario").toInt() }
                text("Comentario borrado")
            }
            else -> Reply(404, "No existe $endpoint")
        }
    }

    private fun galleryEntry(photo: Photo) = obj(
        "image" to photo.image, "username" to users[photo.owner]?.name.orEmpty(), "correo" to photo.owner,
        "nombreImagen" to photo.name, "favoritos" to likes(photo).toString()
    )

    private fun likes(photo: Photo) = favourites.count { it.second == photo.id }

    private fun remove(photo: Photo) {
        photos.remove(photo)
        favourites.removeAll { it.second == photo.id }
        comments.removeAll { it.photoId == photo.id }
    }

    /** Base64 as the app sends it, without its line breaks. */
    private fun clean(base64: String) = base64.filterNot { it.isWhitespace() }

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    private fun obj(vararg fields: Pair<String, Any>) =
        fields.joinToString(",", "{", "}") { (key, value) -> quote(key) + ":" + if (value is Int) value.toString() else quote(value.toString()) }

    private fun array(items: List<String>) = items.joinToString(",", "[", "]")

    private fun quote(s: String) = buildString {
        append('"')
        for (c in s) when {
            c == '"' || c == '\\' -> append('\\').append(c)
            c < ' ' -> append(String.format("\\u%04x", c.code))
            else -> append(c)
        }
        append('"')
    }

    companion object {
        /** The key store holding the certificate for 127.0.0.1, made with the JDK's keytool on first use. */
        const val KEY_STORE = "target/whatcut-server.p12"
        const val KEY_STORE_PASSWORD = "whatcut"

        /** Made once, for every server this process starts. */
        private val tls: SSLContext by lazy {
            val file = File(KEY_STORE)
            if (!file.exists()) {
                file.absoluteFile.parentFile.mkdirs()
                val keytool = ProcessBuilder(
                    File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "whatcut",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12", "-keystore", file.path,
                    "-storepass", KEY_STORE_PASSWORD, "-keypass", KEY_STORE_PASSWORD
                ).inheritIO().start()
                check(keytool.waitFor() == 0) { "keytool could not make $KEY_STORE" }
            }
            val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, KEY_STORE_PASSWORD.toCharArray()) } }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, KEY_STORE_PASSWORD.toCharArray()) }
            SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        }
    }
}

fun main(args: Array<String>) {
    val server = WhatCutServer(args.firstOrNull()?.toInt() ?: 8080)
    server.start()
    println("Server stand-in listening on https://127.0.0.1:${server.port}")
}
