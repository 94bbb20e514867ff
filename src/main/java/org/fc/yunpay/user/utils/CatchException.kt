/*
 * Installs a process-wide uncaught exception handler that appends each crash's timestamp and stack
 * trace to crash-log.txt under external storage, then passes the exception on to the handler that
 * was installed before. init saves that earlier handler in the companion before registering a new
 * instance, and uncaughtException writes first, then delegates to it.
 */
package org.fc.yunpay.user.utils

import android.os.Environment
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class CatchException : Thread.UncaughtExceptionHandler{

    /**
     * Resolved once, when the handler is constructed in init.
     */
    var rootdir:String = Environment.getExternalStorageDirectory().absolutePath;
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // The file write runs on its own thread and is awaited (at most 2 seconds) before the
        // handoff to the previous handler below. A failed write is ignored.
        val writer = Thread(Runnable  {
            try {
                this.writeSdCard(e)
            } catch (ignored: Throwable) {
            }
        })
        writer.start()
        writer.join(2000)
        e?.printStackTrace();
        default?.uncaughtException(t,e);
    }

    companion object {
        /**
         * Stays null if init never ran or no handler existed before, in which case the handoff is
         * skipped.
         */
        var default:Thread.UncaughtExceptionHandler? = null;
        fun init(){
            // Read before the replacement below, otherwise the handler would delegate to itself.
            default = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CatchException())
        }
    }


    private fun writeSdCard(e: Throwable?) {
        val file = File(rootdir + "/crash-log.txt")
        if (!file.exists()) {
            file.createNewFile()
        }
        // Append mode keeps earlier crash entries in the file.
        val fileWriter = FileWriter(file, true)
        val printWriter = PrintWriter(fileWriter)
        printWriter.print(XcTimeUtils.get_yMd_hms(System.currentTimeMillis().toString()) + "  \r\n")
        printWriter.println()
        e?.printStackTrace(printWriter)
        printWriter.println()
        printWriter.println()
        printWriter.println()
        printWriter.println()
        printWriter.close()
        fileWriter.close()

    }



}
