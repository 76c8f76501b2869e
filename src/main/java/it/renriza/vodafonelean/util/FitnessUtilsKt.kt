/*
 * Reads the device's step count from the Google Fit history API for either the current or the
 * previous calendar month and hands the total to the calling activity. ensureFitnessAccess checks
 * that the account holds read access to the step data types declared in fitnessOptions. If it
 * does, readStepsForRequest dispatches to the matching month reader; if not, ensureFitnessAccess
 * asks for the permission using the request code's ordinal. Each reader builds a day-bucketed
 * aggregate request over its month range. Its success listener flattens the buckets, drops
 * manually entered points, sums the steps and passes the sum to a FitnessTutorialActivity or
 * FitnessCounterActivity.
 */
package it.renriza.vodafonelean.util

import android.app.Activity
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import it.renriza.vodafonelean.fitness.FitActionRequestCode
import it.renriza.vodafonelean.fitness.FitnessCounterActivity
import it.renriza.vodafonelean.fitness.FitnessTutorialActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Built once, on first access through fitnessOptions, then reused by every permission check,
 * account lookup and history client below.
 */
private val fitnessOptionsLazy = lazy {
    FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .build()
}

val fitnessOptions: FitnessOptions get() = fitnessOptionsLazy.value

fun Activity.ensureFitnessAccess(
    requestCode: FitActionRequestCode,
    activity: Activity,
) {
    // With access granted, the read starts at once. Otherwise only the permission prompt is shown,
    // and no step data is read in that branch.
    if (hasFitnessPermissions(activity)) {
        readStepsForRequest(requestCode, activity)
    } else {
        // The enum's ordinal serves as the Android request code, so the result can be mapped back
        // to a FitActionRequestCode.
        GoogleSignIn.requestPermissions(
            activity,
            requestCode.ordinal,
            getSignedInAccount(activity),
            fitnessOptions
        )
    }
}

/**
 * Looked up on every call rather than cached, so each check and request uses the account state at
 * that moment.
 */
private fun getSignedInAccount(activity: Activity): GoogleSignInAccount =
    GoogleSignIn.getAccountForExtension(activity, fitnessOptions)

private fun hasFitnessPermissions(activity: Activity) =
    GoogleSignIn.hasPermissions(
        getSignedInAccount(activity),
        fitnessOptions
    )

/**
 * Covers both request codes and returns the Task from the chosen reader.
 */
fun Activity.readStepsForRequest(requestCode: FitActionRequestCode, activity: Activity) =
    when (requestCode) {
        FitActionRequestCode.READ_DATA_CURRENT_MONTH -> fetchCurrentMonthSteps(activity)
        FitActionRequestCode.READ_DATA_PREVIOUS_MONTH -> fetchPreviousMonthSteps(activity)
    }

fun readCurrentMonthSteps(activity: Activity): Task<DataReadResponse> {

    // End of the range: the current moment, in the default time zone.
    val cal = Calendar.getInstance()
    Log.d("fitEnd", "${cal.time} - ${cal.timeInMillis}")

    // Start of the range: the 1st of this month at 00:00:01 local time. For example, on the 15th
    // at 14:30 the request covers the 1st at 00:00:01 to the 15th at 14:30. Clearing the fields
    // before setting SECOND to 1 leaves minutes and milliseconds at zero.
    val calStart = Calendar.getInstance()
    calStart[Calendar.HOUR_OF_DAY] = 0
    calStart.clear(Calendar.MINUTE)
    calStart.clear(Calendar.SECOND)
    calStart.clear(Calendar.MILLISECOND)
    calStart.set(Calendar.DAY_OF_MONTH, 1)
    calStart.set(Calendar.SECOND, 1)
    Log.d("fitStart", "${calStart.time}-${calStart.timeInMillis}")

    // Targets the derived step-count stream named estimated_steps that belongs to the Google Play
    // services package.
    val dataSource = DataSource.Builder()
        .setAppPackageName("com.google.android.gms")
        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .setType(DataSource.TYPE_DERIVED)
        .setStreamName("estimated_steps")
        .build()

    // Aggregating into one-day buckets yields one bucket per day of the range, and each bucket
    // holds the aggregated step data sets.
    val readRequest = DataReadRequest.Builder()
        .aggregate(dataSource)
        .bucketByTime(1, TimeUnit.DAYS)
        .setTimeRange(
            calStart.timeInMillis,
            cal.timeInMillis,
            TimeUnit.MILLISECONDS
        )
        .build()

    // Only success is handled here, so a failed read delivers nothing to the activity. The Task is
    // still returned, so a caller can attach its own listeners.
    return Fitness.getHistoryClient(
        activity,
        GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
    ).readData(readRequest).addOnSuccessListener { response ->
        onCurrentMonthStepsRead(activity, response)
    }
}

/**
 * Flattens buckets into data sets and data sets into data points, so every day of the range ends
 * up in one list.
 */
private fun onCurrentMonthStepsRead(activity: Activity, response: DataReadResponse) {
    val buckets = response.buckets
    val dataSets = ArrayList<DataSet>()

    for (bu in buckets) {
        val d = bu.dataSets
        dataSets.addAll(d)
    }

    val dataPoints = ArrayList<DataPoint>()
    for (d in dataSets) {
        val dp = d.dataPoints
        dataPoints.addAll(dp)
    }

    // Points whose original source stream name contains user_input are excluded, so manually
    // entered steps do not count toward the total.
    val remList = ArrayList<DataPoint>()
    for (dataPoint in dataPoints) {
        val source = dataPoint.originalDataSource.streamName
        if (!source.contains("user_input")) {
            remList.add(dataPoint)
        }
    }

    // An empty response leaves the sum at 0, and that 0 is still delivered to the activity.
    var sum = 0

    for (dataPoint in remList) {
        val steps: Int = dataPoint.getValue(Field.FIELD_STEPS).asInt()
        sum += steps
    }

    Log.i("BasicHistoryApi", "Total steps: $sum")

    // Only these two activity types receive the total. From any other activity, the sum is only
    // logged.
    if (activity is FitnessTutorialActivity) {
        activity.setTotalSteps(sum)
    } else if (activity is FitnessCounterActivity) {
        activity.setTotalSteps(sum)
    }

}

fun readPreviousMonthSteps(activity: Activity): Task<DataReadResponse> {

    // End of the range: the 1st of the current month at exactly midnight, so today's steps are
    // excluded.
    val cal = Calendar.getInstance()
    cal[Calendar.HOUR_OF_DAY] = 0
    cal.clear(Calendar.MINUTE)
    cal.clear(Calendar.SECOND)
    cal.clear(Calendar.MILLISECOND)
    cal.set(Calendar.DAY_OF_MONTH, 1)
    Log.d("fitEnd", "${cal.time} - ${cal.timeInMillis}")

    // Start of the range: one month back, then moved to the 1st at 00:00:01. Going back a month
    // before setting the day lets Calendar clamp an out-of-range day, for example from the 31st
    // into a 30-day month, and day 1 is then set within that previous month.
    val calStart = Calendar.getInstance()
    calStart.add(Calendar.MONTH, -1)
    calStart[Calendar.HOUR_OF_DAY] = 0
    calStart.clear(Calendar.MINUTE)
    calStart.clear(Calendar.SECOND)
    calStart.clear(Calendar.MILLISECOND)
    calStart.set(Calendar.DAY_OF_MONTH, 1)
    calStart.set(Calendar.SECOND, 1)
    Log.d("fitStart", "${calStart.time}-${calStart.timeInMillis}")

    val dataSource = DataSource.Builder()
        .setAppPackageName("com.google.android.gms")
        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .setType(DataSource.TYPE_DERIVED)
        .setStreamName("estimated_steps")
        .build()

    val readRequest = DataReadRequest.Builder()
        .aggregate(dataSource)
        .bucketByTime(1, TimeUnit.DAYS)
        .setTimeRange(
            calStart.timeInMillis,
            cal.timeInMillis,
            TimeUnit.MILLISECONDS
        )
        .build()

    return Fitness.getHistoryClient(
        activity,
        GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
    ).readData(readRequest).addOnSuccessListener { response ->
        onPreviousMonthStepsRead(activity, response)
    }

}

/**
 * Uses the same flattening, user-input filter and sum as the current-month handler, but the total
 * goes through setStepsValue, and only a FitnessCounterActivity receives it.
 */
private fun onPreviousMonthStepsRead(activity: Activity, response: DataReadResponse) {

    val buckets = response.buckets
    val dataSets = ArrayList<DataSet>()

    for (bu in buckets) {
        val d = bu.dataSets
        dataSets.addAll(d)
    }

    val dataPoints = ArrayList<DataPoint>()
    for (d in dataSets) {
        val dp = d.dataPoints
        dataPoints.addAll(dp)
    }

    val remList = ArrayList<DataPoint>()
    for (dataPoint in dataPoints) {
        val source = dataPoint.originalDataSource.streamName
        if (!source.contains("user_input")) {
            remList.add(dataPoint)
        }
    }

    var sum = 0

    for (dataPoint in remList) {
        val steps: Int = dataPoint.getValue(Field.FIELD_STEPS).asInt()
        sum += steps
    }

    Log.i("BasicHistoryApi", "Total steps of previous month: $sum")

    if (activity is FitnessCounterActivity) {
        activity.setStepsValue(sum)
    }

}

/**
 * Wrapper used by readStepsForRequest that returns the reader's Task unchanged.
 */
private fun fetchCurrentMonthSteps(activity: Activity): Task<DataReadResponse> {
    return readCurrentMonthSteps(activity)
}

private fun fetchPreviousMonthSteps(activity: Activity): Task<DataReadResponse> {
    return readPreviousMonthSteps(activity)
}
