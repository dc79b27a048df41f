/*
 * Tests that each return value of the DAO write methods is the count of rows changed, and that
 * reads are filtered by user.
 */
package com.a2i.apps.emcrp

import app.certificate.dao.CertificateData
import app.dao.DataAcquisition
import app.handover.HandoverRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * Rows of both tables through the DAOs the app's own Koin graph hands the repository, on the
 * real Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so the lookup uses the Koin context the current test's application started.
     */
    private val repository get() = KoinContextHandler.get().get<HandoverRepository>()

    @Test
    fun dataAcquisitionRowIsStoredReadMarkedSyncedAndDeleted() = runBlocking {
        val dao = repository.dataAcquisitionDao
        val uid = dao.insert(DataAcquisition(userId = 7, title = "Pump", imagePathList = "[]"))
        // A second user's row; getByUserId(7) must leave it out.
        dao.insert(DataAcquisition(userId = 8, title = "Other"))

        assertEquals(listOf("Pump"), dao.getByUserId(7).map { it.title })
        assertEquals(1, dao.getUnsyncedByUserId(7).size)

        // markSynced sets syncStatus to 1, which takes the row out of getUnsyncedByUserId.
        assertEquals(1, dao.markSynced(uid))
        assertEquals(0, dao.getUnsyncedByUserId(7).size)
        assertEquals(1, dao.getByUserId(7).single().syncStatus)

        assertEquals(1, dao.deleteById(uid))
        assertEquals(0, dao.getByUserId(7).size)
    }

    @Test
    fun certificateRowIsStoredReadMarkedAndDeleted() = runBlocking {
        val dao = repository.handoverCertificateDao
        val uuid = dao.insert(CertificateData(userId = 3, id = "12", latitude = "23.7", longitude = "90.4"))

        val stored = dao.loadAllByUser(3).single()
        assertEquals("23.7", stored.latitude)
        assertEquals(uuid, stored.uuid)
        // findById takes the number 12 while id is stored as the string "12"; both finds must
        // return the equal row.
        assertEquals(stored, dao.findById(12))

        // markUploaded marks the row synced; the row stays.
        assertEquals(1, dao.markUploaded(uuid))
        assertEquals(1, dao.loadAllByUser(3).single().syncStatus)

        // deleteByUuid (what HandoverRepository.deleteCertificateByUuid runs) removes it.
        assertEquals(1, repository.deleteCertificateByUuid(uuid))
        assertEquals(0, dao.loadAllByUser(3).size)
    }
}
