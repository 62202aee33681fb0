package api.v2

/**
 * Retrofit service of the radium provisioning host (built by RadiumApiDefinition); the app calls
 * no endpoint on it yet.
 */
interface RadiumRemoteApi
