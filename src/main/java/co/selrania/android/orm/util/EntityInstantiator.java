/*
 * Builds an entity of a given class from the current cursor row, driven by an EntitySpec.
 * fromCursor creates the instance and copies every mapped column through loadColumnIntoObject. It
 * then fills one-to-many lists and many-to-one references, either as lazy wrappers or by querying
 * the target repository, and finally runs the post-load methods. Each column value is converted by
 * the serializable field type that the manager returns for the column's type class. Most
 * reflection failures are logged through the manager's logger, when one is set, and do not stop
 * loading.
 */
package co.selrania.android.orm.util;

import android.database.Cursor;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.base.LazyEntity;
import co.selrania.android.orm.base.LazyList;
import co.selrania.android.orm.serializer.core.SerializableFieldType;
import co.selrania.android.orm.serializer.core.SerializableIntegerFieldType;
import co.selrania.android.orm.serializer.core.SerializableRealFieldType;
import co.selrania.android.orm.serializer.core.SerializableTextFieldType;
import co.selrania.android.orm.spec.ColumnSpec;
import co.selrania.android.orm.spec.EntitySpec;
import co.selrania.android.orm.spec.ManyToOneSpec;
import co.selrania.android.orm.spec.OneToManySpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class EntityInstantiator {
    /**
     * Typed as Object so that passing it to Method.invoke supplies one null argument; a bare null
     * literal would be taken as the whole varargs array and call the setter with no arguments.
     */
    public static final Object nullObject = null;

    public static <T extends BaseEntity> T fromCursor(BaseDatabaseManager factory,
                                                      EntitySpec spec,
                                                      Cursor cursor,
                                                      Class<T> clazz) {

        T result = null;

        try {
            result = clazz.newInstance();
        } catch (InstantiationException e) {
            if (factory.getLogger() != null) {
                factory.getLogger().onLogThrowable(e);
            }
            // A class that cannot be instantiated, such as one without a no-argument constructor,
            // is logged and rethrown as unchecked with only its message kept.
            throw new RuntimeException(e.getMessage());
        } catch (IllegalAccessException e) {
            if (factory.getLogger() != null) {
                factory.getLogger().onLogThrowable(e);
            }
        }

        // Couldn't instantiate the entity
        if (result == null) {
            // Reached after an IllegalAccessException, which is logged but not rethrown.
            return null;
        }

        // Start filling up the entity, except for many-to-one
        // and one-to-many relationships (we'll do that later)
        for (ColumnSpec column : spec.columns) {
            loadColumnIntoObject(result, factory, cursor, column);
        }

        // Set all one-to-many lists
        for (OneToManySpec oneToMany : spec.oneToMany) {
            try {
                if (oneToMany.lazy) {
                    // A lazy relation gets a LazyList built from the manager, the relation spec
                    // and this entity's id instead of an immediate query.
                    oneToMany.field.set(result, new LazyList(factory, oneToMany, result.getId()));
                } else {
                    // Detected a OneToMany relation. Will need to search
                    // the set of corresponding entities by looking for
                    // the key in the detail column
                    HashMap<String, String> clause = new HashMap<String, String>();
                    clause.put(oneToMany.mappedBy, result.getId());
                    BaseRepository repo = factory.getRepository(oneToMany.targetEntity);
                    oneToMany.field.set(result, repo.findBy(clause));
                }
            } catch (IllegalAccessException e) {
                if (factory.getLogger() != null) {
                    factory.getLogger().onLogThrowable(e);
                }
            }
        }

        // Set all many-to-one relations
        for (ManyToOneSpec manyToOne : spec.manyToOne) {
            try {
                // The key is read from a field of the entity itself, so this step relies on the
                // column loop above having already filled it. A null key leaves the relation
                // unset.
                Object keyValue = manyToOne.mappedByField.get(result);
                if (keyValue != null) {
                    // A key of any type is turned into a string before the lookup, so Integer 42
                    // becomes "42".
                    String key = String.valueOf(keyValue);
                    if (manyToOne.lazy) {
                        manyToOne.field.set(result, new LazyEntity(factory, manyToOne, key));
                    } else {
                        BaseRepository repo = factory.getRepository(manyToOne.targetEntity);
                        manyToOne.field.set(result, repo.findById(key));
                    }
                }
            } catch (IllegalAccessException e) {
            }
        }

        // Post-load methods run last, in list order, so they see both columns and relations
        // already in place.
        if (spec.postLoads != null) {
            for (Method m : spec.postLoads) {
                try {
                    m.invoke(result);
                } catch (Exception e) {
                    // Errors thrown by post-load callbacks are ignored
                }
            }

        }

        return result;
    }

    private static void loadColumnIntoObject(BaseEntity result, BaseDatabaseManager factory, Cursor cursor,
                                             ColumnSpec column) {
        // Lazily resolve and cache the column index
        if (column.cursorIndex == -1) {
            // The index is stored on the shared ColumnSpec, so later rows and cursors reuse it
            // without a name lookup. A column that was absent stays at -1 and is looked up again
            // next time.
            column.cursorIndex = cursor.getColumnIndex(column.columnName);
        }

        // Column isn't part of the result set, skip it
        if (column.cursorIndex == -1) {
            return;
        }

        try {
            @SuppressWarnings("unchecked")
            SerializableFieldType fieldType = factory.findSerializableFieldType(column.typeClass);
            // With no registered field type, the column is skipped and the field keeps whatever
            // value the constructor gave it.
            if (fieldType == null) {
                if (factory.getLogger() != null) {
                    factory.getLogger().onLogMessage("Unknown columntype: " + column.type + " for column " +
                            column.name);
                }
                return;
            }

            // SQL NULL is handled before conversion because getInt and getDouble would return 0
            // for it. Here and below, a setter is used in preference to direct field access.
            if (cursor.isNull(column.cursorIndex)) {
                if (column.setter != null) {
                    column.setter.invoke(result, nullObject);
                } else {
                    column.field.set(result, null);
                }
                return;
            }

            // The field type's class picks the cursor getter. Text, integer and real types read a
            // String, int or double and pass it through deserialize; any other type leaves the
            // field unchanged.
            if (SerializableTextFieldType.class.isAssignableFrom(fieldType.getClass())) {
                SerializableTextFieldType textFieldType = (SerializableTextFieldType)fieldType;
                String textObject = cursor.getString(column.cursorIndex);
                if (column.setter != null) {
                    column.setter.invoke(result, textFieldType.deserialize(textObject));
                } else {
                    column.field.set(result, textFieldType.deserialize(textObject));
                }
            } else if (SerializableIntegerFieldType.class.isAssignableFrom(fieldType.getClass())) {
                SerializableIntegerFieldType intFieldType = (SerializableIntegerFieldType)fieldType;
                Integer intObject = cursor.getInt(column.cursorIndex);
                if (column.setter != null) {
                    column.setter.invoke(result, intFieldType.deserialize(intObject));
                } else {
                    column.field.set(result, intFieldType.deserialize(intObject));
                }
            } else if (SerializableRealFieldType.class.isAssignableFrom(fieldType.getClass())) {
                SerializableRealFieldType realFieldType = (SerializableRealFieldType)fieldType;
                Double realObject = cursor.getDouble(column.cursorIndex);
                if (column.setter != null) {
                    column.setter.invoke(result, realFieldType.deserialize(realObject));
                } else {
                    column.field.set(result, realFieldType.deserialize(realObject));
                }
            }
        } catch (InvocationTargetException e) {
            if (factory.getLogger() != null) {
                factory.getLogger().onLogThrowable(e);
            }
        } catch (IllegalArgumentException e) {
            if (factory.getLogger() != null) {
                factory.getLogger().onLogThrowable(e);
            }
        } catch (IllegalAccessException e) {
            if (factory.getLogger() != null) {
                factory.getLogger().onLogThrowable(e);
            }
        }
    }
}
