package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.OwnershipsDataModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [OwnershipsDataModel] objects.
 */
class HandoverCertificateListTypeToken5 :
    TypeToken<List<OwnershipsDataModel?>?>()
