package com.redmadrobot.domain.database

import androidx.room.RoomDatabase

/**
 * База данных, используемая в приложении.
 */
abstract class Database : RoomDatabase()
