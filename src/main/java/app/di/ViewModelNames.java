/*
 * Component that records the application and activity components and reports the fully qualified
 * class names of the four view models that can be created through this graph.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.cyrotor.salehousepms.ui.web.WebEvents;

import dagger.hilt.internal.GeneratedComponent;
import app.lifecycle.ActivityEntryPoint;
import app.lifecycle.ViewModelInstaller;
import app.login.LoginNavigator;
import app.login.Navigator;
import app.ui.main.MainNavigator;

public final class ViewModelNames
        implements MainNavigator,
        LoginNavigator,
        Navigator,
        WebEvents,
        ActivityEntryPoint,
        ViewModelInstaller,
        GeneratedComponent {

    public final ApplicationComponent component;
    public final ActivityComponent activityComponent;

    public ViewModelNames(ApplicationComponent component, ActivityComponent activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    /**
     * Class names of the view models that can be created here.
     */
    public final Set<String> viewModelClassNames() {
        // The capacity of 4 matches the entries added. With four names the result always comes
        // from the unmodifiable HashSet branch, whose iteration order need not follow insertion
        // order.
        List<String> list = new ArrayList<>(4);
        list.add("com.cyrotor.salehousepms.ui.city.CityViewModel");
        list.add("com.cyrotor.salehousepms.ui.login.LoginViewModel");
        list.add("com.cyrotor.salehousepms.ui.MainViewModel");
        list.add("com.cyrotor.salehousepms.ui.mine.MineViewModel");
        // The empty and singleton branches return lighter immutable sets, and every branch yields
        // a set that callers cannot modify.
        return list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0))
                : Collections.unmodifiableSet(new HashSet<>(list));
    }
}
