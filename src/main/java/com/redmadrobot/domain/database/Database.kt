package com.redmadrobot.domain.database

import unnamed.jn

/**
 * База данных, используемая в приложении.
 */
abstract class Database : jn()
