/*
 * Stores chat client messages in the Room table client_messages and exposes each operation as an
 * RxJava Single, Completable or Flowable whose callable does the database work when subscribed.
 * Writes go through an insertion adapter and two shared delete statements, all built once in the
 * constructor. Reads run a pooled RoomSQLiteQuery and turn each cursor row into a
 * ClientMessageEntity with the same column-by-column conversion. In that conversion, created_at is
 * stored as text, command as the enum ordinal and creator as the CreatorType id. The two observe
 * methods re-run their query whenever Room reports a change to client_messages.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import com.redmadrobot.domain.model.chat.ChatMessage;
import com.redmadrobot.domain.model.chat.MessagePayload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Each write wraps its statement between beginTransaction() and endTransaction(), with endTransaction() in finally so it runs even
 * when the statement throws; setTransactionSuccessful() is reached only if the statement returns normally.
 */
public final class ClientMessageDaoImpl implements ClientMessagesDao {
    /**
     * Shared by every returned stream; each callable opens its cursor or transaction on it at
     * subscription time.
     */
    public final RoomDatabase db;
    /**
     * Used by insertClientMessage; each insert(entity) call binds the entity through bind() below
     * and executes the INSERT.
     */
    public final EntityInsertionAdapter<ClientMessageEntity> insertAdapter;
    /**
     * Statements come out through acquire() and must go back through release() after each use, as
     * the delete callables do in their finally blocks.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Nothing is queried here; the adapter and statements only supply SQL and binding logic for
     * later calls.
     */
    public ClientMessageDaoImpl(RoomDatabase database) {
        db = database;
        insertAdapter = new EntityInsertionAdapter<ClientMessageEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT fails on a conflicting constraint instead of replacing the row.
                // The column order here must match the bind indexes 1 to 7 in bind().
                return "INSERT OR ABORT INTO `client_messages` (`client_message_id`,`file_path`,`text`,`created_at`,`command`,`client_name`,`creator`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ClientMessageEntity entity) {
                // Bind indexes are 1-based and follow the placeholder order in createQuery().
                statement.bindLong(1, entity.id);

                // Nullable text columns get bindNull so SQL NULL is stored rather than any string.
                if (entity.filePath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.filePath);
                }

                if (entity.text == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.text);
                }

                // createdAt must be non-null or toString() throws NullPointerException before the
                // insert runs; parseCreatedAt reads this Joda string back with DateTime.parse.
                String string = entity.createdAt.toString();
                statement.bindString(4, string);

                // The command is stored as its enum position, so reordering or inserting
                // ChatCommand constants changes how existing rows decode; the third constant is
                // stored as 2 and read back by commandByOrdinal(2). A null command throws here.
                statement.bindLong(5, entity.command.ordinal());

                if (entity.clientName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.clientName);
                }

                // The creator is stored by getId() rather than by ordinal, and creatorById
                // reverses it; a null creator throws NullPointerException.
                statement.bindLong(7, entity.creator.getId());
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM client_messages WHERE client_message_id = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM client_messages";
            }
        };
    }

    /**
     * Parses a stored creation date; returns null when the value can't be parsed.
     */
    private static DateTime parseCreatedAt(String value) {
        DateTime time = null;
        try {
            // Any exception from DateTime.parse is swallowed, so a malformed created_at never
            // fails a whole read; a null from a NULL column is passed straight in.
            time = DateTime.parse(value);
        } catch (Exception ignored) {
        }
        return time;
    }

    /**
     * Returns the command with the given ordinal, or null if there is none.
     */
    private static ChatMessage.ChatCommand commandByOrdinal(int ordinal) {
        // Scanning values() instead of indexing values()[ordinal] means a stored number outside
        // the enum, say 7 when there are fewer constants, gives null rather than
        // ArrayIndexOutOfBoundsException.
        for (ChatMessage.ChatCommand command : ChatMessage.ChatCommand.values()) {
            if (command.ordinal() == ordinal) {
                return command;
            }
        }
        return null;
    }

    /**
     * Returns the creator type with the given id, or null if there is none.
     */
    private static MessagePayload.CreatorType creatorById(int id) {
        // If two constants report the same id, the first in declaration order wins; an id matching
        // none gives null, so a read entity can carry a null creator.
        for (MessagePayload.CreatorType type : MessagePayload.CreatorType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

    @Override
    public Single<List<ClientMessageEntity>> getAllClientMessages() {
        // Acquired once per call of this method, not per subscription; every subscription to the
        // returned Single reuses it, and finalize() hands it back to Room's pool only when the
        // callable is garbage-collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM client_messages", 0);
        return RxRoom.createSingle(new Callable<List<ClientMessageEntity>>() {
            @Override
            public List<ClientMessageEntity> call() {
                // The cursor is closed in finally even if a column lookup or a conversion throws.
                final Cursor temporary = DBUtil.query(db, query, false, null);
                try {
                    // Indexes are resolved by name once before the loop; a missing column throws
                    // IllegalArgumentException, which the Single reports as an error.
                    final int getIdIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_message_id");
                    final int getFilePathIndex = CursorUtil.getColumnIndexOrThrow(temporary, "file_path");
                    final int getTextIndex = CursorUtil.getColumnIndexOrThrow(temporary, "text");
                    final int getCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(temporary, "created_at");
                    final int getCommandIndex = CursorUtil.getColumnIndexOrThrow(temporary, "command");
                    final int getClientNameIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_name");
                    final int getCreatorIndex = CursorUtil.getColumnIndexOrThrow(temporary, "creator");
                    // Pre-sized to the row count; an empty table yields an empty list, never null.
                    final List<ClientMessageEntity> clientMessagesList = new ArrayList<>(temporary.getCount());
                    while (temporary.moveToNext()) {
                        final int getIdValue = temporary.getInt(getIdIndex);
                        final String getFilePathValue = temporary.isNull(getFilePathIndex) ? null : temporary.getString(getFilePathIndex);
                        final String getTextValue = temporary.isNull(getTextIndex) ? null : temporary.getString(getTextIndex);
                        // A NULL or unparseable created_at becomes a null DateTime rather than an
                        // error.
                        DateTime createdAtValue = parseCreatedAt(temporary.isNull(getCreatedAtIndex) ? null : temporary.getString(getCreatedAtIndex));
                        // Command and creator go through the lookup helpers, so stored numbers
                        // with no matching constant decode to null fields instead of throwing.
                        final ChatMessage.ChatCommand getChatMessageValue = commandByOrdinal(temporary.getInt(getCommandIndex));
                        final String getClientNameValue = temporary.isNull(getClientNameIndex) ? null : temporary.getString(getClientNameIndex);
                        final MessagePayload.CreatorType getCreatorTypeValue = creatorById(temporary.getInt(getCreatorIndex));
                        final ClientMessageEntity entityValue = new ClientMessageEntity(getIdValue, getFilePathValue, getTextValue, createdAtValue, getChatMessageValue, getClientNameValue, getCreatorTypeValue);
                        clientMessagesList.add(entityValue);
                    }
                    return clientMessagesList;
                } finally {
                    temporary.close();
                }
            }

            @Override
            public void finalize() {
                // Runs only when this callable is collected, so the pooled query outlives every
                // single emission.
                query.release();
            }
        });
    }

    @Override
    public Completable insertClientMessage(final ClientMessageEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                db.beginTransaction();
                try {
                    // A constraint conflict under INSERT OR ABORT throws out of insert(), and the
                    // Completable reports it as an error; the NullPointerExceptions from bind()
                    // surface the same way.
                    insertAdapter.insert(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteClientMessageById(final int id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The id is bound before beginTransaction(), so binding happens outside the wrapped section.
                SupportSQLiteStatement statement = deleteByIdStatement.acquire();
                statement.bindLong(1, id);
                db.beginTransaction();
                try {
                    // An id with no matching row deletes nothing and still completes normally; the
                    // affected-row count is discarded.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // The statement is handed back through release() after endTransaction(), on success and on
                    // failure.
                    deleteByIdStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Acquired before the try, so if acquire() throws, no transaction has begun and
                // there is nothing to release.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // Removes every row; an empty table deletes nothing and completes normally.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Flowable<ClientMessageEntity> observeLastClientMessage() {
        // Picks a row with no file path; with LIMIT 1 and no ORDER BY, SQLite decides which row
        // comes back when several match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM client_messages WHERE file_path IS NULL LIMIT 1", 0);
        // The false argument keeps the query outside a transaction; call() is run again after each
        // change Room reports on the listed table.
        return RxRoom.createFlowable(db, false, new String[]{"client_messages"}, new Callable<ClientMessageEntity>() {
            @Override
            public ClientMessageEntity call() {
                final Cursor temporary = DBUtil.query(db, query, false, null);
                try {
                    final int getIdIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_message_id");
                    final int getFilePathIndex = CursorUtil.getColumnIndexOrThrow(temporary, "file_path");
                    final int getTextIndex = CursorUtil.getColumnIndexOrThrow(temporary, "text");
                    final int getCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(temporary, "created_at");
                    final int getCommandIndex = CursorUtil.getColumnIndexOrThrow(temporary, "command");
                    final int getClientNameIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_name");
                    final int getCreatorIndex = CursorUtil.getColumnIndexOrThrow(temporary, "creator");
                    final ClientMessageEntity clientMessageEntity;
                    if (temporary.moveToFirst()) {
                        final int getIdValue = temporary.getInt(getIdIndex);
                        final String getFilePathValue = temporary.isNull(getFilePathIndex) ? null : temporary.getString(getFilePathIndex);
                        final String getTextValue = temporary.isNull(getTextIndex) ? null : temporary.getString(getTextIndex);
                        DateTime createdAtValue = parseCreatedAt(temporary.isNull(getCreatedAtIndex) ? null : temporary.getString(getCreatedAtIndex));
                        final ChatMessage.ChatCommand getChatMessageValue = commandByOrdinal(temporary.getInt(getCommandIndex));
                        final String getClientNameValue = temporary.isNull(getClientNameIndex) ? null : temporary.getString(getClientNameIndex);
                        final MessagePayload.CreatorType getCreatorTypeValue = creatorById(temporary.getInt(getCreatorIndex));
                        clientMessageEntity = new ClientMessageEntity(getIdValue, getFilePathValue, getTextValue, createdAtValue, getChatMessageValue, getClientNameValue, getCreatorTypeValue);
                    } else {
                        // No matching row gives null here rather than an exception.
                        clientMessageEntity = null;
                    }
                    return clientMessageEntity;
                } finally {
                    temporary.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flowable<ClientMessageEntity> observeFirstClientMessage() {
        // Same mapping as observeLastClientMessage with the filter inverted: it picks one row that
        // has a file path, again with no ORDER BY.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM client_messages WHERE file_path IS NOT NULL LIMIT 1", 0);
        return RxRoom.createFlowable(db, false, new String[]{"client_messages"}, new Callable<ClientMessageEntity>() {
            @Override
            public ClientMessageEntity call() {
                final Cursor temporary = DBUtil.query(db, query, false, null);
                try {
                    final int getIdIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_message_id");
                    final int getFilePathIndex = CursorUtil.getColumnIndexOrThrow(temporary, "file_path");
                    final int getTextIndex = CursorUtil.getColumnIndexOrThrow(temporary, "text");
                    final int getCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(temporary, "created_at");
                    final int getCommandIndex = CursorUtil.getColumnIndexOrThrow(temporary, "command");
                    final int getClientNameIndex = CursorUtil.getColumnIndexOrThrow(temporary, "client_name");
                    final int getCreatorIndex = CursorUtil.getColumnIndexOrThrow(temporary, "creator");
                    final ClientMessageEntity clientMessageEntity;
                    if (temporary.moveToFirst()) {
                        final int getIdValue = temporary.getInt(getIdIndex);
                        final String getFilePathValue = temporary.isNull(getFilePathIndex) ? null : temporary.getString(getFilePathIndex);
                        final String getTextValue = temporary.isNull(getTextIndex) ? null : temporary.getString(getTextIndex);
                        DateTime createdAtValue = parseCreatedAt(temporary.isNull(getCreatedAtIndex) ? null : temporary.getString(getCreatedAtIndex));
                        final ChatMessage.ChatCommand getChatMessageValue = commandByOrdinal(temporary.getInt(getCommandIndex));
                        final String getClientNameValue = temporary.isNull(getClientNameIndex) ? null : temporary.getString(getClientNameIndex);
                        final MessagePayload.CreatorType getCreatorTypeValue = creatorById(temporary.getInt(getCreatorIndex));
                        clientMessageEntity = new ClientMessageEntity(getIdValue, getFilePathValue, getTextValue, createdAtValue, getChatMessageValue, getClientNameValue, getCreatorTypeValue);
                    } else {
                        clientMessageEntity = null;
                    }
                    return clientMessageEntity;
                } finally {
                    temporary.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
