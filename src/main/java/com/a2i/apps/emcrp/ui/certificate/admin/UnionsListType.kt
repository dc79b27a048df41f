package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.UnionsDataModel
import com.google.gson.reflect.TypeToken

// TypeToken for converting JSON list to List<UnionsDataModel>
class UnionsListType : TypeToken<List<UnionsDataModel>>()
