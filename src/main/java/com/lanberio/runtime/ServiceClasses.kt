/*
 * Hands out the Class objects for NetPerformService and NetPerformJobService from one singleton.
 */
package com.lanberio.runtime

import com.ixvoza.netperform.runtime.NetPerformJobService
import com.ixvoza.netperform.runtime.NetPerformService

internal object ServiceClasses {
    fun getServiceClass(): Class<NetPerformService> {
        return serviceClassType
    }

    fun getJobServiceClass(): Class<NetPerformJobService> {
        return jobServiceClassType
    }

    /**
     * Object properties are initialized when the object is first loaded, before either getter can
     * run, so declaring them after the getters is fine.
     */
    private val serviceClassType: Class<NetPerformService> = NetPerformService::class.java
    private val jobServiceClassType: Class<NetPerformJobService> = NetPerformJobService::class.java
}
