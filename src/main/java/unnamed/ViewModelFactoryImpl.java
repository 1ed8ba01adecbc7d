/*
 * Creates view models from a map of class to provider, first by exact class, then by the first
 * registered class that is a subtype of the one requested.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactoryImpl implements android.arch.lifecycle.ViewModelProvider.Factory
{
    private final Map<Class<? extends android.arch.lifecycle.ViewModel>,
        Provider<android.arch.lifecycle.ViewModel>> creators;

    public ViewModelFactoryImpl(Map<Class<? extends android.arch.lifecycle.ViewModel>, Provider<android.arch.lifecycle.ViewModel>> creators)
    {
        this.creators = creators;
    }

    @Override
    public <T extends android.arch.lifecycle.ViewModel> T create(Class<T> modelClass)
    {
        Provider<? extends android.arch.lifecycle.ViewModel> creator = creators.get(modelClass);
        if (creator == null)
        { // If the model wasn't found, it might be a subclass of one
            // of the existing models
            for (Map.Entry<Class<? extends android.arch.lifecycle.ViewModel>,
                Provider<android.arch.lifecycle.ViewModel>> entry : creators.entrySet())
            {
                // True when the entry's class is modelClass or a subtype of it; with several
                // matches the map's iteration order decides.
                if (modelClass.isAssignableFrom(entry.getKey()))
                {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null)
        { // No model found
            // Reached for a class with no exact or subtype entry.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try
        {
            // Unchecked cast; any exception from the provider is rethrown wrapped in
            // RuntimeException.
            return (T) creator.get();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
