package app.certificate.handover

/**
 * CertificateDataObserver passes this type's b when decoding imagePathList into a List<String>.
 */
class UrlListType : d.g.d.c0.a<List<String>>()
