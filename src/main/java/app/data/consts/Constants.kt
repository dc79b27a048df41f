package app.data.consts

interface Constants {
    /**
     * This empty companion lets extension members be called as Constants.name.
     */
    companion object
}
