package app.acquisition

/**
 * One image the preview list shows: a local file path or a server URL.
 */
data class RemoteItem(val url: String)
