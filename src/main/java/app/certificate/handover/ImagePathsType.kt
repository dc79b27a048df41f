/*
 * Gson type token that keeps the List<String> element type for JSON decoding.
 */
package app.certificate.handover

class ImagePathsType : com.google.gson.reflect.TypeToken<List<String>>()
