/*
 * Constructing it builds the service at once, because getApi forces the lazy value; an unsupported
 * host type throws here.
 */
package app.service.client

import app.service.client.network.ApiService
import app.service.client.network.ApiClient

/**
 * The SDK's service for a host type (2, 4 to 8); built on first use.
 */
class ServiceClient(hostType: Int) {
    val apiService: ApiService = ApiClient(hostType).getApi()
}
