// Part of the backend stand-in (see Backend.kt): reads a multipart/form-data request body.
package com.a2i.apps.emcrp.backend

object Multipart {
    class Part(val name: String, val filename: String?, val data: ByteArray) {
        val text: String get() = data.toString(Charsets.UTF_8)
    }

    fun parse(body: ByteArray, contentType: String?): List<Part> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
        require(!boundary.isNullOrEmpty()) { "Not a multipart request" }
        val delimiter = "--$boundary".toByteArray()
        val parts = mutableListOf<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart, Charsets.UTF_8)
            val disposition = headers.lines().first { it.startsWith("Content-Disposition", ignoreCase = true) }
            val name = Regex("""\bname="([^"]*)"""").find(disposition)!!.groupValues[1]
            val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            parts.add(Part(name, filename, body.copyOfRange(headerEnd + 4, next - 2)))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
