package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.CertificateTypesModel
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [CertificateTypesModel] objects.
 */
class HandoverCertificateListTypeToken2 :
    TypeToken<List<CertificateTypesModel?>?>()
