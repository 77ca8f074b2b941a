// Stand-in for the image library's entry, written from the app's calls; not the library itself.
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.d.h;
import com.bumptech.glide.module.a_2;

import java.util.Map;
import java.util.WeakHashMap;

public final class e_2 {
    /** Builds the request manager of a fragment. */
    public interface ManagerFactory {
        m build(e_2 glide, h treeNode, com.bumptech.glide.d.m requestTracker, Context context);
    }

    private static e_2 instance;

    final k registry = new k();
    private final ManagerFactory factory;
    private final Map<Fragment, m> managers = new WeakHashMap<>();

    private e_2(ManagerFactory factory) {
        this.factory = factory;
    }

    /** Sets the loader up: the module registers its loaders, the factory builds managers. */
    public static void init(Context context, a_2 module, ManagerFactory factory) {
        instance = new e_2(factory);
        module.a(context.getApplicationContext(), instance, instance.registry);
    }

    public static m a(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("The fragment is not attached yet");
        }
        m manager = instance.managers.get(fragment);
        if (manager == null) {
            manager = instance.factory.build(instance, new h(), new com.bumptech.glide.d.m(), fragment.getActivity());
            instance.managers.put(fragment, manager);
        }
        return manager;
    }
}
