/*
 * Groups one Category with the observable collection of its Pois, so a grouped adapter can treat
 * the category as a section header over those items.
 */
package com.briterio.explore.view;

import co.selrania.android.collections.bindable.adapters.grouped.Group;
import co.selrania.android.collections.collections.observable.IObservableCollection;

import com.briterio.pois.model.database.entity.Category;
import com.briterio.pois.model.database.entity.Poi;

public class CategorySection extends Group<Category, IObservableCollection<Poi>>
{
    public CategorySection(Category entity, IObservableCollection<Poi> collection)
    {
        super(entity, collection);
    }
}
