package app.data.consts

interface NotificationDao {
    /**
     * This empty companion lets extension members be called as NotificationDao.name.
     */
    companion object
}
