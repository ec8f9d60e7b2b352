/*
 * Runs hand-written SQL against the Room database. Every write goes through write, which binds the
 * arguments, executes inside a transaction and returns the number of changed rows. Every read goes
 * through read, which maps each cursor row to a DownloadFileEntity. The Single reads run their
 * query when subscribed. observeAllChanges re-runs its query each time Room reports that the table
 * has changed.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The chat's queued file downloads in the chat_download_files table. Ids passed to deleteById and
 * observeById are DownloadManager request ids.
 */
internal class ChatDownloadFileDaoImpl(private val db: RoomDatabase) : OfferRepository {

    /**
     * Booleans are stored as 1 or 0 and the count is widened to Long, because write binds only
     * String or Long. OR REPLACE replaces a conflicting row instead of failing.
     */
    override fun save(offer: DownloadFileEntity): Completable = write(
        "INSERT OR REPLACE INTO chat_download_files (file_name, request_id, in_process, attempt_count) VALUES (?, ?, ?, ?)",
        offer.fileName, offer.requestId, if (offer.inProcess) 1L else 0L, offer.attemptCount.toLong()
    ).ignoreElement()

    override fun deleteById(id: Long): Completable =
        write("DELETE FROM chat_download_files WHERE request_id = ?", id).ignoreElement()

    /**
     * The category id is matched against file_name, so this deletes every row for that file name.
     */
    override fun deleteByCategory(categoryId: String): Completable =
        write("DELETE FROM chat_download_files WHERE file_name = ?", categoryId).ignoreElement()

    /**
     * With no matching row, first() throws, so the Single fails instead of emitting.
     */
    override fun observeById(id: Long): Single<DownloadFileEntity> =
        RxRoom.createSingle { read("SELECT * FROM chat_download_files WHERE request_id = ? LIMIT 1", id).first() }

    /**
     * true selects rows with in_process = 1, and false selects rows with in_process = 0.
     */
    override fun observeByPersonal(personal: Boolean): Single<List<DownloadFileEntity>> =
        RxRoom.createSingle { read("SELECT * FROM chat_download_files WHERE in_process = ?", if (personal) 1L else 0L) }

    override fun observeAll(): Single<List<DownloadFileEntity>> =
        RxRoom.createSingle { read("SELECT * FROM chat_download_files") }

    override fun observeAllChanges(): Flowable<List<DownloadFileEntity>> =
        RxRoom.createFlowable(db, false, arrayOf("chat_download_files")) { read("SELECT * FROM chat_download_files") }

    /** Updates the row with the entity's request id and emits how many rows changed. */
    override fun countOf(category: DownloadFileEntity): Single<Int> = write(
        "UPDATE chat_download_files SET file_name = ?, in_process = ?, attempt_count = ? WHERE request_id = ?",
        category.fileName, if (category.inProcess) 1L else 0L, category.attemptCount.toLong(), category.requestId
    )

    /**
     * Placeholders are numbered from 1, hence i + 1. Any argument that is not a String must be a
     * Long, or the cast throws.
     */
    private fun write(sql: String, vararg args: Any): Single<Int> = Single.fromCallable {
        db.compileStatement(sql).use { statement ->
            args.forEachIndexed { i, arg -> if (arg is String) statement.bindString(i + 1, arg) else statement.bindLong(i + 1, arg as Long) }
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls the change back and the Single fails.
            db.beginTransaction()
            try {
                val count = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                count
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * toList runs inside use, so every row is read before the cursor is closed; a lazy sequence
     * returned from here would read a closed cursor.
     */
    private fun read(sql: String, vararg args: Any): List<DownloadFileEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList() }

    private fun Cursor.toEntity() = DownloadFileEntity(
        id = getInt(getColumnIndexOrThrow("id")),
        fileName = getString(getColumnIndexOrThrow("file_name")),
        requestId = getLong(getColumnIndexOrThrow("request_id")),
        inProcess = getInt(getColumnIndexOrThrow("in_process")) != 0,
        attemptCount = getInt(getColumnIndexOrThrow("attempt_count"))
    )
}
