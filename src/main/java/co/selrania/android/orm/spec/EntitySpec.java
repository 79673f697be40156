/*
 * Builds an entity's mapping description by reflection: its name, repository class, lifecycle
 * callback methods, ordered column specs, primary key column and relation specs. fromEntityClass
 * reads @Entity and the callback methods first. It then climbs the superclass chain collecting
 * @Column fields, and finally applies the class's own fields, which replace inherited columns of
 * the same name. Column order follows the first time each field name was seen, so inherited
 * columns come before the class's own new ones.
 */
package co.selrania.android.orm.spec;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.ManyToOne;
import co.selrania.android.orm.annotation.OneToMany;
import co.selrania.android.orm.annotation.PostLoad;
import co.selrania.android.orm.annotation.PrePersist;
import co.selrania.android.orm.annotation.PreUpdate;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class EntitySpec
{
    public String name;

    /** The columns. */
    public List<ColumnSpec> columns;

    /** The one to many relations. */
    public List<OneToManySpec> oneToMany;

    public List<ManyToOneSpec> manyToOne;

    /** The primary key column. */
    public ColumnSpec primaryKey = null;

    /** The class of the repository. */
    public Class<? extends BaseRepository<?>> repositoryClass;

    /**
     * The methods with the {@link PrePersist @PrePersist} annotation. Generally, one or none,
     * but we support multiple.
     */
    public List<Method> prePersists = null;

    /**
     * The methods with the {@link PreUpdate @PreUpdate} annotation. Generally, one or none,
     * but we support multiple.
     */
    public List<Method> preUpdates = null;

    /**
     * The methods with the {@link PostLoad @PostLoad} annotation. Generally, one or none,
     * but we support multiple.
     */
    public List<Method> postLoads = null;


    public static EntitySpec fromEntityClass(Class<? extends BaseEntity> baseClass) throws Exception
    {
        EntitySpec spec = new EntitySpec();

        // Get the declared entity annotation.
        for (Annotation annotation : baseClass.getAnnotations())
        {
            if (annotation instanceof Entity)
            {
                Entity entityAnnotation = (Entity) annotation;
                spec.name = entityAnnotation.name();

                if ("".equals(spec.name))
                {
                    spec.name = baseClass.getSimpleName();
                }

                spec.repositoryClass = entityAnnotation.repositoryClass();
            }
        }

        // Reached only without an @Entity annotation, and then the name is lowercased, e.g.
        // UserProfile becomes userprofile; an @Entity with an empty name keeps UserProfile.
        if (spec.name == null)
        {
            spec.name = baseClass.getSimpleName().toLowerCase();
        }

        // Iterate over declared methods, including non-public ones.
        for (Method method : baseClass.getDeclaredMethods())
        {
            // Only methods declared on this class are scanned, so callbacks on superclasses are
            // not found; a method with several of these annotations lands in each matching list.
            PrePersist prePersist = method.getAnnotation(PrePersist.class);
            if (prePersist != null)
            {
                // Each callback list stays null until its first method is found, so callers must
                // check for null, not emptiness.
                if (spec.prePersists == null)
                {
                    spec.prePersists = new Vector<Method>();
                }

                method.setAccessible(true);
                spec.prePersists.add(method);
            }

            PreUpdate preUpdate = method.getAnnotation(PreUpdate.class);
            if (preUpdate != null)
            {
                if (spec.preUpdates == null)
                {
                    spec.preUpdates = new Vector<Method>();
                }

                method.setAccessible(true);
                spec.preUpdates.add(method);
            }

            PostLoad postLoad = method.getAnnotation(PostLoad.class);
            if (postLoad != null)
            {
                if (spec.postLoads == null)
                {
                    spec.postLoads = new Vector<Method>();
                }

                method.setAccessible(true);
                spec.postLoads.add(method);
            }
        }

        // Track keys for ordering.
        List<String> keys = new Vector<String>();

        // Column specs by field name.
        Map<String, ColumnSpec> map = new HashMap<String, ColumnSpec>();

        // Column annotations by field name.
        Map<String, Column> annotations = new HashMap<String, Column>();

        // Iterate over hierarchy.
        Class currentClass = baseClass;
        // Starts at the direct superclass and climbs, nearest first, through every ancestor up to
        // and including Object; the entity class itself is handled in the later loop.
        while (currentClass.getSuperclass() != null)
        {
            currentClass = currentClass.getSuperclass();

            // A ClassCastException abandons only the remaining fields of this class; the climb
            // goes on with the next superclass.
            try
            {
                for (Field field : currentClass.getDeclaredFields())
                {
                    String name = field.getName();

                    // The name was registered by a nearer superclass, so the spec is rebuilt from
                    // this farther field with the nearer annotation, and getters and setters are
                    // sought on this ancestor; no @Column is needed here.
                    if (keys.contains(name))
                    {
                        ColumnSpec columnSpec = ColumnSpec.fromAnnotationAndField(
                                (Class<? extends BaseEntity>) currentClass,
                                annotations.get(name),
                                field);

                        // Override existing column spec.
                        map.put(name, columnSpec);
                    }
                    else
                    {
                        Column columnAnnotation = field.getAnnotation(Column.class);
                        if (columnAnnotation != null)
                        {
                            keys.add(name);

                            // New inherited columns look up their getter and setter on the entity
                            // class, not on the declaring ancestor.
                            ColumnSpec columnSpec = ColumnSpec.fromAnnotationAndField(
                                    (Class<? extends BaseEntity>) baseClass, columnAnnotation, field);
                            map.put(name, columnSpec);

                            annotations.put(name, columnAnnotation);
                        }
                    }
                }
            }
            catch (ClassCastException ignored) { /* Hierarchy cannot be cast. */ }
        }

        // Both relation lists are always created, empty when none, and are filled only from the
        // class's own fields.
        spec.oneToMany = new Vector<OneToManySpec>();
        spec.manyToOne = new Vector<ManyToOneSpec>();

        // Key-value field mapping.
        for (Field field : baseClass.getDeclaredFields())
        {
            // Column
            Column columnAnnotation = field.getAnnotation(Column.class);
            if (columnAnnotation != null)
            {
                String name = field.getName();

                // A redeclared name keeps its inherited position while its spec is replaced; e.g.
                // superclass [id] and own [id, title] give keys [id, title], both specs from this
                // class.
                if (!keys.contains(name))
                {
                    keys.add(name);
                }
                map.put(name, ColumnSpec.fromAnnotationAndField(baseClass, columnAnnotation, field));
                annotations.put(name, columnAnnotation);
            }

            // OneToMany
            OneToMany oneToMany = field.getAnnotation(OneToMany.class);
            if (oneToMany != null)
            {
                OneToManySpec oneToManySpec = OneToManySpec.from(oneToMany, field);
                spec.oneToMany.add(oneToManySpec);
            }

            // ManyToOne
            ManyToOne manyToOne = field.getAnnotation(ManyToOne.class);
            if (manyToOne != null)
            {
                spec.manyToOne.add(ManyToOneSpec.from(baseClass, manyToOne, field));
            }
        }

        spec.columns = new Vector<ColumnSpec>();

        // Preserve the order.
        for (String key : keys)
        {
            // Skips a key added before building its spec failed with a caught ClassCastException.
            if (map.containsKey(key))
            {
                ColumnSpec columnSpec = map.get(key);
                spec.columns.add(columnSpec);

                // With several primary key columns the last in order wins; primaryKey stays null
                // when none is marked.
                if (columnSpec.primaryKey)
                {
                    spec.primaryKey = columnSpec;
                }
            }
        }

        return spec;
    }
}
