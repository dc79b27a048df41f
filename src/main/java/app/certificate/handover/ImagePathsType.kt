package app.certificate.handover

/**
 * Subclassing with List<String> keeps that type argument in the generic superclass at runtime,
 * where erasure would otherwise drop it.
 */
class ImagePathsType : d.g.d.c0.a<List<String>>()
