/*
 * Gson token carrying the full List<String> type into JSON decoding calls.
 */
package app.certificate.handover

class PathListType : com.google.gson.reflect.TypeToken<List<String>>()
