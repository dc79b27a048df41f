package com.a2i.apps.emcrp.ui.certificate.admin

import app.model.geo.LandAndAreaLists
import com.google.gson.reflect.TypeToken

/**
 * Represents a type token for handling a list of [LandAndAreaLists] objects.
 */
class HandoverCertificateListTypeToken4 :
    TypeToken<List<LandAndAreaLists?>?>()
