package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.VillagesDataModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [VillagesDataModel] objects.
 */
class VillagesListType :
    TypeToken<List<VillagesDataModel?>?>()
