// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on this
// machine's loopback, answering the endpoints app/api/ApiService declares from stubs/backend/
// seed.json. Login checks the credentials and hands out a bearer token; every other call needs
// one. Each answer is wrapped as the app's ResponseHeader: success, message, data. What the app
// uploads (data acquisition entries, certificates, their photos, recommendations) is kept and
// read back.
package com.a2i.apps.emcrp.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Backend(seed: File = File("stubs/backend/seed.json")) : AutoCloseable {

    private val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    private val sessions = ConcurrentHashMap<String, JsonObject>()

    /** The login requests received, as sent. */
    val logins = mutableListOf<JsonObject>()
    val acquisitions = DataAcquisitions(data)

    /** Photos received with certificates, by file path. */
    val certificateFiles = mutableMapOf<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to give the app's backend.url setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/api/app/"

    init {
        server.createContext("/api/app/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, false, e.toString(), null)
            }
        }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/app/")
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        if (path == "login") return login(exchange, JsonParser.parseString(body).asJsonObject)

        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { sessions[it] }
            ?: return reply(exchange, 401, false, "Unauthenticated", null)
        val lookups = data.getAsJsonObject("lookups")
        when {
            path == "dashboard-menu" -> {
                val allowed = user.getAsJsonArray("dashboard_menu").map { it.asInt }.toSet()
                val tiles = JsonArray().apply {
                    data.getAsJsonArray("dashboard_tiles").filter { it.asJsonObject["id"].asInt in allowed }.forEach(::add)
                }
                ok(exchange, JsonObject().apply { add("dashboard_menu", tiles) })
            }
            path == "image-information" -> ok(exchange, data["about"])
            path == "all-package" -> ok(exchange, data["design"])
            path == "gallery" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val category = request["category_id"]?.asInt ?: 0
                val gallery = data.getAsJsonObject("gallery")
                ok(exchange, JsonObject().apply {
                    add("category", gallery["categories"])
                    add("images", JsonArray().apply {
                        gallery.getAsJsonArray("images").map { it.asJsonObject }
                            .filter { category == 0 || it["category_id"].asInt == category }.forEach(::add)
                    })
                    add("filtered_by", request)
                })
            }
            path == "procurement" -> {
                val type = JsonParser.parseString(body).asJsonObject["type_id"]?.asString ?: "1"
                val procurement = data.getAsJsonObject("procurement")
                ok(exchange, JsonObject().apply {
                    add("package_type", procurement["types"])
                    add("package", procurement.getAsJsonObject("packages")[type] ?: JsonArray())
                    add("package_chart", procurement.getAsJsonObject("charts")[type] ?: JsonArray())
                })
            }
            path in listOf("report-dashboard", "gis-information", "package-wise-report") ->
                ok(exchange, reports(path, JsonParser.parseString(body).asJsonObject))
            path == "package-dashboard" -> {
                val id = JsonParser.parseString(body).asJsonObject["package_id"]?.asString
                val details = data.getAsJsonObject("package_details")
                if (id != null && details.has(id)) ok(exchange, details[id])
                else reply(exchange, 200, false, "Package not found", null)
            }
            path == "certificate/create" -> {
                val parts = Multipart.parse(bytes, exchange.requestHeaders.getFirst("Content-Type"))
                ok(exchange, createCertificate(parts))
            }
            path.startsWith("certificate/update/") -> {
                val parts = Multipart.parse(bytes, exchange.requestHeaders.getFirst("Content-Type"))
                answer(exchange, updateCertificate(user, path.substringAfterLast('/').toInt(), parts))
            }
            path.startsWith("certificate/assign/") -> {
                val userId = path.removePrefix("certificate/assign/")
                ok(exchange, JsonArray().apply {
                    data.getAsJsonArray("certificates")
                        .filter { it.asJsonObject["assign_user_id"].asString == userId }.forEach(::add)
                })
            }
            path == "upload-image" -> {
                val parts = Multipart.parse(bytes, exchange.requestHeaders.getFirst("Content-Type"))
                ok(exchange, acquisitions.upload(user, parts))
            }
            path == "upload-image-list" -> ok(exchange, acquisitions.list(user, JsonParser.parseString(body).asJsonObject))
            path == "upload-image-update" -> answer(exchange, acquisitions.update(user, JsonParser.parseString(body).asJsonObject))
            path == "recommendation" -> answer(exchange, acquisitions.recommend(user, JsonParser.parseString(body).asJsonObject))
            path.startsWith("image-show/") -> answer(exchange, acquisitions.show(user, path.substringAfterLast('/').toInt()))
            path.startsWith("upload-image-edit/") -> answer(exchange, acquisitions.edit(user, path.substringAfterLast('/').toInt()))
            path.startsWith("image-approve/") -> answer(exchange, acquisitions.approve(user, path.substringAfterLast('/').toInt()))
            path.startsWith("image-delete/") -> answer(exchange, acquisitions.delete(user, path.substringAfterLast('/').toInt()))
            path.startsWith("certificate/") && lookups.has(path.removePrefix("certificate/")) ->
                ok(exchange, lookups[path.removePrefix("certificate/")])
            else -> reply(exchange, 404, false, "Not found: $path", null)
        }
    }

    /**
     * The reports of one dashboard: of the asked category (or package, for package-wise ones)
     * and, when a date is given, of that date; with the dashboard's categories and their counts.
     */
    private fun reports(kind: String, request: JsonObject): JsonObject {
        val date = request["date"]?.asString ?: ""
        val all = data.getAsJsonArray("reports").map { it.asJsonObject }.filter { it["kind"].asString == kind }
        val key = if (kind == "package-wise-report") "package_id" else "category_id"
        val wanted = if (kind == "package-wise-report") request["package_id"]?.asInt else request["category_id"]?.asInt
        val report = all.filter { it[key].asInt == wanted && (date.isEmpty() || it["date"].asString == date) }
        val categories = data.getAsJsonObject("report_categories")[kind]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        return JsonObject().apply {
            addProperty("package_name", "")
            add("category", JsonArray().apply {
                categories.forEach { c -> add(c.deepCopy().apply { addProperty("count", all.count { it["category_id"] == c["id"] }) }) }
            })
            add("report", JsonArray().apply { report.forEach(::add) })
        }
    }

    private val certificateFields = listOf("geo_code", "type", "year", "serial_no", "caretaker_name", "caretaker_mobile",
        "caretaker_father_name", "caretaker_nid", "latitude", "longitude")
    private val certificateIds = listOf("c_area_land_type_id", "c_owner_id", "c_water_point_type_id", "c_district_id",
        "c_upazila_id", "c_union_id", "c_village_id", "assign_user_id")

    /** A new certificate from the form's fields and photos; it is listed for its assignee. */
    @Synchronized
    private fun createCertificate(parts: List<Multipart.Part>): JsonElement? {
        val field = { name: String -> parts.firstOrNull { it.name == name && it.filename == null }?.text ?: "" }
        val certificates = data.getAsJsonArray("certificates")
        val id = (certificates.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1
        certificates.add(JsonObject().apply {
            addProperty("id", id)
            certificateFields.forEach { addProperty(it, field(it)) }
            certificateIds.forEach { addProperty(it, field(it).toIntOrNull() ?: 0) }
            addProperty("gps_status", if (field("latitude").isEmpty()) 0 else 1)
            add("files", storePhotos(id, parts))
        })
        return JsonNull.INSTANCE
    }

    /** An assigned certificate's GPS and photos, sent by its assignee. */
    @Synchronized
    private fun updateCertificate(user: JsonObject, id: Int, parts: List<Multipart.Part>): Result<JsonElement?> {
        val field = { name: String -> parts.firstOrNull { it.name == name && it.filename == null }?.text ?: "" }
        val certificate = data.getAsJsonArray("certificates").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
            ?: return Result.failure(NoSuchElementException("Certificate not found"))
        if (certificate["assign_user_id"].asInt != user["id"].asInt) return Result.failure(IllegalStateException("Not assigned to you"))
        certificate.addProperty("latitude", field("latitude"))
        certificate.addProperty("longitude", field("longitude"))
        certificate.addProperty("gps_status", 1)
        certificate.add("files", storePhotos(id, parts))
        return Result.success(JsonNull.INSTANCE)
    }

    private fun storePhotos(id: Int, parts: List<Multipart.Part>) = JsonArray().apply {
        parts.filter { it.filename != null && it.name.startsWith("image_") }.forEach { part ->
            val path = "certificates/$id/${part.filename}"
            certificateFiles[path] = part.data
            add(path)
        }
    }

    private fun login(exchange: HttpExchange, request: JsonObject) {
        logins.add(request)
        val user = data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull {
            it["email"].asString == request["email"]?.asString && it["password"].asString == request["password"]?.asString
        } ?: return reply(exchange, 200, false, "Email or password is wrong", null)
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        ok(exchange, JsonObject().apply {
            add("user", JsonObject().apply {
                add("id", user["id"]); add("name", user["name"]); add("email", user["email"])
            })
            addProperty("token", token)
            add("drawer_menu", user["drawer_menu"])
            add("data_acquisition", JsonObject().apply {
                add("packages", data["packages"]); add("districts", data["districts"])
            })
            add("access_handover_certificate", JsonObject().apply {
                add("assign", user["assign"]); add("geo_code", user["geo_code"])
            })
        })
    }

    private fun ok(exchange: HttpExchange, payload: JsonElement?) = reply(exchange, 200, true, "", payload)

    /** A store answer: its payload, or its refusal as an unsuccessful reply. */
    private fun answer(exchange: HttpExchange, result: Result<JsonElement?>) =
        result.fold({ ok(exchange, it) }, { reply(exchange, 200, false, it.message ?: "", null) })

    private fun reply(exchange: HttpExchange, code: Int, success: Boolean, message: String, payload: JsonElement?) {
        val json = JsonObject().apply {
            addProperty("success", success)
            addProperty("message", message)
            add("data", payload)
        }
        val bytes = Gson().toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
