/*
 * Turns off the download and upload speed tests in every task of an auto-test config that may run
 * without speed-test opt-in.
 */
package tasks.loader

import com.tm.autotest.AutoTestConfig

class AutoTestConfigurator {

    private fun disableSpeedTests(config: AutoTestConfig) {
        for (task in config.tasks) {
            val speedTest = task.speedTestConfig
            speedTest.setDownloadTestEnabled(false)
            speedTest.setUploadTestEnabled(false)
        }
    }

    fun handleTestConfig(testConfig: AutoTestConfig) {
        if (testConfig.runWithoutASTOptIn) {
            disableSpeedTests(testConfig)
        }
    }
}
