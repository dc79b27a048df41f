/*
 * Keeps the full List<String> type for Gson, which erasure would otherwise lose.
 */
package app.acquisition

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
