package com.tm.autotest

/** Holds the auto-test configuration the back end sent; update stores it for the next runs. */
class AutoTestManager {

    var config: AutoTestConfig? = AutoTestConfig.loadSaved()
        private set

    fun update(newConfig: AutoTestConfig) {
        newConfig.save()
        config = newConfig
    }
}
