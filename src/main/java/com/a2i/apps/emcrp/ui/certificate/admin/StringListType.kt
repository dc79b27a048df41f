/*
 * Captures the generic List<String> type so Gson can deserialize a JSON array into it.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
