/*
 * Wraps a database provider so that its DAOs are reached through one holder.
 */
package app.fentetec.migrate

class DatabaseHolder(val db: SdkDatabaseProvider)
