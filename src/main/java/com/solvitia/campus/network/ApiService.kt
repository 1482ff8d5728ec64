/*
 * Holds only the server base address, as a compile-time constant.
 */
package com.solvitia.campus.network

interface ApiService {

    companion object {
        // 服务器地址
        const val SERVER_URL = "https://rest.school-api.example"
    }
}
