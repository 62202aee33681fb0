/*
 * Declares suspend operations on device records. createOrReplaceDevice finishes c() before calling
 * i(device).
 */
package app.fentetec.dao

import app.tracking.c_2

interface DeviceDao {
    suspend fun a(): String?

    suspend fun b(): Int

    suspend fun i(device: c_2)

    suspend fun c()

    suspend fun createOrReplaceDevice(device: c_2){
        c()
        i(device)
    }

    suspend fun d(token: String): c_2?

    suspend fun e(token: String?)

    suspend fun f(): String?

    suspend fun g(status: Int)
}
