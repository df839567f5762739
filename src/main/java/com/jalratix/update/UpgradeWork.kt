/*
 * Downloads an update package in a WorkManager coroutine worker, resuming from a partial temp file
 * kept next to the destination path. The worker sends a Range request from the temp file's length,
 * appends the body, and posts progress to UpdateManager.listener on the main thread. When the
 * stream ends it renames the temp file into place. The companion's cancelRequested flag is shared
 * with whatever stops the download: it is cleared at the start of each run and polled after every
 * read. Outcomes are reported as numeric states through notifyProgress, with 9 for every failure.
 */
package com.jalratix.update

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.home.Providers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean
import app.update.UpdateManager
import app.navigation.AppHelperAction
import okhttp3.Request
import okhttp3.Response
import app.update.ProgressNotifier
import app.update.UpgradeCheckTask

internal class UpgradeWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context.applicationContext, workerParams) {
    
    private val httpClient by lazy(Providers.okHttpBuilderSupplier)
    private val preferences by lazy { AppHelperAction(context, 8).invoke() as SharedPreferences }
    private val mainHandler by lazy(Providers.mainHandlerSupplier)
    
    override suspend fun doWork(): Result {
        val fileUrl = inputData.keyValueMap["apk_url"] as? String
        if (fileUrl.isNullOrEmpty()) {
            notifyProgress(0, 0, 9)
            return Result.failure()
        }
        // Cleared first so a cancel left over from an earlier run does not stop this one.
        cancelRequested.set(false)
        var fileOut: RandomAccessFile? = null
        var response: Response? = null
        try {
            val destFileName = inputData.keyValueMap["save_apk_dir"] as? String ?: ""
            val tempFile = File("$destFileName.temp")
            fileOut = RandomAccessFile(tempFile, "rw")
            val key = destFileName
            // The number stored under the destination path is the total that the loop below
            // writes, read back here before the new request.
            val tempFilePosition = preferences.getLong(key, 0L)
            // Run here, so that its report is posted ahead of any later one, a quick failure's too.
            UpgradeCheckTask(tempFilePosition, this, tempFile).run()
            // Resume from the bytes already in the temp file
            val request = Request.Builder()
                .url(fileUrl)
                .header("range", "bytes=${tempFile.length()}-")
                .build()
            val requestCall = httpClient.build().newCall(request)
            Log.d("UpgradeWork", "request start : ${System.currentTimeMillis()}")
            response = requestCall.execute()
            // An error status fails with state 9. A reply other than 206 carries the whole file, so
            // the temp file starts again from 0.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // After truncation tempFile.length() below reads 0, so both the seek and the progress
            // base start at the front.
            if (response.code != 206) fileOut.setLength(0)
            var progress = 0
            response.body?.let {
                val length = tempFile.length()
                fileOut.seek(length)
                // The total adds the bytes still to come to those already on disk. For example,
                // 400 bytes kept plus a 600-byte body give 1000, so progress starts at 40.
                val totalBytes = it.contentLength() + length
                // An unknown length (-1) gives no total to finish against, so it fails with state 9.
                if (it.contentLength() < 0) throw IOException("unknown content length")
                val input = it.byteStream()
                val buf = ByteArray(1024)
                var readCount = input.read(buf)
                // 网络流长度大于0
                if (totalBytes > 0) {
                    val edit = preferences.edit()
                    edit.putLong(key, totalBytes)
                    edit.commit()
                    progress = 100L.times(length).div(totalBytes).toInt()
                    while (readCount != -1) {
                        fileOut.write(buf, 0, readCount)
                        val curProgress = 100L.times(tempFile.length()).div(totalBytes).toInt()
                        // A report goes out only once progress moves by more than two points, for
                        // example from 40 to 43, which keeps main-thread posts few.
                        if (curProgress - progress > 2) {
                            Log.d("UpgradeWork", "request download progress : $curProgress")
                            progress = curProgress
                            notifyProgress(tempFile.length(), totalBytes, 7)
                        }
                        readCount = input.read(buf)
                        // On cancel the call is stopped and the temp file keeps its bytes, so a
                        // later run resumes from them.
                        if (cancelRequested.get()) {
                            requestCall.cancel()
                            notifyProgress(tempFile.length(), totalBytes, 10)
                            return Result.failure()
                        }
                    }
                }
                Log.d("UpgradeWork", "request result success")
                fileOut.close()
                tempFile.renameTo(File(destFileName))
                notifyProgress(totalBytes, totalBytes, 8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            notifyProgress(0, 0, 9)
            return Result.failure()
        } finally {
            // Runs on every exit, including the cancel and failure returns.
            fileOut?.close()
            response?.close()
        }
        return Result.success()
    }
    
    /**
     * Posts only when a listener is set at call time; otherwise the report is dropped.
     */
    fun notifyProgress(progress: Long, total: Long, state: Int) {
        UpdateManager.listener?.let { mainHandler.post(ProgressNotifier(it, state, progress, total)) }
    }
    
    companion object {
        @JvmField
        val cancelRequested = AtomicBoolean()
    }
    
}
