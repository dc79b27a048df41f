package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.UnionsDataModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [UnionsDataModel] objects.
 */
class HandoverCertificateListTypeToken6 :
    TypeToken<List<UnionsDataModel?>?>()
