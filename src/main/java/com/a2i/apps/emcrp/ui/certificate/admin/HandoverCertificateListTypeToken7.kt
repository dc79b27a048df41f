package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.UpazilaDataModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [UpazilaDataModel] objects.
 */
class HandoverCertificateListTypeToken7 :
    TypeToken<List<UpazilaDataModel?>?>()
