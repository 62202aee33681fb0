/*
 * Abstract Room database whose three accessors return the device, custom-event and session-event
 * DAOs.
 */
package com.fentetec.mobile.sdk.internal.database

import androidx.room.RoomDatabase

import app.fentetec.dao.CustomEventDao
import app.fentetec.dao.DeviceDao
import app.fentetec.dao.SessionEventDao

abstract class SdkDatabase : RoomDatabase() {
    abstract fun getUserDao(): DeviceDao
    abstract fun getEventDao(): CustomEventDao
    abstract fun getPendingDao(): SessionEventDao
}
