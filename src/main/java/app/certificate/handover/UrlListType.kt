package app.certificate.handover

/**
 * CertificateDataObserver passes this type's type when decoding imagePathList into a List<String>.
 */
class UrlListType : com.google.gson.reflect.TypeToken<List<String>>()
