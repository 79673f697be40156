/*
 * Models one record both as a local database row and as API JSON. Fields with @Column are stored,
 * and fields with @SerializedName take their JSON keys. Coordinates and the AR marker exist twice:
 * once as a parsed object and once as a JSON string column, and deserializeCoordinates and
 * deserializeArMarker rebuild the objects from those strings with a Gson supplied by the caller.
 * Before each insert or update, onPrePersist flattens the API tags into two space-separated text
 * columns. getCacheFile and getLinkedTags derive a per-id image path and the linked tag list.
 */
package com.briterio.pois.model.database.entity;

import android.content.Context;
import android.text.TextUtils;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.ManyToOne;
import co.selrania.android.orm.annotation.OneToMany;
import co.selrania.android.orm.annotation.PrePersist;
import co.selrania.android.orm.annotation.PreUpdate;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.annotation.Version;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.LazyEntity;
import co.selrania.android.orm.type.ISO8601Date;
import co.selrania.android.orm.type.ImageSet;

import com.briterio.edition.model.database.entity.ApiTag;
import com.briterio.edition.model.database.entity.Tags;
import com.briterio.pois.model.database.repository.PoiRepository;
import com.briterio.pois.model.pojo.ArMarker;
import com.briterio.tags.entity.EntityTagLink;
import com.briterio.tags.entity.Tag;
import com.briterio.tags.entity.TagKt;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Vector;

@Entity(repositoryClass = PoiRepository.class)
public class Poi implements BaseEntity {

    private static final String TAG_SPLITTER = ";-;";

    @Override
    public String getId() { return String.valueOf(id); }

    @Column
    @PrimaryKey
    public int id;

    @Column
    public boolean is_partner = false;

    @Column
    public boolean published = false;

    @ManyToOne(mappedBy = "category_id")
    public transient LazyEntity<Category> category;

    @Column
    public String category_id;

    @Column
    public String name;

    @Column
    public String body;

    @SerializedName("tags")
    public Tags apiTags = null;

    public String deleted_at;

    public String modified_at = "";

    @Column
    @SerializedName("stage_id")
    public String stageId = null;

    @OneToMany(mappedBy = "poi_id")
    public List<EntityTagLink> tagLinks;

    @Column
    public String filterableTags;

    @Column
    public String searchableTags;

    public boolean selected = false;

    @Column(name = "marker_image")
    public ImageSet map_marker_image;

    @Column(name = "list_background_image")
    public ImageSet list_background_image;

    @Column(name = "overlay_image")
    public ImageSet map_overlay_image;

    @Column(name = "list_image")
    public ImageSet list_icon_image;

    @Column
    public int priority;

    @Column(name = "floorId")
    public int floor_id;

    @Column
    public String map_id;

    @Column
    public String near;

    @Column
    public String serializedCoordinates;

    @Column
    public String serializedArMarker;

    @SerializedName(value = "coordinates")
    public List<LatLng> coordinatesList;

    @SerializedName(value = "ar_marker")
    public ArMarker arMarker;

    @Column(version = @Version(defaultValue = "1"))
    public boolean show_in_search = true;

    @Column
    public ISO8601Date start_date;

    @Column
    public ISO8601Date end_date;

    @SerializedName("capacity")
    @Column
    public ApiTag capacity;

    public void deserializeCoordinates(Gson gson) {
        // Null, empty and the literal "[]" all give an empty Vector without calling Gson. Any
        // other text must parse as a JSON array of LatLng, or Gson throws.
        if (TextUtils.isEmpty(serializedCoordinates)) {
            coordinatesList = new Vector<>();
        } else if (TextUtils.equals("[]", serializedCoordinates)) {
            coordinatesList = new Vector<>();
        } else {
            coordinatesList = gson.fromJson(serializedCoordinates, new TypeToken<List<LatLng>>() {}.getType());
        }
    }

    public void deserializeArMarker(Gson gson) {
        if (TextUtils.isEmpty(serializedArMarker)) {
            // Empty or null text leaves arMarker as it was rather than clearing it.
            return;
        }

        arMarker = gson.fromJson(serializedArMarker, ArMarker.class);
    }

    @PrePersist
    @PreUpdate
    public void onPrePersist() {
        // A null apiTags leaves both tag columns untouched. A non-null list, even an empty one,
        // first resets both columns to empty strings, so stale tags are not kept.
        if (apiTags != null) {
            searchableTags = "";
            filterableTags = "";

            if (!apiTags.isEmpty()) {
                // searchableTags gets the name of each tag with filter set, and filterableTags
                // gets the slug of every tag, each with a leading space. For example, Food/food
                // with filter and Shop/shop without give " Food" and " food shop".
                for (ApiTag tag : apiTags) {
                    if (tag.filter) {
                        searchableTags += " " + tag.name;
                    }

                    filterableTags += " " + tag.slug;
                }
            }
        }
    }

    public File getCacheFile(Context context, String suffix) {
        try {
            // For id 42 and suffix "marker" this names <external cache dir>/42.marker.png; the
            // file is only named, not created. getExternalCacheDir can return null, in which case
            // the exception is swallowed and null is returned.
            return new File(context.getApplicationContext().getExternalCacheDir().getPath() + File.separator + id + "." + suffix + ".png");
        } catch (Exception e) {}

        return null;
    }

    public List<Tag> getLinkedTags() {
        return TagKt.asTagList(tagLinks);
    }
}
