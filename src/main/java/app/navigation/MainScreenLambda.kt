/*
 * Collects one-argument callbacks used by the main screen, each reading its two captured values
 * according to kind. They cover lifecycle and back-stack effects, SQL execution or queries,
 * building home module grid items, handling an account response, and cleaning up after an error.
 * The captured dataSource and context have no fixed types; each kind casts them to what it needs,
 * so a mismatched pair fails with a ClassCastException when invoked.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.android.HandlerDispatcher
import app.animation.SpanLambdas
import app.animation.ValueLambda
import app.base.AppUiUtils
import app.db.SqlDatabase
import app.effects.DisposableResult
import app.grid.GridInterval
import app.grid.GridItemLambda
import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlinx.coroutines.sync.Mutex
import app.grid.intervals
import app.items.ModuleItemLambda
import app.lambdas.ComposeContent
import app.migration.MigrationStep
import app.scopes.ScopeDisposable
import app.sync.release
import androidx.navigation.compose.ComposeNavigator
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.repository.network.resp.HomeModule
import com.cyrotor.salehousepms.ui.MainActivity
import kotlin.jvm.internal.Lambda

class MainScreenLambda(
    val dataSource: Any?,
    val kind: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 1 also goes through createEffect, where every kind but 0 takes the back-stack
            // branch.
            0 -> return createEffect(p1 as DisposableEffectScope)
            1 -> return createEffect(p1 as DisposableEffectScope)
            2 -> return runInTransaction(p1 as SqlDatabase)
            3 -> return runInTransaction(p1 as SqlDatabase)
            4 -> {
                buildContent(p1 as LazyGridScope)
                return Unit
            }
            5 -> {
                onResult(p1)
                return Unit
            }
            6 -> {
                onError(p1 as Throwable?)
                return Unit
            }
            else -> {
                onError(p1 as Throwable?)
                return Unit
            }
        }
    }

    fun createEffect(scope: DisposableEffectScope): DisposableEffectResult {
        if (kind == 0) {
            val navController = dataSource as NavHostController
            val owner = context as LifecycleOwner

            // The observer moves only when the owner changes: it is removed from the previous
            // owner, if any, and added to the new one, so repeated calls with the same owner
            // change nothing.
            if (owner != navController.lifecycleOwner) {
                val previousOwner = navController.lifecycleOwner
                val lifecycleObserver = navController.lifecycleObserver

                previousOwner?.lifecycle?.removeObserver(lifecycleObserver)
                navController.lifecycleOwner = owner
                owner.lifecycle.addObserver(lifecycleObserver)
            }

            return DisposableResult(2)
        }

        // For other kinds the result captures the visible entries and the compose navigator.
        val visibleEntries = dataSource as State<List<NavBackStackEntry>>
        val navigator = context as ComposeNavigator
        return ScopeDisposable(visibleEntries, 8, navigator)
    }

    fun runInTransaction(db: SqlDatabase): Any? {
        // Kind 2 runs dataSource as SQL with context as its bind arguments and returns null; kind
        // 3 runs dataSource as a query and returns its result.
        if (kind == 2) {
            val sql = dataSource as String
            val args = context as Array<Any?>

            db.execSql(sql, args)
            return null
        } else {
            return db.query(dataSource as MigrationStep)
        }
    }

    private fun buildContent(scope: LazyGridScope) {
        val modules = (dataSource as State<Iterable<HomeModule>>).value
        val owner = context as Context

        // Each module adds one interval of size 1 with the default span and a fixed content type,
        // so the grid gets one item per module in iteration order; an empty list adds nothing.
        for (module in modules) {
            val itemContent = ComposeContent(538094065, ModuleItemLambda(module, 4, owner), true)
            val gridScope = scope as LazyGridScope
            val span = SpanLambdas.defaultSpan
            val contentType = ValueLambda(2, null)
            val itemLambda = GridItemLambda(0, itemContent)
            val item = ComposeContent(-34608120, itemLambda, true)
            gridScope.intervals.addInterval(1, GridInterval(null, span, contentType, item))
        }
    }

    private fun onResult(p1: Any?) {
        val response = p1 as CommonResp<*>
        // Code 0 shows a fixed success message, sets the captured state to false and starts
        // MainActivity; any other code shows the response's own message instead.
        if (response.code == 0) {
            AppUiUtils.showMessage("账号注销成功")
            (dataSource as MutableState<Boolean>).value = false
            val owner = context as Context
            owner.startActivity(Intent(owner, MainActivity::class.java))
        } else {
            AppUiUtils.showMessage(response.message)
        }
    }

    fun onError(error: Throwable?) {
        // Kind 6 cancels the captured Runnable on the handler; every other kind reaching here
        // releases the mutex with context as the owner. The error itself is not read.
        if (kind == 6) {
            (dataSource as HandlerDispatcher).handler.removeCallbacks(context as Runnable)
        } else {
            (dataSource as Mutex).release(context)
        }
    }
}
