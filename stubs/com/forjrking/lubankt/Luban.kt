// Stand-in for the KLuban image compressor (com.forjrking.lubankt), in Kotlin because its callers use a
// builder DSL with a receiver lambda (compressObserver { onSuccess { } / onSuccess = { } }) that Java cannot
// declare. launch() compresses the image off the main thread: files up to ignoreBy KB are passed on as they
// are, bigger ones are scaled down (longest side at most 1280 px) and written as JPEG (quality 80) to the cache
// folder. The callbacks run on the main thread: onStart, then onSuccess(file) or onError(e, source), then
// onCompletion.
package com.forjrking.lubankt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Luban {
    fun with(context: Context): Builder = Builder(context.applicationContext ?: context)

    private val serial: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val pool: ExecutorService by lazy { Executors.newFixedThreadPool(3) }

    internal fun executor(concurrent: Boolean): ExecutorService = if (concurrent) pool else serial

    class Builder internal constructor(private val context: Context) {
        private var source: String? = null
        private var ignoreKb = 100
        private var concurrent = false
        private val result = CompressResult()

        fun load(path: String?): Builder = apply { source = path }

        fun ignoreBy(kb: Int): Builder = apply { ignoreKb = kb }

        fun concurrent(concurrent: Boolean): Builder = apply { this.concurrent = concurrent }

        fun compressObserver(block: CompressResult.() -> Unit): Builder = apply { result.block() }

        fun launch() {
            val main = Handler(Looper.getMainLooper())
            val path = source
            main.post { result.onStart() }
            executor(concurrent).execute {
                try {
                    if (path.isNullOrEmpty()) throw IOException("no image to compress")
                    val file = compress(File(path))
                    main.post { result.onSuccess(file) }
                } catch (e: Throwable) {
                    main.post { result.onError(e, path) }
                } finally {
                    main.post { result.onCompletion() }
                }
            }
        }

        private fun compress(input: File): File {
            if (!input.isFile) throw IOException("not a file: $input")
            if (input.length() <= ignoreKb * 1024L) return input
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(input.absolutePath, bounds)
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val bitmap = BitmapFactory.decodeFile(input.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IOException("cannot decode image: $input")
            val dir = File(context.cacheDir, "luban_disk_cache").apply { mkdirs() }
            val out = File(dir, "${System.currentTimeMillis()}_${input.nameWithoutExtension}.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            bitmap.recycle()
            return out
        }
    }

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80
}

/** The callbacks of one compression; each can be set as a property or with a block. */
class CompressResult {
    var onStart: () -> Unit = {}
    var onCompletion: () -> Unit = {}
    var onSuccess: (File) -> Unit = {}
    var onError: (Throwable, String?) -> Unit = { _, _ -> }

    fun onStart(block: () -> Unit) { onStart = block }

    fun onCompletion(block: () -> Unit) { onCompletion = block }

    fun onSuccess(block: (File) -> Unit) { onSuccess = block }

    fun onError(block: (Throwable, String?) -> Unit) { onError = block }
}
