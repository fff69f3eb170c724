package com.huawei.hms.audioeditor.ui.common.nav;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shows the editor's menu and panel fragments in one container of the host's child fragment manager. The
 * navigator keeps its own stack of (class, arguments); going back recreates the fragment below.
 */
@Navigator.Name("fragment")
public class PanelNavigator extends Navigator<PanelNavigator.Destination> {
    private static final String TAG = "PanelNavigator";
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Deque<Object[]> stack = new ArrayDeque<>();

    public PanelNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @NonNull
    @Override
    public Destination createDestination() {
        return new Destination(this);
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras extras) {
        if (!show(destination.getClassName(), args)) {
            return null;
        }
        stack.push(new Object[]{destination.getClassName(), args});
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (stack.size() <= 1) {
            return false;
        }
        stack.pop();
        Object[] top = stack.peek();
        show((String) top[0], (Bundle) top[1]);
        return true;
    }

    private boolean show(String className, Bundle args) {
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        Fragment fragment;
        try {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), className);
        } catch (Exception e) {
            // a panel whose class is not in the app yet
            SmartLog.e(TAG, "no panel " + className + ": " + e);
            return false;
        }
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, fragment)
                .setPrimaryNavigationFragment(fragment)
                .commitNow();
        return true;
    }

    /** A destination naming its fragment class. */
    public static class Destination extends NavDestination {
        private String className;

        public Destination(@NonNull Navigator<? extends Destination> navigator) {
            super(navigator);
        }

        public Destination setClassName(String className) {
            this.className = className;
            return this;
        }

        public String getClassName() {
            return className;
        }
    }
}
