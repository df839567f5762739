/*
 * Packs many unrelated helpers into one class. Each constructor stores a kind number and fills
 * payload, extra and helper with the objects that role needs, and each method casts those fields
 * back to the types its constructor stored. The roles cover location lookup, deep link request
 * text, ViewModel lookup and creation, lifecycle event posting, typeface state chains, image
 * request options, a work tag query, a call adapter and constraint widget measuring. No method
 * checks kind, so a method must only be called on a holder built by the matching constructor, or
 * its casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.State
import app.base.StaticHelpers
import app.boot.DefaultFactories
import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.bitmap.ImmutableHardwareBitmapService
import coil.ImageLoader
import app.dialog.AppDialogs
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.layout.constraint.LayoutMeasurer
import androidx.constraintlayout.core.PriorityGoalRow
import layout.constraint.SolverVariable
import retrofit2.Call
import retrofit2.CallAdapter
import layout.constraint.Widget as ConstraintWidget
import layout.constraint.ConstraintWidgetContainer
import layout.constraint.Measure
import layout.constraint.Measurer
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.Options
import coil.size.Scale
import coil.size.Size
import coil.size.Dimension
import app.bitmap.BitmapUtils
import app.bitmap.HardwareBitmapService
import app.bitmap.HardwareBitmaps
import app.bitmap.RequestUtils
import app.bitmap.SystemCallbacks
import app.bitmap.TransformationConfigs
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Shared holder whose [kind] selects the role it plays; [payload], [extra] and [helper]
 * carry the state of that role.
 */
class ObjectHolder private constructor(
    @JvmField var kind: Int,
    @JvmField var payload: Any?,
    @JvmField var extra: Any?,
    @JvmField var helper: Any?
) : WorkTagDao, CallAdapter<Any?, Any> {

    companion object {
        @JvmField
        var sharedInstance: ObjectHolder? = null
    }

    /**
     * Kind 8: payload and extra are both immutable empty lists, and helper is null.
     */
    constructor()
            : this(8, Collections.emptyList<Any>(), Collections.emptyList<Any>(), null)

    /**
     * Kind 0: extra holds the LocationManager read by findLastKnownLocation, and helper starts as
     * a fresh TwilightState.
     */
    constructor(context: Context, locationManager: LocationManager)
            : this(0, context, locationManager, TwilightState())

    fun findLastKnownLocation(provider: String): Location? {
        var l: Location? = null
        // Any exception is only logged and yields null. A disabled provider also yields null and
        // is never queried.
        try {
            val locationManager = extra as LocationManager
            if (locationManager.isProviderEnabled(provider)) {
                l = locationManager.getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return l
    }

    /**
     * Copies data, action and type from the intent into a kind 7 holder, whose toString prints
     * them.
     */
    constructor(intent: Intent) : this(
        intent.data,
        intent.action,
        intent.type
    )

    constructor(uri: Uri?, action: String?, mimeType: String?) : this(7, uri, action, mimeType)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, CreationExtras.Empty)

    /**
     * Kind 6: payload is the store, extra the factory, and helper the default creation extras
     * copied into every create call.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras)
            : this(6, store, factory, defaultCreationExtras)

    /**
     * Uses the owner's own default factory when it offers one, otherwise the factory from
     * DefaultFactories.newInstanceFactory().
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else DefaultFactories.newInstanceFactory(),
        StaticHelpers.defaultCreationExtras(owner)
    )

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory)
            : this(owner.viewModelStore, factory, StaticHelpers.defaultCreationExtras(owner))

    // Returns the ViewModel of the given type under its default key
    fun getViewModel(c: Class<*>): ViewModel {
        // Local and anonymous classes have no canonical name, so no key can be built for them.
        // Example: class a.b.Foo maps to key
        // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo, so repeated calls with one
        // class share one instance.
        val canonicalName = c.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return obtainViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", c)
    }

    // Returns the stored ViewModel for the key, or creates one and replaces the stored one
    @Suppress("UNCHECKED_CAST")
    fun obtainViewModel(key: String, c: Class<*>): ViewModel {
        val vm = (payload as ViewModelStore).a.get(key) as ViewModel?
        if (c.isInstance(vm)) {
            // An existing instance of the class is reused. An OnRequeryFactory gets onRequery on
            // it before it is returned.
            val factory = extra as ViewModelProvider.Factory?
            val requeryFactory = if (factory is ViewModelProvider.OnRequeryFactory) factory else null
            if (requeryFactory != null) {
                requeryFactory.onRequery(vm!!)
            }
            return vm as ViewModel
        } else {
            // A stored value of another class, or no value, leads here. The new extras add the key
            // under VIEW_MODEL_KEY on top of the defaults.
            val extras = MutableCreationExtras(helper as CreationExtras)
            extras.map.put(ViewModelProvider.VIEW_MODEL_KEY, key)
            val modelClass = c as Class<ViewModel>
            // A factory that lacks the two-argument create throws AbstractMethodError there and is
            // then called without the extras.
            val factoryExtras: ViewModel = try {
                (extra as ViewModelProvider.Factory).create(modelClass, extras)
            } catch (e: AbstractMethodError) {
                (extra as ViewModelProvider.Factory).create(modelClass)
            }
            // The new model replaces any entry under the key, and a replaced model is cleared, so
            // a model of a mismatched class is discarded.
            val previousVM = (payload as ViewModelStore).a.put(key, factoryExtras) as ViewModel?
            previousVM?.clear()
            return factoryExtras
        }
    }

    /**
     * Kind 5: payload is a LifecycleRegistry for the provider, extra a Handler on the constructing
     * thread's looper, and helper the last posted DispatchRunnable.
     */
    constructor(provider: LifecycleOwner)
            : this(5, LifecycleRegistry(provider), Handler(), null)

    // Runs the pending dispatch at once, then posts a new one at the front of the queue
    fun postLifecycleObserver(v: Lifecycle.Event) {
        val runnable = helper as DispatchRunnable?
        runnable?.run()
        val observer = DispatchRunnable(payload as LifecycleRegistry, v)
        helper = observer
        val handler = extra as Handler
        handler.postAtFrontOfQueue(observer)
    }

    /**
     * Kind 1: payload is the parent state, extra the enclosing holder, and helper the result
     * captured now. The parent must be a TypefaceResult.Immutable, or the cast throws.
     */
    constructor(parent: TypefaceResult, parentHolder: ObjectHolder?)
            : this(1, parent, parentHolder, (parent as TypefaceResult.Immutable).result)

    /**
     * Kind 10: helper depends on the SDK level. From 28 up, on devices that are not blocked, it is
     * ImmutableHardwareBitmapService(true). On 26 and 27, when not blocked, it is an AppDialogs
     * instance. Otherwise it is ImmutableHardwareBitmapService(false).
     */
    constructor(imageLoader: ImageLoader, systemCallbacks: SystemCallbacks)
            : this(10, imageLoader, systemCallbacks, if (Build.VERSION.SDK_INT >= 26) {
        if (!HardwareBitmaps.deviceBlocked) {
            if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
                ImmutableHardwareBitmapService(true)
            } else {
                AppDialogs()
            }
        } else {
            ImmutableHardwareBitmapService(false)
        }
    } else {
        ImmutableHardwareBitmapService(false)
    })

    // Builds the options for a request, falling back to ARGB_8888 where the requested config can't be used
    fun resolveOptions(request: ImageRequest, size: Size): Options {
        val transformations: List<*> = request.transformations
        val empty = transformations.isEmpty()
        var config: Bitmap.Config = request.bitmapConfig
        // The config is kept only when the transformations are empty or the config is in
        // TransformationConfigs.validConfigs. A hardware config additionally needs the request to
        // allow hardware and the service to allow it on the main thread for this size. Example: a
        // hardware config with allowHardware false falls back to ARGB_8888.
        if (!((empty || config in TransformationConfigs.validConfigs) &&
                    (!BitmapUtils.isHardware(config) || (!BitmapUtils.isHardware(config) || request.allowHardware) &&
                            (helper as HardwareBitmapService).allowHardwareMainThread(size)))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = Dimension.Undefined
        // The request's scale applies only when both dimensions are defined; otherwise FIT is
        // used.
        val scale: Scale = if (width != undefined && size.height != undefined) request.scale else Scale.FIT
        // Example: a single transformation, or an ALPHA_8 config, turns allowRgb565 off even when
        // the request asks for it.
        val allowRgb565 = request.allowRgb565 && transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            RequestUtils.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    // Drops hardware bitmaps the worker thread can't use and disables network reads while offline
    fun applyConfigFallback(n: Options): Options {
        var config: Bitmap.Config = n.config
        var o1: CachePolicy = n.networkCachePolicy
        var updated = false

        // This is checked again against the worker-thread rule, so a config that passed
        // resolveOptions can still fall back to ARGB_8888 here.
        if (BitmapUtils.isHardware(config) && !(helper as HardwareBitmapService).allowHardwareWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            updated = true
        }

        if (n.networkCachePolicy.readEnabled) {
            val c = extra as SystemCallbacks
            var enabled = false
            synchronized(c) {
                c.registerNetworkObserver()
                enabled = c.online
            }
            // Example: being offline with network reads enabled yields a copy whose network policy
            // is DISABLED.
            if (!enabled) {
                o1 = CachePolicy.DISABLED
                updated = true
            }
        }

        // Unchanged options are returned as the same instance, so callers can detect a no-op by
        // identity.
        return if (updated) {
            Options(
                n.context,
                config,
                n.colorSpace,
                n.size,
                n.scale,
                n.allowInexactSize,
                n.allowRgb565,
                n.premultipliedAlpha,
                n.diskCacheKey,
                n.headers,
                n.tags,
                n.parameters,
                n.memoryCachePolicy,
                n.diskCachePolicy,
                o1
            )
        } else {
            n
        }
    }

    /**
     * Kind 9: the insertion adapter and shared statement are built in the body because they need
     * this, which the delegation call cannot pass.
     */
    constructor(
        database: RoomDatabase
    ) : this(
        9,
        database,
        null,
        null
    ) {
        extra = InsertionAdapter(this, database, 6)
        helper = SharedStatement(this, database, 2)
    }

    /**
     * Kind 12: payload is the response type, extra the optional callback executor, and helper the
     * factory that made this adapter.
     */
    constructor(executorType: CallAdapter.Factory, type: Type, executor: Executor?)
            : this(12, type, executor, executorType)

    override fun adapt(call: Call<Any?>): Any {
        val executor = this.extra as Executor?
        return if (executor != null) {
            ExecutorCallbackCall(executor, call)
        } else {
            call
        }
    }

    override fun responseType(): Type {
        return payload as Type
    }

    /**
     * Kind 4: payload is a reusable widget list, extra one Measure shared by every measureWidget
     * call, and helper the container that layoutContainer lays out.
     */
    constructor(container: ConstraintWidgetContainer)
            : this(4, ArrayList<Any?>(), Measure(), container)

    // Measures one widget through the measurer and copies the result back onto it
    fun measureWidget(measureStrategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        // The shared Measure is overwritten on each call, so calls must not overlap.
        val measure = extra as Measure
        val behaviors = widget.listDimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        (extra as Measure).verticalDimension = widget.getHeight()
        val current = extra as Measure
        current.measuredNeedsSolverPass = false
        current.measureStrategy = measureStrategy
        val horizontalMatchConstraint = current.horizontalBehavior == 3
        val verticalMatchConstraint = current.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0f
        val resolvedDefaults = widget.resolvedMatchConstraintDefault
        // A side with behavior 3, a positive dimension ratio and resolved default 4 is passed to
        // the measurer as behavior 1. The widget's own behaviors are left unchanged.
        if (horizontalUseRatio && resolvedDefaults[0] == 4) {
            current.horizontalBehavior = 1
        }
        if (verticalUseRatio && resolvedDefaults[1] == 4) {
            current.verticalBehavior = 1
        }
        (measurer as LayoutMeasurer).measure(widget, current)
        widget.setWidth((extra as Measure).measuredWidth)
        widget.setHeight((extra as Measure).measuredHeight)
        val result = extra as Measure
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        // This overrides the flag copied from the measurer: the widget has a baseline only when
        // the distance is positive, so a distance of 0 gives false.
        widget.hasBaseline = widget.baselineDistance > 0
        // Resetting the strategy leaves the shared Measure at 0 for the next call. The return
        // value tells the caller whether the measurer asked for a solver pass.
        result.measureStrategy = 0
        return result.measuredNeedsSolverPass
    }

    // Sizes the container with its minimum size lifted, restores the minimums and runs a layout pass
    fun layoutContainer(f: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val w = f.minWidth
        val h = f.minHeight
        val reset = 0
        // The minimums are 0 while the new width and height are set, then restored with negatives
        // clamped to 0. Example: a saved minWidth of -5 comes back as 0.
        f.minWidth = reset
        f.minHeight = reset
        f.setWidth(width)
        f.setHeight(height)
        f.minWidth = if (w < 0) reset else w
        f.minHeight = if (h < 0) reset else h

        // The layout pass runs on the container given at construction, not on f.
        val layout = helper as ConstraintWidgetContainer
        layout.pass = pass
        layout.layout()
    }

    constructor(parent: PriorityGoalRow, child: PriorityGoalRow)
            : this(3, null, child, parent)

    @Suppress("UNCHECKED_CAST")
    fun collectBarrierWidgets(f: ConstraintWidgetContainer) {
        (payload as ArrayList<*>).clear()
        // The list is rebuilt from scratch on each call. Afterwards it holds every child with
        // behavior 3 on either side.
        val size = f.children.size
        for (i in 0 until size) {
            val widget = f.children[i] as ConstraintWidget
            val behaviors = widget.listDimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                (payload as ArrayList<ConstraintWidget>).add(widget)
            }
        }
        f.dependencyGraph.needBuildGraph = true
    }

    fun getWorkTags(workSpecId: String?): ArrayList<String?> {
        val acquire = RoomSQLiteQuery.acquire(
            1,
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        )
        // A null id is bound as SQL NULL. NULL never matches under =, so the result is then empty.
        if (workSpecId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        (payload as RoomDatabase).assertNotSuspendingTransaction()
        val query: Cursor = StaticHelpers.queryDatabase(payload as RoomDatabase, acquire)
        // The cursor and query are released in finally even if reading fails. NULL tags come back
        // as null entries, and DISTINCT keeps each tag once.
        try {
            val result = ArrayList<String?>(query.getCount())
            while (query.moveToNext()) {
                result.add(if (query.isNull(0)) null else query.getString(0))
            }
            return result
        } finally {
            query.close()
            acquire.release()
        }
    }

    // True once the state moved away from the value captured at creation, here or further up the chain
    fun hasActiveChildren(): Boolean {
        // The comparison is by identity: the holder is inactive only while its state still holds
        // the exact object captured at creation and no ancestor is active. Example: in a chain of
        // two holders whose states are both unchanged, this returns false; a change in either one
        // makes it return true.
        if ((payload as State<*>).value === helper) {
            val parent = extra as ObjectHolder?
            if (parent == null || !parent.hasActiveChildren()) {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 3 prints the first 9 goal strengths of payload as a SolverVariable, then the
            // variable itself. The kind 3 constructor leaves payload null, so the output is "[ ]
            // null" until payload is set.
            3 -> {
                var result = "[ "
                var not: Boolean
                if ((payload as SolverVariable?) == null) {
                    not = false
                } else {
                    not = true
                }
                if (not) {
                    var i = 0
                    while (i < 9) {
                        result = StringBuilder(result).append((payload as SolverVariable).goalStrengthVector[i]).append(" ").toString()
                        i += 1
                    }
                }
                result += "] " + (payload as SolverVariable?)
                result
            }
            // Null parts are left out. Example: an intent with only the action
            // android.intent.action.VIEW prints NavDeepLinkRequest{
            // action=android.intent.action.VIEW }.
            7 -> {
                val sb: StringBuilder = StringBuilder("NavDeepLinkRequest{")
                if ((payload as Uri?) != null) {
                    sb.append(" uri=")
                    sb.append(java.lang.String.valueOf(payload as Uri?))
                }
                if ((extra as String?) != null) {
                    sb.append(" action=")
                    sb.append(extra as String)
                }
                if ((helper as String?) != null) {
                    sb.append(" mimetype=")
                    sb.append(helper as String)
                }
                val msg: String = sb.append(" }").toString()
                msg
            }
            else -> super.toString()
        }
    }
}
