package app.yok.coroutine

import app.service.client.ServiceClient
import app.service.client.network.ApiService

/**
 * The service of the SDK's own host (type 2) that the fingerprint and report calls use.
 */
fun serviceClient(): ApiService = ServiceClient(2).apiService
