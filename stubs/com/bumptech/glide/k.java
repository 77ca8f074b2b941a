// Stand-in for the image library's registry, written from the app's calls; not the library itself.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class k {
    /** Turns a model into a resource. */
    public interface ModelLoader<Model, Resource> {
        Resource load(Model model) throws Exception;
    }

    /** Builds the loader for one model and resource class pair. */
    public interface ModelLoaderFactory<Model, Resource> {
        ModelLoader<Model, Resource> build();
    }

    private static final class Entry {
        final Class<?> model;
        final Class<?> resource;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> model, Class<?> resource, ModelLoaderFactory<?, ?> factory) {
            this.model = model;
            this.resource = resource;
            this.factory = factory;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public <Model, Resource> void b(Class<Model> model, Class<Resource> resource, ModelLoaderFactory<Model, Resource> factory) {
        entries.add(new Entry(model, resource, factory));
    }

    @SuppressWarnings("unchecked")
    Object load(Object model, Class<?> resource) throws Exception {
        for (Entry entry : entries) {
            if (entry.model.isInstance(model) && entry.resource == resource) {
                return ((ModelLoaderFactory<Object, ?>) entry.factory).build().load(model);
            }
        }
        throw new IllegalStateException("No loader for " + model + " to " + resource.getSimpleName());
    }
}
