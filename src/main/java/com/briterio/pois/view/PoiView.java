/*
 * Contract for POI views: each is bound to a Poi and is also given that POI's Category.
 */
package com.briterio.pois.view;

import co.selrania.android.collections.bindable.view.IBindableView;

import com.briterio.pois.model.database.entity.Category;
import com.briterio.pois.model.database.entity.Poi;

/**
 * Generic interface used by POI views
 */
public interface PoiView extends IBindableView<Poi> {
    void setCategory(Category category);
}
