/*
 * Captures the generic List<CertificateTypesModel> type so Gson can deserialize JSON arrays into
 * it.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.CertificateTypesModel
import com.google.gson.reflect.TypeToken

class CertificateTypesListType : TypeToken<List<CertificateTypesModel>>()
