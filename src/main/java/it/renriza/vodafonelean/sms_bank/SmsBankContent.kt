package it.renriza.vodafonelean.sms_bank

/**
 * Shared texts read by SmsBankFragment; assign both before its initViews runs.
 */
object SmsBankContent {

    lateinit var smsBankFragmentDescription: String

    lateinit var listOfSmsBankFragmentDescription: List<String>
}
