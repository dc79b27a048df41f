// Part of the backend stand-in (see Backend.kt): the data acquisition entries the app uploads,
// kept in memory with their photos and recommendations, in the shapes of the app's models.
package com.a2i.apps.emcrp.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicInteger

class DataAcquisitions(private val seed: JsonObject) {
    private val entries = mutableListOf<JsonObject>()
    private val ids = AtomicInteger(0)
    private val fileIds = AtomicInteger(0)

    /** Photos received, by file path, so a test can see what was sent. */
    val files = mutableMapOf<String, ByteArray>()

    @Synchronized
    fun upload(user: JsonObject, parts: List<Multipart.Part>): JsonElement? {
        val field = { name: String -> parts.firstOrNull { it.name == name && it.filename == null }?.text ?: "" }
        val id = ids.incrementAndGet()
        val entry = JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", user["id"].asInt)
            addProperty("upazila_id", field("district_id").toIntOrNull() ?: 0)
            addProperty("area_id", field("area_id").toIntOrNull() ?: 0)
            addProperty("component_id", field("component_id").toIntOrNull() ?: 0)
            addProperty("data_input_title_id", field("data_input_title_id").toIntOrNull() ?: 0)
            addProperty("description", field("description"))
            addProperty("location", field("location"))
            addProperty("date", field("date"))
            addProperty("is_publish", 0)
            add("files", JsonArray())
            add("recommend", JsonArray())
        }
        parts.filter { it.filename != null && it.name.startsWith("image_") }.forEach { part ->
            val path = "uploads/$id/${part.filename}"
            files[path] = part.data
            entry.getAsJsonArray("files").add(JsonObject().apply {
                addProperty("id", fileIds.incrementAndGet()); addProperty("table_id", id)
                addProperty("file_path", path); addProperty("is_approve", 0)
            })
        }
        entries.add(entry)
        return JsonNull.INSTANCE
    }

    /** The user's entries (all of them for an approver), between the dates when both are given. */
    @Synchronized
    fun list(user: JsonObject, filter: JsonObject): JsonElement {
        val from = filter["from_date"]?.asString ?: ""
        val to = filter["to_date"]?.asString ?: ""
        val items = JsonArray()
        entries.filter { visible(user, it) }
            .filter { from.isEmpty() || to.isEmpty() || it["date"].asString in from..to }
            .forEach { e ->
                items.add(JsonObject().apply {
                    add("id", e["id"]); add("data_input_title_id", e["data_input_title_id"]); add("date", e["date"])
                    add("is_publish", e["is_publish"]); add("data_input_title", title(e))
                    addProperty("editPermission", own(user, e) && e["is_publish"].asInt == 0)
                    addProperty("approve", e["is_publish"].asInt == 1)
                })
            }
        return JsonObject().apply {
            add("image_list", items)
            add("filtering", JsonObject().apply { addProperty("from_date", from); addProperty("to_date", to) })
        }
    }

    @Synchronized
    fun show(user: JsonObject, id: Int): Result<JsonElement?> = find(user, id).map { e ->
        JsonObject().apply {
            add("image", details(e)); addProperty("buttonPermission", approver(user)); add("recommend", e["recommend"])
        }
    }

    @Synchronized
    fun edit(user: JsonObject, id: Int): Result<JsonElement?> = find(user, id).map { details(it) }

    @Synchronized
    fun update(user: JsonObject, request: JsonObject): Result<JsonElement?> = find(user, request["id"].asInt).mapCatching { e ->
        check(own(user, e) && e["is_publish"].asInt == 0) { "This entry can not be edited" }
        e.add("upazila_id", request["district_id"]); e.add("area_id", request["area_id"])
        e.add("component_id", request["component_id"]); e.add("data_input_title_id", request["data_input_title_id"])
        e.add("description", request["description"]); e.add("location", request["location"])
        val keep = request.getAsJsonArray("image_id").map { it.asInt }.toSet()
        e.add("files", JsonArray().apply { e.getAsJsonArray("files").filter { it.asJsonObject["id"].asInt in keep }.forEach(::add) })
        JsonPrimitive(true)
    }

    @Synchronized
    fun approve(user: JsonObject, id: Int): Result<JsonElement?> = find(user, id).mapCatching { e ->
        check(approver(user)) { "You may not approve" }
        e.addProperty("is_publish", 1)
        JsonPrimitive("Approved successfully")
    }

    @Synchronized
    fun delete(user: JsonObject, id: Int): Result<JsonElement?> = find(user, id).mapCatching { e ->
        check(approver(user)) { "You may not delete" }
        entries.remove(e)
        JsonPrimitive("Deleted successfully")
    }

    @Synchronized
    fun recommend(user: JsonObject, request: JsonObject): Result<JsonElement?> = find(user, request["id"].asInt).mapCatching { e ->
        val text = request["recommendation"]?.asString ?: ""
        check(text.isNotBlank()) { "Write recommendation" }
        e.getAsJsonArray("recommend").add(JsonObject().apply {
            addProperty("comment", text); add("user_id", user["id"]); addProperty("created_at", LocalDateTime.now().toString())
            add("users", JsonObject().apply { add("id", user["id"]); add("name", user["name"]) })
        })
        JsonPrimitive(true)
    }

    private fun find(user: JsonObject, id: Int): Result<JsonObject> =
        entries.firstOrNull { it["id"].asInt == id && visible(user, it) }?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("Data not found"))

    private fun approver(user: JsonObject) = user["approve_data"]?.asBoolean == true
    private fun own(user: JsonObject, e: JsonObject) = e["user_id"].asInt == user["id"].asInt
    private fun visible(user: JsonObject, e: JsonObject) = own(user, e) || approver(user)

    /** The entry as DataAcquisitionData, with its district, union, package and title objects. */
    private fun details(e: JsonObject): JsonObject = e.deepCopy().apply {
        remove("recommend")
        val district = seed.getAsJsonArray("districts").map { it.asJsonObject }.firstOrNull { it["id"].asInt == e["upazila_id"].asInt }
        add("upazila", district)
        add("union", district?.getAsJsonArray("unions")?.map { it.asJsonObject }?.firstOrNull { it["id"].asInt == e["area_id"].asInt })
        add("component", seed.getAsJsonArray("packages").map { it.asJsonObject }.firstOrNull { it["id"].asInt == e["component_id"].asInt })
        add("data_input_title", title(e))
    }

    private fun title(e: JsonObject): JsonObject? = seed.getAsJsonArray("packages")
        .flatMap { it.asJsonObject.getAsJsonArray("title") }.map { it.asJsonObject }
        .firstOrNull { it["id"].asInt == e["data_input_title_id"].asInt }
        ?.let { t -> JsonObject().apply { add("id", t["id"]); add("title", t["name"]) } }
}
