/*
 * A stored content page record, tied to its repository and to JSON field names. Before each insert
 * or update, onPrePersist flattens the API tag list into two space-separated string columns that
 * search and filtering can query. getType maps the stored page_type string onto the PageType enum,
 * falling back to News.
 */
package com.briterio.practical.model.entity;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.OneToMany;
import co.selrania.android.orm.annotation.PrePersist;
import co.selrania.android.orm.annotation.PreUpdate;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.annotation.Version;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.type.ImageSet;

import com.briterio.edition.model.database.entity.ApiTag;
import com.briterio.edition.model.database.entity.ItemLink;
import com.briterio.edition.model.database.entity.Tags;
import com.briterio.practical.model.repository.PracticalRepository;
import com.briterio.tags.entity.EntityTagLink;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(repositoryClass = PracticalRepository.class)
public class Practical implements BaseEntity {

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_COLLECTION = "collection";

    /**
     * Marks a record with no parent; parent_id starts at this value, so a record that is never
     * given a parent keeps -1.
     */
    public static final int ORPHAN = -1;


    /**
     * The ORM key is an int, so the BaseEntity string id is its decimal form; for example, 42
     * becomes "42".
     */
    @Override
    public String getId() {
        return String.valueOf(id);
    }



    /** Entity properties */
    @Column @PrimaryKey public int id;

    public String modified_at = "";
    public String deleted_at;

    @Column public int priority;

    @Column public int parent_id = ORPHAN;

    @Column public String title;
    @Column public String date;
    @Column public String author;
    @Column public String body;

    @OneToMany(mappedBy = "practical_id") public List<EntityTagLink> tagLinks;
    @Column public boolean is_default_info = false;
    @Column public ItemLink link;
    public boolean published = true;

    @Column(version = @Version(defaultValue = "1"))
    public boolean show_in_search = true;

    // For search
    @Column public String searchableTags;
    @Column public String filterableTags;

    @Column @SerializedName("page_type") public String pageType;
    @SerializedName("tags") public Tags apiTags = null;
    @Column public ImageSet image;


    public Practical() { }

    /**
     * The comparison is case-sensitive against the TYPE_ constants; null, "news" and any unknown
     * value all yield News.
     */
    public PageType getType() {
        if(TYPE_LINK.equals(pageType))
            return PageType.Link;

        else if(TYPE_COLLECTION.equals(pageType))
            return PageType.Collection;

        else if(TYPE_ARTICLE.equals(pageType))
            return PageType.Article;

        return PageType.News;
    }

    @PrePersist
    @PreUpdate
    public void onPrePersist() {

        // Without API tags the stored search columns are left unchanged, so an entity loaded from
        // the database and saved again keeps its tag strings.
        if(apiTags == null)
            return;

        // Both strings are reset before appending, so an update rebuilds them instead of growing
        // them.
        searchableTags = "";
        filterableTags = "";

        if (!apiTags.isEmpty()) {
            // Each tag adds a leading space plus its value: tags Fire/fire (filter on) and
            // Water/water (filter off) give searchableTags " Fire" and filterableTags " fire
            // water".
            for (ApiTag tag : apiTags) {
                if (tag.filter) {
                    searchableTags += " " + tag.name;
                }

                filterableTags += " " + tag.slug;
            }
        }
    }

    public enum PageType {
        Link, Collection, Article, News
    }
}
