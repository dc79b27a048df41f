/*
 * Captures the generic List<DistrictModel> type so Gson can deserialize JSON arrays into it.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.DistrictModel
import com.google.gson.reflect.TypeToken

class DistrictModelListType : TypeToken<List<DistrictModel>>()
