package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.DistrictModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [DistrictModel] objects.
 */
class HandoverCertificateListTypeToken3 :
    TypeToken<List<DistrictModel?>?>()
