package app.certificate.handover

/**
 * The concrete List<String> argument is kept in the superclass signature, so it remains readable
 * at runtime.
 */
class PathListType : d.g.d.c0.a<List<String>>()
