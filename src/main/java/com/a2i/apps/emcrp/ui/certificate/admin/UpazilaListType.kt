package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.UpazilaDataModel
import com.google.gson.reflect.TypeToken

// TypeToken for converting JSON list to List<UpazilaDataModel>
class UpazilaListType : TypeToken<List<UpazilaDataModel>>()
