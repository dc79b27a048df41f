package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.WaterPointTypesModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [WaterPointTypesModel] objects.
 */
class WaterPointTypesListType :
    TypeToken<List<WaterPointTypesModel?>?>()
