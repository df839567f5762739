package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope

/** The lifecycle-livedata builders, under the name the callers use. */
object LiveDataBuilders {
    /** androidx.lifecycle.liveData { }: runs [block] while the LiveData is observed. */
    fun <T> liveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = androidx.lifecycle.liveData(block = block)
}
