/*
 * Builds a ChatManager wired as the app does, but over an in-memory Room database, so each
 * instance starts empty. The database is created on construction and shared by the message and
 * download DAOs, so the messages repository and the download manager see the same rows. Each
 * ChatManager that chatManager() returns shares that database and preferences.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import androidx.room.Room
import com.redmadrobot.domain.database.Database

/** ChatManager as the app builds it, on an in-memory Room database. */
internal class InMemoryChat(val context: Context) {
    /**
     * Room throws on main-thread queries unless allowMainThreadQueries is set; tests call it from
     * the test thread.
     */
    val database = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    val clientMessages = ClientMessageDaoImpl(database)
    val preferences = AppPreferences(context.getSharedPreferences("app", Context.MODE_PRIVATE))

    fun chatManager(): ChatManager {
        // One server value feeds the config repository, the API provider and, through
        // chatDownloadFileAddress, the download manager.
        val server = ServerEnvironment.TOUCHIN_MOCK
        val clientFactory = SecureHttpClientFactory2(emptyList(), PinningTrustManager(ServerConfigStore(
            preferences, PreferencesStore(context.getSharedPreferences("secure", Context.MODE_PRIVATE))
        ), BooleanFlag()))
        val downloads = ChatDownloadFileDaoImpl(database)
        return ChatManager(
            ServerConfigRepository(server, MoshiFactory(), clientFactory),
            ApiServiceProvider2(server, RetrofitServiceFactory(MoshiFactory(), clientFactory)),
            ClientMessagesRepository(clientMessages, downloads),
            preferences,
            InMemoryStorage(),
            ChatDownloadManager(context.getSystemService(DownloadManager::class.java), server.chatDownloadFileAddress, downloads)
        )
    }
}
