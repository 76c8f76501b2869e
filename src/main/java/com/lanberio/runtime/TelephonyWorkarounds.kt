/*
 * Decides once whether the telephony-manager workaround applies: its requirements hold only when
 * SdkCore.apiLevel is in the listed versions and the lowercased SdkCore.osVersionName is among the
 * manufacturer names, which Requirements lowercases when built, so that comparison ignores case.
 * The result is computed lazily and cached, so later changes are not seen.
 */
package com.lanberio.runtime

class TelephonyWorkarounds {
    private val needsWorkaround: Boolean by lazy {isWorkaroundActive(WorkaroundType.AVOID_TELEPHONY_MGR_ANR)}
    private val workarounds = listOf(
            Workaround (WorkaroundType.AVOID_TELEPHONY_MGR_ANR,
                    Requirements(setOf(30),setOf("Xiaomi"))
            ))

    fun isEnabled():Boolean {return needsWorkaround}


    private fun matchesRequirements(requirements: Requirements) =
            matchesAndroidVersion(requirements.androidVersions) &&
                    matchesManufacturer(requirements.manufacturerNames)

    private fun isWorkaroundActive(type: WorkaroundType): Boolean {
        val workaround = workarounds.find { it.type == type }
        // A type with no entry in the list, such as NONE, is never active.
        return if (workaround == null) false else matchesRequirements(workaround.requirements)
    }

    private fun matchesAndroidVersion(values:Set<Int>) = values.contains(SdkCore.apiLevel)

    private fun matchesManufacturer(values:Set<String>) = values.contains(SdkCore.osVersionName.lowercase())



    enum class WorkaroundType {NONE ,AVOID_TELEPHONY_MGR_ANR }



    data class Workaround (val type :WorkaroundType,val requirements: Requirements   )
    class Requirements(val androidVersions:Set<Int>  ,  manufacturerNames:Set<String>){
        val manufacturerNames : Set<String> = manufacturerNames.map { it.lowercase() }.toSet()
    }




}
