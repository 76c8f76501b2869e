package it.renriza.vodafonelean.fitness

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.fitness.FitActionRequestCode.READ_DATA_CURRENT_MONTH
import it.renriza.vodafonelean.fitness.FitActionRequestCode.READ_DATA_PREVIOUS_MONTH
import it.renriza.vodafonelean.util.fitnessOptions
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * This activity offers the following features:
 * - Authenticate the user to obtain access to the history API
 * - Read the daily step count data of the current month and log it
 */
class FitnessActivity : BaseActivity() {

    @BindView(R.id.root_viewgroup)
    lateinit var rootViewGroup:CoordinatorLayout

    /**
     * Date-only format in the default locale, so the start and end of a point on the same day
     * print the same.
     */
    private val dateFormat: DateFormat = DateFormat.getDateInstance()

    override fun initViews() {
    }

    override fun isSideMenuEnabled(): Boolean {
        return false;
    }

    /**
     * This is recomputed on every access, so reads after a permission grant use the account as it
     * is now.
     */
    private val googleAccount: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

    private fun hasFitPermissions(): Boolean {
        return GoogleSignIn.hasPermissions(googleAccount, fitnessOptions)
    }


    /**
     * Checks that the user has access to the required data types, then starts the read operation;
     * otherwise requests the permissions
     */
    private fun checkPermissionsAndRead(code: FitActionRequestCode) =
            when {
                hasFitPermissions() -> readDataForCode(code)
                else -> {
                    // The ordinal is the request code, and onActivityResult maps it back with
                    // values()[requestCode].
                    GoogleSignIn.requestPermissions(
                        this,
                        code.ordinal,
                        googleAccount,
                        fitnessOptions
                    )
                }

            }

    /**
     * Gets the correct read data Google Fit api runner, based on the code received by
     * a onActivityResult
     */
    private fun readDataForCode(code: FitActionRequestCode) =
        when (code) {
            READ_DATA_CURRENT_MONTH -> fetchData()
            READ_DATA_PREVIOUS_MONTH -> fetchData()
        }

    /**
     * Retrieve the data we want
     */
    private fun fetchData() = readHistory()


    private fun dumpDataSet(dataSet: DataSet) {
        Log.i("BasicHistoryApi", "Data returned for Data type: " + dataSet.dataType.name)
        for (dp in dataSet.dataPoints) {
            Log.i("BasicHistoryApi", "Data point:")
            Log.i("BasicHistoryApi", "\tType: " + dp.dataType.name)
            Log.i("BasicHistoryApi", "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)) + "}")
            Log.i("BasicHistoryApi", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)))
            for (field in dp.dataType.fields) {
                Log.i("BasicHistoryApi", "\tField: " + field.name + " Value: " + dp.getValue(field))
            }
        }
    }

    /**
     * Logs the data sets contained in a history read response.
     *
     * @param dataReadResponse the response from a Dataset or aggregated data
     */
    private fun printResponse(dataReadResponse: DataReadResponse) {

        // If the DataReadRequest object specified aggregated data, dataReadResponse will be returned
        // as buckets containing DataSets, instead of just DataSets.

        if (!dataReadResponse.buckets.isEmpty()) {
            // Aggregated requests, such as the one built by buildReadRequest, come back through
            // this branch.
            Log.i("BasicHistoryApi", "Number of returned buckets of DataSets is: " + dataReadResponse.buckets.size)
            for (bucket in dataReadResponse.buckets) {
                for (dataSet in bucket.dataSets) {
                    dumpDataSet(dataSet)
                }
            }
        } else if (!dataReadResponse.dataSets.isEmpty()) {
            // Reached only when there are no buckets. If both lists are empty, nothing is logged.
            Log.i("BasicHistoryApi", "Number of returned DataSets is: " + dataReadResponse.dataSets.size)
            for (dataSet in dataReadResponse.dataSets) {
                dumpDataSet(dataSet)
            }
        }
    }

    /**
     * Create and return a {@link DataReadRequest} for the daily step delta data from the start of
     * the current month until now.
     */
    private fun buildReadRequest(): DataReadRequest {
        // The range goes from midnight of the first day of the current month to this moment.
        val cal = Calendar.getInstance()
        Log.d("fitEnd", cal.time.toString())

        // The end is the moment of the call, so today's bucket covers only midnight to now.
        val endTime = cal.timeInMillis

        val startCal = Calendar.getInstance()
        // Hour, minute and second are zeroed but milliseconds are kept. On 15 March at
        // 14:37:22.418 the start becomes 1 March 00:00:00.418.
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.clear(Calendar.MINUTE)
        startCal.clear(Calendar.SECOND)
        startCal.set(Calendar.DAY_OF_MONTH, 1)

        Log.d("fitStart", startCal.time.toString())

        val startTime = startCal.timeInMillis

        // Daily buckets: a read on day 15 yields up to 15 buckets, and the last one is partial.
        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Asynchronous task to read the history data. When the task succeeds, it will log the data.
     */
    private fun readHistory(): Task<DataReadResponse> {
        val readRequest = buildReadRequest()

        // Invoke the History API to fetch the data with the query.
        return Fitness.getHistoryClient(this, googleAccount)
                .readData(readRequest)
                .addOnSuccessListener { dataReadResponse ->
                    // Parse the response of the history request, when it succeeds.
                    printResponse(dataReadResponse)
                }
                .addOnFailureListener { e ->
                    Log.e("BasicHistoryApi", "There was a problem reading the data.", e)
                }
    }

    /**
     * Handle the callback from the permissions request. If the user granted permissions, read the
     * data for the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or denied permission requests end here without a read.
        if (resultCode == Activity.RESULT_OK) {
            // Assumes every result arriving here carries the ordinal of a FitActionRequestCode. A
            // code outside 0..1 throws.
            readDataForCode(FitActionRequestCode.values()[requestCode])
        }
    }

    override fun getRootContainer(): ViewGroup {
        return rootViewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)
        setContentView(R.layout.activity_account)
        // Reads at once if permissions are already granted. Otherwise the read starts from
        // onActivityResult.
        checkPermissionsAndRead(READ_DATA_CURRENT_MONTH)
    }

}
